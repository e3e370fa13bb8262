/*
 * Each onResume starts over from offset 0, or shows the empty child when there is no network.
 * Scrolling to rest at the bottom calls onLoadMore, which advances currPage and asks the presenter
 * for offset currPage * 10. Every answer comes back through setRecycler, which either appends a
 * page, replaces the list, or switches the flipper to empty. The fields currPage, isLoadMore and
 * isPageLoading carry the paging state between those calls. isPageLoading keeps at most one page
 * request outstanding, and currPage is stepped back when a requested page comes back empty.
 */
package com.priritra.dfmeishi.module.mine.order;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.order.MyOrder;
import com.priritra.dfmeishi.core.FireflyMvpFragment;
import com.priritra.dfmeishi.module.adapter.WaitReceiveOrderFragmentAdapter;
import com.priritra.dfmeishi.mvp.mine.order.IWaitReceiveOrderPresenter;
import com.priritra.dfmeishi.mvp.mine.order.IWaitReceiveOrderView;
import com.priritra.dfmeishi.utils.EastEatApplication;
import com.priritra.dfmeishi.utils.NetworkUtil;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.dfmeishi.utils.ViewUtil;
import com.priritra.dfmeishi.widiget.DefaultOrderPage;

/**
 * "待收货" tab of my orders: paid and shipped orders, 10 a page, with the confirm-receipt button
 * in each card. The flipper shows loading (0), empty (1) or the list (2).
 */
public class WaitReceiveOrderFragment extends FireflyMvpFragment<IWaitReceiveOrderPresenter> implements IWaitReceiveOrderView {

    /**
     * Stays null until the first non-empty answer, and its presence is what separates a first load
     * from later ones in setRecycler.
     */
    private WaitReceiveOrderFragmentAdapter adapter;
    private ViewFlipper orderPage;
    private RecyclerView recyclerView;
    /**
     * Zero-based page index. The requested offset is currPage * 10, so page 2 asks from offset 20.
     */
    private int currPage = 0;
    /**
     * Set by onLoadMore and cleared only in onResume, so while it is true, answers with an adapter
     * present are appended.
     */
    private boolean isLoadMore = false;
    private boolean isRefresh = false;
    /**
     * True only between onLoadMore and the next setRecycler, which blocks a second page request
     * from another scroll stop.
     */
    private boolean isPageLoading = false;

    @Override
    protected IWaitReceiveOrderPresenter createPresenter() {
        return new WaitReceiveOrderPresenterImpl(getSelfContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wait_pay, null);
        initViews(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // When offline, no request is sent and the empty child is shown, even if an adapter
        // already holds orders.
        if (!NetworkUtil.isConnected(EastEatApplication.getInstance())) {
            Tip.showTip(EastEatApplication.getInstance(), "网络不可用！请检查您的网络连接！");
            orderPage.setDisplayedChild(1);
        } else {
            // The paging state is reset so the coming answer is handled as a fresh first page from
            // offset 0.
            isLoadMore = false;
            isRefresh = true;
            isPageLoading = false;
            currPage = 0;
            presenter.getWaitReceiveOrder(0);
        }
    }

    private void onLoadMore() {
        // A scroll stop while a page is still loading is ignored, so currPage cannot run ahead of
        // the answers.
        if (isPageLoading) {
            return;
        }
        isPageLoading = true;
        isLoadMore = true;
        isRefresh = false;
        currPage++;
        presenter.getWaitReceiveOrder(currPage * 10);
    }

    @Override
    public void setRecycler(MyOrder datas) {
        // The flag is read before it is cleared because the rollback below needs to know whether
        // this answer was for a page request.
        boolean pageLoad = isPageLoading;
        isPageLoading = false;
        // A page that comes back empty or unreadable undoes the increment. For example, currPage
        // goes from 1 to 2, page 2 is empty, and it drops back to 1, so the next stop at the
        // bottom asks for offset 20 again.
        if (pageLoad && (datas == null || datas.getData() == null || datas.getData().isEmpty())) {
            currPage--;
        }
        if (datas == null || datas.getData() == null) {
            // With no readable data, the empty child is shown only if nothing has been listed yet;
            // an existing list stays as it is.
            if (adapter == null) {
                orderPage.setDisplayedChild(1);
            }
            return;
        }
        // In load-more mode an empty page adds nothing, and the flipper is left untouched.
        if (isLoadMore && adapter != null) {
            if (!datas.getData().isEmpty()) {
                adapter.addOrders(datas.getData());
            }
            return;
        }
        // An empty first page shows the empty child and also clears any orders the adapter still
        // holds.
        if (datas.getData().isEmpty()) {
            orderPage.setDisplayedChild(1);
            if (adapter != null) {
                adapter.refreshOrders(datas.getData());
            }
            return;
        }
        orderPage.setDisplayedChild(2);
        if (adapter == null) {
            // The presenter is handed to the adapter so that actions taken inside a card go
            // through the same presenter.
            adapter = new WaitReceiveOrderFragmentAdapter(getSelfContext(), datas.getData(), presenter);
            recyclerView.setAdapter(adapter);
        } else {
            // A refresh (also after confirming a receipt) replaces the list.
            adapter.refreshOrders(datas.getData());
        }
    }

    private void initViews(View view) {
        DefaultOrderPage page = (DefaultOrderPage) ViewUtil.findById(view, R.id.default_empty);
        page.setDescribe("您还没有相关订单");
        orderPage = (ViewFlipper) ViewUtil.findById(view, R.id.wenda_page);
        // Child 0 is shown until the first answer or the offline check picks another child.
        orderPage.setDisplayedChild(0);
        recyclerView = (RecyclerView) ViewUtil.findById(view, R.id.recycler_fragment_wait_pay);
        recyclerView.setLayoutManager(new LinearLayoutManager(getSelfContext()));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every item, including the first, gets a 30-pixel gap above it and none at the
                // sides or bottom.
                outRect.set(0, 30, 0, 0);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                super.onScrollStateChanged(rv, newState);
                // A page is requested only when scrolling has come to rest at the bottom, not on
                // every scroll step.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isSlideToBottom(rv)) {
                    onLoadMore();
                }
            }
        });
    }

    private boolean isSlideToBottom(RecyclerView rv) {
        // The list counts as at the bottom when the visible part plus the scrolled amount reaches
        // the full height. For example, extent 800 plus offset 1200 against range 2000 gives true.
        return rv != null && rv.computeVerticalScrollExtent() + rv.computeVerticalScrollOffset()
                >= rv.computeVerticalScrollRange();
    }
}
