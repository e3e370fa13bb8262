/*
 * Shows the post feed in one column and pages through it ten posts at a time. onCreate wires the
 * views and asks the presenter for offset 0. Loading more adds 10 to start, and a pull to refresh
 * sets start back to 0; each one disables the other gesture until an answer comes. setListData
 * turns both gestures back on, then reads start to decide whether the page replaces the list or is
 * appended, and whether more pages may follow. Publishing and searching are only offered to
 * signed-in users.
 */
package com.priritra.dfmeishi.module.postlist;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.article.ArticleResult;
import com.priritra.dfmeishi.config.EasteatRouter;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.extra.CardDetailActivity;
import com.priritra.dfmeishi.module.home.SearchActivity;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.dfmeishi.utils.ViewUtil;

/**
 * The post feed as a screen of its own (the tab shows the same feed in SocialFragement): pages
 * of 10 posts, pull to refresh, search and publish in the header.
 */
public class NewPostListActivity extends FireflyMvpActivity<NewPostListPresenter> implements NewPostListView {

    /**
     * Kept as a field because both the load-more listener and setListData toggle it.
     */
    private SwipeRefreshLayout newpostSrl;
    private NewPostListTwoAdapter adapter;
    /**
     * Offset of the page being requested; 0 means a refresh, which replaces the list.
     */
    private int start = 0;

    @Override
    protected NewPostListPresenter createPresenter() {
        return new NewPostListPresenterImpl();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_post_list);
        // With a translucent status bar, the layout draws beneath it, so the header gets top
        // padding equal to the status bar height to keep its icons visible.
        setTranslucentStatus(true);
        FrameLayout headTitle = (FrameLayout) ViewUtil.findById(this, R.id.head_title);
        headTitle.setPadding(0, getStatusBarHeight(), 0, 0);
        RecyclerView newpostRv = (RecyclerView) ViewUtil.findById(this, R.id.newpost_rv);
        newpostSrl = (SwipeRefreshLayout) ViewUtil.findById(this, R.id.newpost_srl);
        ImageView search = (ImageView) ViewUtil.findById(this, R.id.header_name_sousuo);
        ImageView publish = (ImageView) ViewUtil.findById(this, R.id.header_name_fabu);

        adapter = new NewPostListTwoAdapter();
        // One span gives a single vertical column.
        newpostRv.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        newpostRv.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // start moves before the request because setListData reads it later to tell that
                // the answer is an appended page; for example, the third page requests offset 20.
                start += 10;
                presenter.getCookBookListData("", "", start);
                // Pull to refresh stays off while a page loads, so a refresh cannot reset start in
                // the middle of that request.
                newpostSrl.setEnabled(false);
            }
        });
        newpostSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                start = 0;
                presenter.getCookBookListData("", "", start);
                // Load more stays off during a refresh, for the same reason in reverse.
                adapter.setEnableLoadMore(false);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // The row comes from the adapter's current data at the clicked position.
                ArticleResult.DataBean item = adapter.getData().get(position);
                CardDetailActivity.launch(NewPostListActivity.this, item.getId(), item.getLabel());
            }
        });
        publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SPUtil.isUerLogin(NewPostListActivity.this)) {
                    EasteatRouter.routePostTopicActivity(NewPostListActivity.this, 1);
                } else {
                    Tip.showTip(NewPostListActivity.this, "请先登录");
                }
            }
        });
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SPUtil.isUerLogin(NewPostListActivity.this)) {
                    Intent intent = new Intent(NewPostListActivity.this, SearchActivity.class);
                    intent.putExtra("curPos", "5");
                    startActivity(intent);
                } else {
                    Tip.showTip(NewPostListActivity.this, "请先登录");
                }
            }
        });
        // The first load uses start 0, so its answer replaces the list.
        presenter.getCookBookListData("", "", start);
    }

    @Override
    public void setListData(ArticleResult result) {
        // Both gestures come back whatever the answer is, a null one included.
        adapter.setEnableLoadMore(true);
        newpostSrl.setEnabled(true);
        newpostSrl.setRefreshing(false);
        // A null result, null data and an empty list are all treated alike as no posts.
        boolean empty = result == null || result.getData() == null || result.getData().isEmpty();
        if (start == 0) {
            if (empty) {
                adapter.setNewData(null);
                adapter.loadMoreEnd(true);
            } else {
                adapter.setNewData(result.getData());
                // A page shorter than 10 means the feed is used up; for example, a refresh that
                // returns 7 posts ends paging, and loadMoreEnd(true) hides the footer.
                if (result.getData().size() < 10) {
                    adapter.loadMoreEnd(true);
                } else {
                    adapter.loadMoreComplete();
                }
            }
        } else if (empty) {
            // An empty later page ends paging, leaves the end footer visible, and shows a "no
            // more" tip.
            adapter.loadMoreEnd();
            Tip.showTip(this, "暂无更多");
        } else {
            adapter.addData(result.getData());
            // For example, offset 10 returning 4 posts appends them and stops paging.
            if (result.getData().size() < 10) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
    }
}
