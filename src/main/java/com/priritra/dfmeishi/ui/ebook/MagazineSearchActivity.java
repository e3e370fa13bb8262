/*
 * Shows a paged magazine search list. On start it searches a preset keyword picked at random. It
 * searches again through the presenter when the user submits the IME search action, pulls to
 * refresh, or scrolls to the end. The fields keyword and pageIndex are shared between these
 * triggers and showSearchResult, the view callback that receives each response. pageIndex is an
 * item offset that starts at 0 and steps by 20 per page; at 0 the result handler replaces the list
 * instead of appending. Tapping a row sends a logged-out user to login, or else opens a detail or
 * catalogue screen chosen from the row's flags.
 */
package com.priritra.dfmeishi.ui.ebook;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.MagazineSearchBean;
import com.priritra.dfmeishi.ui.home.JournalDetailsActivity;
import com.priritra.dfmeishi.ui.mine.LoginActivity;

import e.d.a.c.a.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.priritra.dfmeishi.adapter.magazinesearch.MagazineAdapter;
import com.priritra.dfmeishi.base.BaseActivity;
import com.priritra.dfmeishi.mvp.presenter.MagazineSearchPresenter;
import com.priritra.dfmeishi.mvp.view.MagazineSearchView;
import com.priritra.dfmeishi.utils.AppUtils;
import com.priritra.dfmeishi.utils.Navigator;
import com.priritra.dfmeishi.utils.SpUtils;
import com.priritra.dfmeishi.utils.ToastUtils2;

import java.util.Random;

/**
 * 搜索期刊界面
 */
public class MagazineSearchActivity extends BaseActivity<MagazineSearchPresenter> implements MagazineSearchView {

    public EditText searchEdit;
    public TextView emptyView;
    public RecyclerView recyclerView;
    public MagazineAdapter adapter;
    /**
     * getNewsData picks one of these four at random, so the first screen has results before the
     * user types anything.
     */
    public String[] hotKeywords = {"羊排", "小龙虾", "餐厅管理", "烧烤酱"};
    public String keyword = "";
    /**
     * Offset passed to the presenter: 0 for the first page, raised by 20 on each load-more, and
     * lowered by 20 again when a load-more response has no body or data. Successive pages are
     * therefore 0, 20, 40 and so on.
     */
    public int pageIndex = 0;
    public SwipeRefreshLayout refreshLayout;

    @Override
    public void initView() {
        setTranslucentStatus(true);
        adapter = new MagazineAdapter();
        emptyView = (TextView) findViewById(R.id.tv_hide);
        searchEdit = (EditText) findViewById(R.id.edit_magazine_list);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_magazine_data);
        recyclerView = (RecyclerView) findViewById(R.id.rv_magazine_data);
        RelativeLayout searchLayout = (RelativeLayout) findViewById(R.id.rl_search_magazine);
        // The adapter starts empty and is filled only by showSearchResult.
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public View setContentLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_magazine_search, null);
    }

    @Override
    public MagazineSearchPresenter createPresenter() {
        return new MagazineSearchPresenter(this);
    }

    @Override
    public void getNewsData() {
        // With four keywords, nextInt(4) returns 0 to 3, so any of them can be chosen; pageIndex
        // is still 0 here, so this first page replaces the list.
        keyword = hotKeywords[new Random().nextInt(hotKeywords.length)];
        // Every search path sets the adapter's keyword just before calling the presenter, keeping
        // the two in step.
        adapter.setSearchKeyword(keyword);
        presenter.search(keyword, pageIndex);
        // Only the IME search action is handled; returning false for other actions leaves them to
        // the default handling.
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // An empty box, or one holding only spaces, is rejected.
                    if (TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
                        ToastUtils2.show(MagazineSearchActivity.this, "输入搜索内容");
                    } else {
                        AppUtils.hideKeyboard(MagazineSearchActivity.this);
                        keyword = searchEdit.getText().toString().trim();
                        // A new query restarts from offset 0 so its results replace the previous
                        // list rather than being appended.
                        pageIndex = 0;
                        adapter.setSearchKeyword(keyword);
                        presenter.search(keyword, pageIndex);
                    }
                    // The search action is consumed whether or not a query was sent.
                    return true;
                }
                return false;
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Back to the first page; showSearchResult then replaces the list.
                pageIndex = 0;
                // Refresh and load-more reuse the keyword field, i.e. the last submitted search.
                adapter.setSearchKeyword(keyword);
                presenter.search(keyword, pageIndex);
                // Load-more stays off during the refresh; showSearchResult enables it again on
                // every outcome, success or not.
                adapter.getLoadMoreModule().setEnableLoadMore(false);
            }
        });
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advances by one page of 20, e.g. after the first page 0 becomes 20; a response
                // with no body or data rolls this back in showSearchResult.
                pageIndex += 20;
                adapter.setSearchKeyword(keyword);
                presenter.search(keyword, pageIndex);
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> quickAdapter, View view, int position) {
                // Logged-out users go to the login screen instead of any content.
                if (SpUtils.isLogin()) {
                    // Checks run in order and the first match wins. dianzikan 1 opens the journal
                    // details; otherwise baokuan 1 opens the catalogue with type 4, kind 1 with
                    // type 2, kind 0 with jiangzhi 0 with type 1, and kind 0 with jiangzhi 1 with
                    // type 4. A row matching none of these does nothing.
                    if (adapter.getData().get(position).getDianzikan() == 1) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", adapter.getData().get(position).getMagazine_id());
                        bundle.putString("title", adapter.getData().get(position).getName());
                        Navigator.Companion.startActivity(MagazineSearchActivity.this, JournalDetailsActivity.class, false, bundle);
                    } else if (adapter.getData().get(position).getBaokuan() == 1) {
                        openCatalogue(adapter.getData().get(position).getMagazine_id(), 4, adapter.getData().get(position).getName(),
                                adapter.getData().get(position).getTitle());
                    } else if (adapter.getData().get(position).getKind() == 1) {
                        openCatalogue(adapter.getData().get(position).getMagazine_id(), 2, adapter.getData().get(position).getName(),
                                adapter.getData().get(position).getTitle());
                    } else if (adapter.getData().get(position).getKind() == 0 && adapter.getData().get(position).getJiangzhi() == 0) {
                        openCatalogue(adapter.getData().get(position).getMagazine_id(), 1, adapter.getData().get(position).getName(),
                                adapter.getData().get(position).getTitle());
                    } else if (adapter.getData().get(position).getKind() == 0 && adapter.getData().get(position).getJiangzhi() == 1) {
                        openCatalogue(adapter.getData().get(position).getMagazine_id(), 4, adapter.getData().get(position).getName(),
                                adapter.getData().get(position).getTitle());
                    }
                } else {
                    MagazineSearchActivity.this.getContext();
                    Navigator.Companion.startActivity(MagazineSearchActivity.this, LoginActivity.class, false, null);
                }
            }
        });
    }

    @Override
    public void showSearchResult(MagazineSearchBean bean) {
        // A missing body or data shows the empty view only when no rows are shown yet.
        if (bean == null || bean.getData() == null) {
            // Load-more is re-enabled on each outcome, undoing the refresh listener's disable.
            adapter.getLoadMoreModule().setEnableLoadMore(true);
            refreshLayout.setRefreshing(false);
            // A failed load-more steps the offset back one page, e.g. 40 returns to 20, so the
            // next load-more asks for the same page again.
            if (pageIndex > 0) {
                pageIndex -= 20;
                adapter.getLoadMoreModule().loadMoreFail();
            }
            if (adapter.getData().isEmpty()) {
                showEmptyState();
            }
        } else {
            adapter.getLoadMoreModule().setEnableLoadMore(true);
            refreshLayout.setEnabled(true);
            refreshLayout.setRefreshing(false);
            // Offset 0 means a fresh search or refresh, so the rows replace the list.
            if (pageIndex == 0) {
                if (bean.getData().getMagazine_list() != null && bean.getData().getMagazine_list().size() > 0) {
                    adapter.setList(bean.getData().getMagazine_list());
                    // Fewer than 10 rows ends paging for this query; 10 or more leaves load-more
                    // available for the next page.
                    if (bean.getData().getMagazine_list().size() < 10) {
                        adapter.getLoadMoreModule().loadMoreEnd(true);
                    } else {
                        adapter.getLoadMoreModule().loadMoreComplete();
                    }
                    emptyView.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                } else {
                    // An empty first page also clears rows left from the previous query before the
                    // empty view is shown.
                    adapter.setList(null);
                    adapter.getLoadMoreModule().loadMoreEnd(true);
                    showEmptyState();
                }
            } else {
                // Later pages are appended to the rows already shown.
                if (bean.getData().getMagazine_list() != null && bean.getData().getMagazine_list().size() > 0) {
                    adapter.addData(bean.getData().getMagazine_list());
                    // Same fewer-than-10 rule as the first page, but the end is signalled without
                    // the true argument.
                    if (bean.getData().getMagazine_list().size() < 10) {
                        adapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        adapter.getLoadMoreModule().loadMoreComplete();
                    }
                    emptyView.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                } else {
                    // An empty later page ends paging and tells the user there is no more; the
                    // offset is not rolled back on this path.
                    adapter.getLoadMoreModule().loadMoreEnd();
                    ToastUtils2.show(this, "暂无更多");
                }
            }
        }

    }

    /**
     * Shows the empty-state text in place of the list; showSearchResult swaps the two back when
     * rows arrive.
     */
    public final void showEmptyState() {
        emptyView.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils2.show(MagazineSearchActivity.this, msg);
    }

    /**
     * Opens BookCatalogueActivity with the magazine id, the type code chosen by the item click
     * handler (1, 2 or 4), the item name as title and its title field as content.
     */
    public final void openCatalogue(String magazineId, int kind, String name, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("id", magazineId);
        bundle.putInt("type", kind);
        bundle.putString("title", name);
        bundle.putString("content", title);
        Navigator.Companion.startActivity(this, BookCatalogueActivity.class, false, bundle);
    }

}
