/*
 * Searches videos by keyword and lists them with pull-to-refresh and load-more; on open it
 * searches with a keyword picked at random from a fixed list of three. initView finds the views
 * and attaches the adapter, and getNewsData relies on them to send the first request and register
 * the refresh, load-more, item-click and keyboard-search listeners. Replies arrive in showVideos,
 * which replaces the list when page is 0 and appends otherwise. The keyword and page fields are
 * shared by all listeners, so refresh and load-more resend the last stored query.
 */
package com.priritra.dfmeishi.ui.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.module.video.vbean.VideoBean;
import com.priritra.dfmeishi.ui.menu.RecipeDetailsActivity;

import com.priritra.dfmeishi.adapter.VideoAdapter;
import com.priritra.dfmeishi.base.BaseActivity;
import com.priritra.dfmeishi.mvp.presenter.VideoPresenter;
import com.priritra.dfmeishi.mvp.view.VideoView;
import com.priritra.dfmeishi.utils.AppUtils;
import com.priritra.dfmeishi.utils.Navigator;
import com.priritra.dfmeishi.utils.ToastUtils2;

import java.util.Random;

/**
 * 搜索视频
 */
public class SearchVideoActivity extends BaseActivity<VideoPresenter> implements VideoView {
    /**
     * Default terms; one of them is picked at random as the query when the screen opens.
     */
    public String[] keywords = new String[]{"牛肉", "鱼", "虾"};
    public String keyword = "";
    /**
     * Offset of the next request. It is 0 for a first page, and load-more advances it by 15.
     */
    public int page = 0;

    public EditText searchEdit;
    public TextView emptyView;
    public VideoAdapter adapter;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public void showToast(String msg) {
        // Stops the refresh spinner so that a reply that only shows a message does not leave it
        // running.
        swipeRefreshLayout.setRefreshing(false);
        ToastUtils2.show(this, msg);
    }

    @Override
    public void showVideos(VideoBean videoBean) {
        // A null reply or null data list only shows the empty view, leaving load-more and the
        // refresh state as they were.
        if (videoBean != null && videoBean.getData() != null) {
            // Turns load-more back on after onRefresh switched it off, and ends the spinner.
            adapter.getLoadMoreModule().setEnableLoadMore(true);
            swipeRefreshLayout.setEnabled(true);
            swipeRefreshLayout.setRefreshing(false);
            if (page == 0) {
                if (videoBean.getData() != null && videoBean.getData().size() > 0) {
                    adapter.setNewInstance(videoBean.getData());
                    // Fewer than 10 items ends load-more and hides its footer. For example, 6
                    // results end it, while 10 or more allow another request.
                    if (videoBean.getData().size() < 10) {
                        adapter.getLoadMoreModule().loadMoreEnd(true);
                    } else {
                        adapter.getLoadMoreModule().loadMoreComplete();
                    }
                    emptyView.setVisibility(View.GONE);
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                } else {
                    // An empty first page clears the list and swaps it for the empty view.
                    adapter.setNewInstance(null);
                    adapter.getLoadMoreModule().loadMoreEnd(true);
                    emptyView.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setVisibility(View.GONE);
                }
            } else {
                if (videoBean.getData() != null && videoBean.getData().size() > 0) {
                    adapter.addData(videoBean.getData());
                    if (videoBean.getData().size() < 10) {
                        // 刷新完毕，设置没有更多数据
                        adapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        adapter.getLoadMoreModule().loadMoreComplete();
                    }
                } else {
                    // An empty appended page ends load-more and tells the user there is nothing
                    // more.
                    adapter.getLoadMoreModule().loadMoreEnd();
                    ToastUtils2.show(SearchVideoActivity.this, "暂无更多");
                }
            }
        } else {
            emptyView.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public void getNewsData() {
        int index = new Random().nextInt(keywords.length);
        // Stored so that refresh and load-more repeat this random query.
        keyword = keywords[index];
        // 获取视频资料库资料
        presenter.search(keywords[index], page);

        // 下拉刷新
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 0;
                // 视频
                presenter.search(keyword, page);
                // Load-more is switched off while the list is being reset to offset 0, so no
                // append is requested meanwhile; showVideos turns it back on.
                adapter.getLoadMoreModule().setEnableLoadMore(false);
            }
        });
        // 上拉加载更多
        adapter.getLoadMoreModule().setOnLoadMoreListener(new com.chad.library.adapter.base.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Offset step of 15; for example, the second load-more sends offset 30.
                page = page + 15;
                // 视频
                presenter.search(keyword, page);
            }
        });
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(e.d.a.c.a.BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Looks up the tapped item's id through the activity's adapter field and opens the
                // recipe details screen with it under key id.
                bundle.putString("id", SearchVideoActivity.this.adapter.getData().get(position).getId());
                Navigator.Companion.startActivity(SearchVideoActivity.this, RecipeDetailsActivity.class, false, bundle);
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean isSearch = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // An empty box shows a prompt toast and sends no request, but the action is
                    // still consumed.
                    if (TextUtils.isEmpty(searchEdit.getText().toString())) {
                        ToastUtils2.show(SearchVideoActivity.this, "输入搜索内容");
                    } else {
                        AppUtils.hideKeyboard(SearchVideoActivity.this);
                        keyword = searchEdit.getText().toString();
                        // Resetting to offset 0 makes the reply replace the current list.
                        page = 0;
                        presenter.search(keyword, page);
                    }
                    isSearch = true;
                }
                return isSearch;
            }
        });
    }

    @Override
    public void initView() {
        setTranslucentStatus(true);
        adapter = new VideoAdapter();
        searchEdit = findViewById(R.id.edit_search_video_list);
        swipeRefreshLayout = findViewById(R.id.swipe_search_video_data);
        recyclerView = findViewById(R.id.rv_search_video_data);
        emptyView = findViewById(R.id.tv_hide);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public View setContentLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_search_video, null);
    }

    @Override
    public VideoPresenter createPresenter() {
        return new VideoPresenter(this);
    }
}
