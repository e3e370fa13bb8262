/*
 * Lists the user's answers in a RecyclerView, paged 10 at a time. onResume always reloads from
 * offset 0 in refresh mode. Scrolling to the last item while idle calls onLoadMore, which requests
 * the next offset in load-more mode. setQuestionList reads the isLoadMore and isRefresh flags to
 * decide whether to append, replace or build the adapter. It then sets noMore from the page size.
 * wendaPage's child 1 is the empty page and child 2 is the list.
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
import com.priritra.dfmeishi.bean.mine.question.MyAnswerBean;
import com.priritra.dfmeishi.utils.EastEatApplication;
import com.priritra.dfmeishi.core.FireflyMvpFragment;
import com.priritra.dfmeishi.module.adapter.MyAnwserAdapter;
import com.priritra.dfmeishi.mvp.mine.IMyAnwserPresenter;
import com.priritra.dfmeishi.mvp.mine.IMyAnwserView;
import com.priritra.dfmeishi.utils.NetworkUtil;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.dfmeishi.utils.ViewUtil;
import com.priritra.dfmeishi.widiget.DefaultEmptyPage;

public class MyAnwserFragment extends FireflyMvpFragment<IMyAnwserPresenter> implements IMyAnwserView {

    /**
     * Offset of the last requested page. It is reset to 0 on each resume and grows by 10 per
     * load-more.
     */
    private int offset = 0;
    /**
     * These two flags are set just before each request and tell setQuestionList how to merge the
     * rows that come back.
     */
    private boolean isLoadMore = false;
    private boolean isRefresh = false;
    /**
     * Set when a page returns fewer than 10 rows, and while a further page is pending. It stops
     * scroll-triggered loading.
     */
    private boolean noMore = false;
    private RecyclerView recyclerView;
    private LinearLayoutManager manager;
    private ViewFlipper wendaPage;
    private MyAnwserAdapter adapter;
    private RecyclerView.OnScrollListener listener;
    /**
     * Updated on every scroll, so the idle check compares against the latest visible position.
     */
    private int lastVisibleItem;

    @Override
    protected IMyAnwserPresenter createPresenter() {
        return new MyAnwserPresenterImpl(getSelfContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View views = inflater.inflate(R.layout.fragment_my_answer, null);
        initViews(views);
        return views;
    }

    /**
     * noMore is raised before the request so that further idle events cannot fire a duplicate
     * load. setQuestionList lowers it again if the page is full.
     */
    public void onLoadMore() {
        isLoadMore = true;
        isRefresh = false;
        noMore = true;
        offset += 10;
        presenter.getAnwserList(offset);
    }

    @Override
    public void setQuestionList(MyAnswerBean bean) {
        // A null bean shows the empty page. Only a non-null bean reaches the merge logic.
        if (bean != null) {
            wendaPage.setDisplayedChild(2);
            // In load-more mode, rows are appended even when the page is empty.
            if (isLoadMore && adapter != null) {
                adapter.addOrders(bean.getData());
            } else if (isRefresh && adapter != null) {
                // In refresh mode, an empty page shows the empty view and leaves the old adapter
                // rows in place.
                if (bean.getData().size() == 0) {
                    wendaPage.setDisplayedChild(1);

                } else {
                    adapter.refreshOrders(bean.getData());
                }
            } else {
                // With no adapter yet, the first page builds one. An empty first page still gets
                // an adapter but shows the empty view.
                adapter = new MyAnwserAdapter(getSelfContext(), bean.getData());
                recyclerView.setAdapter(adapter);
                if (bean.getData().size() == 0) {
                    wendaPage.setDisplayedChild(1);
                }
            }

            // A short page marks the end. For example, 7 rows sets noMore, so the next scroll to
            // the bottom loads nothing, while exactly 10 rows allows another load.
            if (bean.getData().size() < 10) {
                noMore = true;
            } else {
                noMore = false;
            }
        } else {
            wendaPage.setDisplayedChild(1);
        }
    }


    @Override
    public void onResume() {
        // Every resume is treated as a refresh, so returning to the screen reloads the first page.
        isLoadMore = false;
        isRefresh = true;
        super.onResume();
        // Without a network it shows a tip and the empty page, and makes no request.
        if (!NetworkUtil.isConnected(EastEatApplication.getInstance())) {
            Tip.showTip(EastEatApplication.getInstance(), "网络不可用！请检查您的网络连接！");
            wendaPage.setDisplayedChild(1);

        } else {
            offset = 0;
            wendaPage.setDisplayedChild(0);
            presenter.getAnwserList(offset);
        }
    }

    private void initViews(View view) {
        listener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = manager.findLastVisibleItemPosition();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads only when paging is not stopped, scrolling has settled, and the last
                // visible position is the final item. For example, with 10 items that position is
                // 9.
                if (!noMore && newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisibleItem + 1 == adapter.getItemCount()) {
                    onLoadMore();
                }
            }
        };
        wendaPage = (ViewFlipper) ViewUtil.findById(view, R.id.wenda_page);
        TextView title = (TextView) ViewUtil.findById(view, R.id.tv_activity_mine_wenda_quiz);
        title.setVisibility(View.GONE);
        DefaultEmptyPage defaultEmptyPage = (DefaultEmptyPage) ViewUtil.findById(view, R.id.default_empty);
        defaultEmptyPage.setDescribe("暂无数据");
        recyclerView = (RecyclerView) ViewUtil.findById(view, R.id.recycler_fragment_my_answer);
        manager = new LinearLayoutManager(getSelfContext());
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Puts a 30-pixel gap above every item.
                outRect.set(0, 30, 0, 0);
            }
        });
        recyclerView.addOnScrollListener(listener);

    }
}
