/*
 * Searchable, paged article list. Each load goes through the presenter with the current offset
 * `start` and search text `title`, and every reply arrives in setmagazinemorelist. That method
 * replaces the list when `start` is 0 and appends otherwise. Search, pull-to-refresh and load-more
 * only change `start`/`title` and ask again. While one of refresh or load-more is waiting for a
 * reply, the other is switched off. This stops one from changing `start` before the other's page
 * has arrived.
 */
package com.priritra.dfmeishi.module.wxarticle;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.WXArticleListBean;
import com.priritra.dfmeishi.config.EasteatRouter;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.utils.DimensUtil;
import com.priritra.dfmeishi.utils.Tip;

public class WXArticleActivity extends FireflyMvpActivity<IArticleListPresenter> implements IArticleListView {

    @BindView(R.id.finish)
    RelativeLayout finish;
    @BindView(R.id.zhuanti_title)
    TextView zhuantiTitle;
    @BindView(R.id.head_fl)
    FrameLayout headFl;
    @BindView(R.id.article_rv)
    RecyclerView articleRv;
    @BindView(R.id.article_srl)
    SwipeRefreshLayout articleSrl;
    @BindView(R.id.wxbook_et)
    EditText wxbookEt;
    private WXArticleListAdapter wxArticleListAdapter;
    /**
     * Offset of the first article to request. 0 means the reply replaces the list; any other value
     * means it is appended. It grows in steps of 10, the page size the presenter asks for.
     */
    private int start = 0;
    /**
     * Search text sent with every request. It starts empty and stays the same across refresh and
     * load-more, so paging stays within one search.
     */
    private String title = "";

    @Override
    protected IArticleListPresenter createPresenter() {
        return new WXArticlePresenterlmpl();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxarticle);
        ButterKnife.bind(this);
        setTranslucentStatus(true);
        // Top padding equal to the status bar height keeps the header below the translucent status
        // bar. The bottom padding is 10dp.
        headFl.setPadding(0, getStatusBarHeight(), 0, DimensUtil.dip2px(this, 10));
        presenter.setarticleDate(start, title);
        wxArticleListAdapter = new WXArticleListAdapter();
        articleRv.setLayoutManager(new LinearLayoutManager(this));
        articleRv.setAdapter(wxArticleListAdapter);
        wxbookEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. Returning false for other actions
                // leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    title = wxbookEt.getText().toString();
                    // A new search starts again from offset 0, so its results replace the old list
                    // instead of being appended.
                    start = 0;
                    presenter.setarticleDate(start, title);
                    return true;
                }
                return false;
            }
        });
        wxArticleListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Moves to the next page: after the first page 0 becomes 10, then 20, and so on.
                start += 10;
                presenter.setarticleDate(start, title);
                // Turns off pull-to-refresh until the page arrives, so a refresh cannot reset
                // `start` mid-load. It is switched back on in setmagazinemorelist.
                articleSrl.setEnabled(false);
            }
        });
        articleSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                start = 0;
                presenter.setarticleDate(start, title);
                // Likewise turns off load-more while a refresh is pending.
                wxArticleListAdapter.setEnableLoadMore(false);
            }
        });
        wxArticleListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the tapped article in the web screen. Its link, title, detail and image
                // are read from the adapter's data at the clicked position.
                EasteatRouter.routeToWebActivity(WXArticleActivity.this,
                        wxArticleListAdapter.getData().get(position).getLinks(),
                        "1",
                        wxArticleListAdapter.getData().get(position).getTitle(),
                        wxArticleListAdapter.getData().get(position).getDetail(),
                        wxArticleListAdapter.getData().get(position).getImage());
            }
        });
    }

    @Override
    public void setmagazinemorelist(WXArticleListBean articleListBean) {
        // Any reply switches both refresh and load-more back on and stops the refresh spinner.
        wxArticleListAdapter.setEnableLoadMore(true);
        articleSrl.setEnabled(true);
        articleSrl.setRefreshing(false);
        // `start` tells the two cases apart. At 0 this is a first load, refresh or new search.
        if (start == 0) {
            if (articleListBean.getData().getNews_list() != null && articleListBean.getData().getNews_list().size() > 0) {
                wxArticleListAdapter.setNewData(articleListBean.getData().getNews_list());
                // A page shorter than 10 is the last one. For example, 7 results end load-more,
                // while exactly 10 leave it open for another request.
                if (articleListBean.getData().getNews_list().size() < 10) {
                    wxArticleListAdapter.loadMoreEnd(true);
                } else {
                    wxArticleListAdapter.loadMoreComplete();
                }
            } else {
                // An empty or missing first page clears the list and ends paging.
                wxArticleListAdapter.setNewData(null);
                wxArticleListAdapter.loadMoreEnd(true);
            }
        } else {
            if (articleListBean.getData().getNews_list() != null && articleListBean.getData().getNews_list().size() > 0) {
                wxArticleListAdapter.addData(articleListBean.getData().getNews_list());
                if (articleListBean.getData().getNews_list().size() < 10) {
                    wxArticleListAdapter.loadMoreEnd();
                } else {
                    wxArticleListAdapter.loadMoreComplete();
                }
            } else {
                // An empty later page ends paging and shows a "no more" tip; the list keeps what
                // it has.
                wxArticleListAdapter.loadMoreEnd();
                Tip.showTip(this, "暂无更多");
            }
        }
    }

    @OnClick(R.id.finish)
    public void onViewClicked() {
        finish();
    }
}
