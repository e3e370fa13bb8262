/*
 * Lists topics in a vertical list that can be narrowed by a typed keyword, refreshed by pulling,
 * and extended 10 items at a time. initView only finds the views and attaches the adapter.
 * getNewsData then makes the first request and wires every listener, so it must run after
 * initView. Requests go through the presenter with the current type, offset, keyword and a page
 * size of 10, and results come back through showTopics or showError. Refresh and load-more each
 * disable the other while their request runs, and both callbacks re-enable them. Tapping a topic
 * opens the recipe details screen with its id.
 */
package com.priritra.dfmeishi.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.shopping.SpecialBean;
import com.priritra.dfmeishi.ui.menu.RecipeDetailsActivity;

import e.d.a.c.a.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.priritra.dfmeishi.adapter.TopiclistAdapter;
import com.priritra.dfmeishi.base.BaseActivity;
import com.priritra.dfmeishi.mvp.presenter.TopiclistPresenter;
import com.priritra.dfmeishi.mvp.view.TopiclistView;
import com.priritra.dfmeishi.utils.AppUtils;
import com.priritra.dfmeishi.utils.Navigator;
import com.priritra.dfmeishi.utils.ToastUtils2;

/**
 *专题页
 */
public class TopiclistActivity extends BaseActivity<TopiclistPresenter> implements TopiclistView{

    private EditText searchEdit;
    private ImageView backButton;
    /**
     * Offset of the first item to request. At 0 the next response replaces the list; any larger
     * value means it is appended.
     */
    private int page = 0;
    /**
     * Not reassigned in this class, so every request sends an empty type.
     */
    private String type = "";
    /**
     * Search text sent with every later request, including refresh and load-more, until the next
     * search action replaces it.
     */
    private String keyword = "";
    private TopiclistAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TextView emptyView;

    @Override
    public TopiclistPresenter createPresenter() {
        return new TopiclistPresenter(this);
    }

    @Override
    public View setContentLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_topiclist,null);
    }

    @Override
    public void initView() {
        hideTitleBar();
        setTranslucentStatus(true);
        emptyView = findViewById(R.id.tv_hide);
        backButton = findViewById(R.id.image_topic_back);
        searchEdit = findViewById(R.id.edit_topic_list);
        refreshLayout = findViewById(R.id.swipe_topic_list);
        recyclerView = findViewById(R.id.rey_topic_list);
        ImageView searchIcon = findViewById(R.id.image_topic_list);
        adapter = new TopiclistAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL,false));
    }

    @Override
    public void showTopics(SpecialBean specialBean) {
        // Re-enables whichever control the pending request turned off: load-more disables refresh,
        // and refresh disables load-more.
        refreshLayout.setEnabled(true);
        refreshLayout.setRefreshing(false);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        if(page==0){
            if(specialBean!=null && specialBean.getData().size()>0){
                adapter.setList(specialBean.getData());
                // A short page ends paging. For example, a search returning 4 topics hides the
                // footer at once, while 10 topics leave it ready to request offset 10.
                if(specialBean.getData().size()<10){
                    adapter.getLoadMoreModule().loadMoreEnd(true);
                }else{
                    adapter.getLoadMoreModule().loadMoreComplete();
                }
                emptyView.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
            }else{
                // No results on the first page, including a search with no matches, replace the
                // list with the empty text and clear the adapter.
                emptyView.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
                adapter.setList(null);
                adapter.getLoadMoreModule().loadMoreEnd(true);
            }
        }else{
            // Later pages append to the existing list; an empty one ends paging and tells the user
            // there is nothing more.
            if(specialBean.getData()!=null&& specialBean.getData().size()>0){
                adapter.addData(specialBean.getData());
                if(specialBean.getData().size()<10){
                    adapter.getLoadMoreModule().loadMoreEnd();
                }else{
                    adapter.getLoadMoreModule().loadMoreComplete();
                }
                emptyView.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
            }else{
                adapter.getLoadMoreModule().loadMoreEnd();
                ToastUtils2.show(this,"暂无更多");
            }
        }
    }

    @Override
    public void showError(String message) {
        refreshLayout.setEnabled(true);
        refreshLayout.setRefreshing(false);
        // A first-page failure keeps offset 0; it only stops the spinner and shows the message.
        if(page>0){
            // Steps the offset back, so a retry asks for the failed page again.
            page-=10;
            adapter.getLoadMoreModule().loadMoreFail();
        }
        ToastUtils2.show(this,message);
    }

    @Override
    public void getNewsData() {
        presenter.getTopics(type,page,keyword,10);
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page+=10;
                presenter.getTopics(type,page,keyword,10);
                // Refresh is blocked while a page loads so a pull cannot reset the offset
                // mid-request; showTopics or showError turns it back on.
                refreshLayout.setEnabled(false);
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 0;
                presenter.getTopics(type,page,keyword,10);
                // Load-more is turned off during refresh so the footer cannot advance the offset
                // before the first page returns.
                adapter.getLoadMoreModule().setEnableLoadMore(false);
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter< ?, ?> adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("id", TopiclistActivity.this.adapter.getData().get(position).getId());
                Navigator.Companion.startActivity(TopiclistActivity.this, RecipeDetailsActivity.class, false, bundle);
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the search action is consumed; other editor actions return false and keep
                // their default handling.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) textView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(textView.getWindowToken(), 0);
                    // A new search restarts from offset 0 so its results replace the current list;
                    // an empty field sends an empty keyword.
                    page = 0;
                    keyword = searchEdit.getText().toString();
                    presenter.getTopics(type,page,keyword,10);
                    return true;
                }
                return false;
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the keyboard first so it is closed along with the screen.
                AppUtils.hideKeyboard(TopiclistActivity.this);
                finish();
            }
        });
    }
}
