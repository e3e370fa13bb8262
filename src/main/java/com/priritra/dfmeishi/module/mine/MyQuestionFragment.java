/*
 * Shows the current user's questions in a RecyclerView, ten at a time, and switches a ViewFlipper
 * between child 0 while the first page loads, child 1 when there is nothing to show and child 2
 * for the list. onResume starts a fresh first page. Stopping a scroll at the last item calls
 * onLoadMore. setQuestionList receives every response and uses the isRefresh and isLoadMore flags,
 * set before the request, to decide whether to build, replace or extend the adapter. offset holds
 * the start index of the last page appended.
 */
package com.priritra.dfmeishi.module.mine;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.mine.question.MyQuestionBean;
import com.priritra.dfmeishi.config.EasteatRouter;
import com.priritra.dfmeishi.utils.EastEatApplication;
import com.priritra.dfmeishi.core.FireflyMvpFragment;
import com.priritra.dfmeishi.module.adapter.WendaActivityAdapter;
import com.priritra.dfmeishi.module.home.TeacherListActivity;
import com.priritra.dfmeishi.mvp.mine.IMyQuestionPresenter;
import com.priritra.dfmeishi.mvp.mine.IMyQuestionView;
import com.priritra.dfmeishi.utils.NetworkUtil;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.dfmeishi.utils.ViewUtil;
import com.priritra.dfmeishi.widiget.DefaultEmptyPage;

public class MyQuestionFragment extends FireflyMvpFragment<IMyQuestionPresenter> implements IMyQuestionView {

    private RecyclerView recyclerView;

    private WendaActivityAdapter adapter;
    private LinearLayoutManager manager;

    private ViewFlipper wendaPage;
    private RecyclerView.OnScrollListener listener;

    /**
     * Refreshed on every scroll event so the idle check can compare it with the adapter's item
     * count.
     */
    private int lastVisibleItem;
    /**
     * Advances only after a load-more response is appended; onResume sets it back to 0.
     */
    private int offset = 0;
    private boolean isLoadMore = false;
    private boolean isRefresh = false;
    /**
     * Set when a page returns fewer than 10 items, which stops the scroll listener from asking for
     * more.
     */
    private boolean noMore = false;
    /**
     * Blocks a second load-more while one is pending; cleared in setQuestionList and onResume.
     */
    private boolean isLoading = false;
    @Override
    protected IMyQuestionPresenter createPresenter() {
        return new MyQuestionPresenterImpl(getSelfContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_answer, null);
        initViews(view);
        return view;
    }

    /**
     * 加载更多
     */
    public void onLoadMore() {
        if (isLoading) {
            return;
        }
        isLoading = true;
        isLoadMore = true;
        isRefresh = false;
        // Requests the next page without moving offset yet: with offset 10 this asks for offset
        // 20, and offset becomes 20 only when that response is appended.
        presenter.getQuestionList(offset + 10);
    }

    @Override
    public void setQuestionList(MyQuestionBean myQuestionBean) {
        isLoading = false;
        if (myQuestionBean!=null){
            // Shows the list child first; the branches below switch to the empty child when a
            // fresh load has no items.
            wendaPage.setDisplayedChild(2);
            // The refresh branch also needs an existing adapter, so the first load after onResume,
            // while adapter is still null, falls through to the else branch that creates it.
            if (isLoadMore && adapter != null) {
                offset += 10;
                adapter.addOrders(myQuestionBean.getData());
            } else if (isRefresh && adapter != null) {
                // On an empty refresh the old rows stay in the adapter but are hidden behind the
                // empty child.
                if (myQuestionBean.getData().size() == 0) {
                    wendaPage.setDisplayedChild(1);
                } else {
                    adapter.refreshOrders(myQuestionBean.getData());
                }
            }else {
                adapter = new WendaActivityAdapter(getSelfContext() , myQuestionBean.getData());
                recyclerView.setAdapter(adapter);
                if (myQuestionBean.getData().size() == 0) {
                    wendaPage.setDisplayedChild(1);
                }
            }
            // A full page of 10 keeps loading enabled; a page of 7, for example, marks the end of
            // the list.
            if (myQuestionBean.getData().size() < 10) {
                noMore = true;
            } else {
                noMore = false;
            }
        }else {
            wendaPage.setDisplayedChild(1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isLoading = false;
        isLoadMore = false;
        // Each resume counts as a refresh, so the next response replaces the list instead of
        // appending to it.
        isRefresh = true;
        if (!NetworkUtil.isConnected(EastEatApplication.getInstance())) {
            Tip.showTip(EastEatApplication.getInstance(), "网络不可用！请检查您的网络连接！");
            wendaPage.setDisplayedChild(1);
        } else {
            // Paging restarts from the top, and the loading child stays up until setQuestionList
            // runs.
            offset = 0;
            wendaPage.setDisplayedChild(0);
            presenter.getQuestionList(offset);
        }
    }

    private void initViews(View rootView) {
        // 初始化相关全局监听
        listener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Recorded on each scroll so the idle check below sees the latest last-visible
                // position.
                lastVisibleItem = manager.findLastVisibleItemPosition();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads more only when scrolling has stopped, the last adapter item is visible and
                // the previous page was full; with 20 rows loaded, lastVisibleItem 19 plus 1
                // equals the count of 20.
                if (!noMore && newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount()) {
                    onLoadMore();
                }
            }
        };

        //初始化相关控件
        wendaPage = ViewUtil.findById(rootView, R.id.wenda_page);
        DefaultEmptyPage emptyPage = ViewUtil.findById(rootView, R.id.default_empty);
        emptyPage.setDescribe("暂无数据");
        TextView txtQuiz = ViewUtil.findById(rootView, R.id.tv_activity_mine_wenda_quiz);
        recyclerView = ViewUtil.findById(rootView, R.id.recycler_fragment_my_answer);
        manager = new LinearLayoutManager(getSelfContext());
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Puts 30 pixels above every item, the first one included.
                outRect.set(0, 30, 0, 0);
            }
        });

        txtQuiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EasteatRouter.routeToOtherActivity(getSelfContext(),TeacherListActivity.class);
            }
        });

        // Attached last, after the layout manager it reads from has been set.
        recyclerView.addOnScrollListener(listener);
    }
}
