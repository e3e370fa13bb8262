/*
 * Shows the user's orders in pages of ten and loads more as the list is scrolled to its end.
 * onResume and refreshList ask the presenter for the first page, and reaching the bottom calls
 * onLoadMore for the next offset. The presenter answers through setRecycler. It reads the
 * isRefresh, isLoadMore and isLoading flags set before each request to decide whether to replace
 * the list, append to it or create the adapter. The ViewFlipper shows child 0 at start, child 1
 * when there is no network or no orders, and child 2 for the list.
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
import com.priritra.dfmeishi.utils.EastEatApplication;
import com.priritra.dfmeishi.core.FireflyMvpFragment;
import com.priritra.dfmeishi.module.adapter.AllOrderFragmentAdapter;
import com.priritra.dfmeishi.mvp.mine.order.IAllOrderPresenter;
import com.priritra.dfmeishi.mvp.mine.order.IAllOrderView;
import com.priritra.dfmeishi.utils.NetworkUtil;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.dfmeishi.utils.ViewUtil;
import com.priritra.dfmeishi.widiget.DefaultOrderPage;

public class AllOrderFragment extends FireflyMvpFragment<IAllOrderPresenter> implements IAllOrderView {
    private AllOrderFragmentAdapter adapter;
    /**
     * start is never changed, so refreshList always asks for offset 0.
     */
    private int start = 0;
    /**
     * currPage counts the pages after the first one; each request offset is currPage times 10.
     */
    private int currPage = 0;
    private RecyclerView recyclerView;
    private boolean isLoadMore = false;
    private boolean isRefresh = false;
    /**
     * While isLoading is true, scrolling starts no further load-more request; setRecycler clears
     * it.
     */
    private boolean isLoading = false;
    private ViewFlipper wendaPage;

    @Override
    protected IAllOrderPresenter createPresenter() {
        return new AllOrderPresenterImpl(getSelfContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wait_pay, null);
        initViews(view);
        return view;
    }

    @Override
    public void refreshList() {
        // The flags are set before the request so that setRecycler replaces the list rather than
        // appending to it.
        isRefresh = true;
        isLoadMore = false;
        isLoading = false;
        currPage = 0;
        presenter.getMyOrders(start);
    }

    public void onLoadMore() {
        isLoadMore = true;
        isRefresh = false;
        isLoading = true;
        currPage += 1;
        // The offset is page number times page size. After two loads currPage is 2 and the request
        // starts at 20, which steps in line with the page size of 10 that the presenter sends.
        presenter.getMyOrders(currPage * 10);
    }

    private void initViews(View view) {
        DefaultOrderPage defaultPage = ViewUtil.findById(view, R.id.default_empty);
        defaultPage.setDescribe("您还没有相关订单");
        wendaPage = ViewUtil.findById(view, R.id.wenda_page);
        recyclerView = ViewUtil.findById(view, R.id.recycler_fragment_wait_pay);
        recyclerView.setLayoutManager(new LinearLayoutManager(getSelfContext()));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Each item gets 30 px of space above it.
                outRect.set(0, 30, 0, 0);
            }
        });
        wendaPage.setDisplayedChild(0);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // An onScrolled callback that lands at the bottom advances one page unless a page is still loading.
                if (isSlideToBottom(recyclerView) && !isLoading) {
                    onLoadMore();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen reloads from the first page. Without a network, child 1 is
        // shown and no request is sent.
        if (!NetworkUtil.isConnected(EastEatApplication.getInstance())) {
            Tip.showTip(EastEatApplication.getInstance(), "网络不可用！请检查您的网络连接！");
            wendaPage.setDisplayedChild(1);
        } else {
            currPage = 0;
            isLoading = false;
            presenter.getMyOrders(0);
            isRefresh = true;
            isLoadMore = false;
        }
    }

    protected boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        // The list is at the bottom when visible height plus scroll offset reaches the total
        // content height; for example, extent 800, offset 1200 and range 2000 give true.
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange()) {
            return true;
        }
        return false;
    }

    @Override
    public void setRecycler(MyOrder myOrder) {
        // A failed request (null) gives a pending page back.
        if (isLoading && myOrder == null) {
            currPage -= 1;
        }
        isLoading = false;
        // An empty first page shows child 1. An empty load-more page skips this branch, because
        // isRefresh is false, and appends nothing.
        if (isRefresh && myOrder != null && myOrder.getData() != null && myOrder.getData().size() == 0) {
            wendaPage.setDisplayedChild(1);
            return;
        }
        if (myOrder != null && myOrder.getData() != null) {
            wendaPage.setDisplayedChild(2);

            // Load-more results are appended to the existing adapter; if no adapter exists yet,
            // the code falls through and creates one.
            if (isLoadMore && adapter != null) {
                adapter.addOrders(myOrder.getData());
                return;
            }
            if (isRefresh && adapter != null) {
                adapter.refreshOrders(myOrder.getData());
                return;
            }
            // The first data creates the adapter, which also receives the presenter.
            adapter = new AllOrderFragmentAdapter(getSelfContext(), myOrder.getData(),presenter);
            recyclerView.setAdapter(adapter);
        } else if (adapter == null) {
            wendaPage.setDisplayedChild(1);
        }
    }
}
