/*
 * Searches cases by keyword and shows the results in a paged list with pull-to-refresh and
 * load-more. initView finds the views and builds the adapter. getNewsData needs those, so it must
 * run after initView; it sends the first search and wires the back button, list, refresh,
 * load-more, item-click and keyboard-search listeners. Every request goes through the presenter
 * with the stored keyword and a page offset. showCases handles each reply, replacing the list when
 * the offset is 0 and appending otherwise; the listeners share page and keyword and reset or
 * advance page before each search.
 */
package com.priritra.dfmeishi.ui.home;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.CaseDataBean;

import com.priritra.dfmeishi.adapter.CaseAdapter;
import com.priritra.dfmeishi.base.BaseActivity;
import com.priritra.dfmeishi.base.BaseView;
import com.priritra.dfmeishi.mvp.presenter.CasePresenter;
import com.priritra.dfmeishi.utils.Navigator;
import com.priritra.dfmeishi.utils.ToastUtils2;

import java.util.List;

/**
 * 搜索案例
 */
public class SearchCaseActivity extends BaseActivity<CasePresenter> implements BaseView, View.OnClickListener {
    /**
     * Offset sent with each search. It is 0 for a fresh result set and steps by 10 on load-more.
     */
    public int page = 0;
    /**
     * Last submitted keyword, which refresh and load-more reuse so they repeat the same query.
     */
    public String keyword = "";

    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public LinearLayout listLayout;
    public EditText searchEdit;
    public ImageView backButton;
    public CaseAdapter adapter;
    public RelativeLayout emptyLayout;

    @Override
    public CasePresenter createPresenter() {
        return new CasePresenter(this);
    }


    @Override
    public void getNewsData() {
        // 关键词搜索案例
        presenter.search(keyword, page);
        backButton.setOnClickListener(this);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // 下拉刷新
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to offset 0 makes showCases replace the list rather than append to
                // it.
                page = 0;
                presenter.search(keyword, page);
            }
        });
        // 上拉加载更多
        adapter.getLoadMoreModule().setOnLoadMoreListener(new com.chad.library.adapter.base.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advances by one page of 10; for example, after two load-mores the request uses
                // offset 20.
                page = page + 10;
                presenter.search(keyword, page);
            }
        });
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(e.d.a.c.a.BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The id comes from the activity's own adapter field, not from the callback
                // parameter, and is passed under key id to the details screen.
                bundle.putString("id", SearchCaseActivity.this.adapter.getData().get(position).getId());
                Navigator.Companion.startActivity(SearchCaseActivity.this, CaseDetailsActivity.class, false, bundle);
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int action, KeyEvent event) {
                // Only the keyboard's search action sends a query; returning false for other
                // actions lets the default handling run.
                if (action == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    page = 0;
                    // The keyword is stored before searching so that later refresh and load-more
                    // reuse this text.
                    keyword = searchEdit.getText().toString();
                    presenter.search(searchEdit.getText().toString(), page);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void initView() {
        setTranslucentStatus(true);
        hideTitleBar();
        adapter = new CaseAdapter();
        searchEdit = findViewById(R.id.edit_searchCase_list);
        emptyLayout = findViewById(R.id.relative_visibility);
        swipeRefreshLayout = findViewById(R.id.swipe_searchCase_list);
        recyclerView = findViewById(R.id.rey_searchCase_list);
        backButton = findViewById(R.id.image_searchCase_back);
        listLayout = findViewById(R.id.linear_searchCase_list);
        // Top padding equal to the status bar height keeps the content below the translucent
        // status bar set above.
        listLayout.setPadding(0, getStatusBarHeight(), 0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_searchCase_back:
                finish();
                break;
        }
    }

    @Override
    public View setContentLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_search_case, null);
    }

    public void showToast(String msg) {
        ToastUtils2.show(this, msg);
    }

    /**
     * Receives each search reply, and page decides whether it is a first page or an appended one.
     * Whatever the result, load-more is re-enabled and the refresh spinner is stopped first.
     */
    public void showCases(CaseDataBean caseDataBean) {
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        swipeRefreshLayout.setRefreshing(false);
        if (page == 0) {
            if (caseDataBean != null && caseDataBean.data.size() > 0) {
                adapter.setNewInstance(caseDataBean.data);
                // Fewer than 10 items marks the last page. For example, 7 results end load-more
                // and hide its footer, while 10 leave it open for another request.
                if (caseDataBean.data.size() < 10) {
                    adapter.getLoadMoreModule().loadMoreEnd(true);
                } else {
                    adapter.getLoadMoreModule().loadMoreComplete();
                }
                emptyLayout.setVisibility(View.GONE);
                swipeRefreshLayout.setVisibility(View.VISIBLE);
            } else {
                adapter.setList(null);
                adapter.getLoadMoreModule().loadMoreEnd(true);
                swipeRefreshLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // Reads the appended data without assuming a reply exists. A missing or empty reply
            // ends load-more and shows a no-more toast.
            List<CaseDataBean.CaseBean> data = caseDataBean != null ? caseDataBean.data : null;
            if (data != null && data.size() > 0) {
                adapter.addData(caseDataBean.data);
                if (caseDataBean.data.size() < 10) {
                    // 刷新完毕，设置没有更多数据
                    adapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    // 更多
                    adapter.getLoadMoreModule().loadMoreComplete();
                }
            } else {
                adapter.getLoadMoreModule().loadMoreEnd();
                ToastUtils2.show(this, "暂无更多");
            }
        }
    }
}
