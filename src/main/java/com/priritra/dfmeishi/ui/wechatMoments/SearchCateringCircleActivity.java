/*
 * Searches articles by keyword with offset paging and shows them in a pull-to-refresh list with
 * load-more. The fields keyword and page hold the query in flight: the first load,
 * pull-to-refresh, load-more and the search key all set them before calling presenter.search. The
 * offset grows by 10 per load-more, and a batch shorter than 10 marks the end. onArticleResult
 * reads page to choose between replacing and appending, and showMessage rolls the offset back by
 * 10 when a message arrives while page is above 0. Pull-to-refresh clears the keyword and the
 * input box, so it reloads the search with no keyword.
 */
package com.priritra.dfmeishi.ui.wechatMoments;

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
import com.priritra.dfmeishi.bean.ArticleResultBean;

import com.priritra.dfmeishi.adapter.CateringCircleAdapter;
import com.priritra.dfmeishi.base.BaseActivity;
import com.priritra.dfmeishi.mvp.presenter.CateringCircleSearchPresenter;
import com.priritra.dfmeishi.mvp.view.SearchCateringCircleView;
import com.priritra.dfmeishi.utils.AppUtils;
import com.priritra.dfmeishi.utils.Navigator;
import com.priritra.dfmeishi.utils.ToastUtils2;

/**
 * 美食圈搜索
 */

public class SearchCateringCircleActivity extends BaseActivity<CateringCircleSearchPresenter> implements SearchCateringCircleView {
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView resultList;
    public CateringCircleAdapter resultAdapter;
    public TextView emptyView;
    /**
     * Empty at start, so the first request in getNewsData searches with no keyword.
     */
    public String keyword = "";
    /**
     * An offset rather than a page number: 0, 10, 20 and so on, one step of 10 per load-more,
     * matching the batch size tested in onArticleResult.
     */
    public int page = 0;
    public EditText searchInput;

    @Override
    public CateringCircleSearchPresenter createPresenter() {
        return new CateringCircleSearchPresenter(this);
    }

    @Override
    public View setContentLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_search_catering_circle, null);
    }

    @Override
    public void getNewsData() {
        /*发送请求*/
        presenter.search(page, keyword);
        /*刷新*/
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets to offset 0 with no keyword and empties the box, so refresh drops the
                // last search instead of repeating it.
                page = 0;
                keyword = "";
                searchInput.setText(keyword);
                presenter.search(page, keyword);
                /*刷新时上拉不能用*/
                resultAdapter.getLoadMoreModule().setEnableLoadMore(false);
            }
        });
        /*加载下一页*/
        resultAdapter.getLoadMoreModule().setOnLoadMoreListener(new com.chad.library.adapter.base.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advances by one batch, for example from 10 to 20; if a message then comes back,
                // showMessage moves it back to 10.
                page += 10;
                presenter.search(page, keyword);
            }
        });
        /*跳转详情*/
        resultAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(e.d.a.c.a.BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Reads id and label at the clicked position from the adapter's current data and
                // hands them over as the "id" and "label" extras the detail screen reads.
                bundle.putString("id", resultAdapter.getData().get(position).getId());
                bundle.putString("label", resultAdapter.getData().get(position).getLabel());
                Navigator.Companion.startActivity(SearchCateringCircleActivity.this, WorkDetailsActivity.class, false, bundle);
            }
        });
        /*搜索*/
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // An empty box only shows a prompt; keyword and page stay as they were and no
                    // request is sent.
                    if (TextUtils.isEmpty(searchInput.getText().toString())) {
                        ToastUtils2.show(SearchCateringCircleActivity.this, "输入搜索内容");
                    } else {
                        AppUtils.hideKeyboard(SearchCateringCircleActivity.this);

                        // A new keyword restarts at offset 0 so onArticleResult replaces the list
                        // instead of appending to it.
                        keyword = searchInput.getText().toString();
                        page = 0;
                        presenter.search(page, keyword);
                    }
                    // Only the search action is consumed; other editor actions return false and
                    // keep their default handling.
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void initView() {
        setTranslucentStatus(true);
        // Adapter and layout manager are attached here, before getNewsData registers listeners on
        // the adapter and its load-more module.
        resultAdapter = new CateringCircleAdapter(getContext());
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_search_circle_data);
        resultList = (RecyclerView) findViewById(R.id.rv_search_circle_data);
        emptyView = (TextView) findViewById(R.id.tv_hide);
        searchInput=findViewById(R.id.edit_search_circle_list);
        resultList.setAdapter(resultAdapter);
        resultList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void showMessage(String message) {
        // Stops the refresh spinner and turns load-more back on, which pull-to-refresh switched
        // off while its request ran.
        refreshLayout.setRefreshing(false);
        // With page at 10, for example, it falls back to 0 and the footer shows a load failure, so
        // the next load-more asks for offset 10 again. At offset 0 nothing is rolled back.
        if (page > 0) {
            page -= 10;
            resultAdapter.getLoadMoreModule().loadMoreFail();
        }
        resultAdapter.getLoadMoreModule().setEnableLoadMore(true);
        ToastUtils2.show(this, message);
    }

    @Override
    public void onArticleResult(ArticleResultBean bean) {

        // Only a response with a data list takes this path; it re-enables refresh and load-more
        // and stops the spinner before choosing between a first batch and a later one.
        if (bean != null && bean.getData() != null) {
            resultAdapter.getLoadMoreModule().setEnableLoadMore(true);
            refreshLayout.setEnabled(true);
            refreshLayout.setRefreshing(false);
            // Offset 0 replaces the adapter's list; any other offset appends to it.
            if (page == 0) {
                if (bean.getData() != null && bean.getData().size() > 0) {
                    resultAdapter.setNewInstance(bean.getData());
                    // Fewer than 10 items means no further offset: 7 results end loading, while
                    // exactly 10 keep load-more open, and the next request may then come back
                    // empty.
                    if (bean.getData().size() < 10) {
                        /*数据加载完毕*/
                        resultAdapter.getLoadMoreModule().loadMoreEnd(true);
                    } else {
                        /*数据可用*/
                        resultAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                    emptyView.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                } else {
                    // An empty first batch clears the adapter and shows the empty view in place of
                    // the refresh layout.
                    resultAdapter.setNewInstance(null);
                    /*数据加载完毕*/
                    resultAdapter.getLoadMoreModule().loadMoreEnd(true);
                    emptyView.setVisibility(View.VISIBLE);
                    // Once hidden, the refresh layout is shown again only by a first batch that
                    // has results.
                    refreshLayout.setVisibility(View.GONE);
                }
            } else {
                if (bean.getData() != null && bean.getData().size() > 0) {
                    resultAdapter.addData(bean.getData());
                    // Same 10-item rule as for the first batch.
                    if (bean.getData().size() < 10) {
                        /*数据加载完毕*/
                        resultAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        /*数据可用*/
                        resultAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                } else {
                    resultAdapter.getLoadMoreModule().loadMoreEnd();
                    // An empty later batch keeps what is loaded, ends load-more and tells the user
                    // there is nothing more; page is not rolled back here.
                    ToastUtils2.show(this, "暂无更多");
                }
            }
        } else {
            // A null response or null data hides the list only for offset 0. Later offsets keep
            // the loaded results and end the load-more.
            if (page == 0) {
                emptyView.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            } else {
                resultAdapter.getLoadMoreModule().loadMoreEnd();
            }
        }
    }
}
