/*
 * Shows the user's unpaid orders in a RecyclerView inside a ViewFlipper. The flipper shows child 0
 * at creation, child 1 when offline, when a refresh returns an empty list, or when nothing arrives
 * before any adapter exists, and child 2 for the list. onResume and refreshList reset paging and
 * request the first batch, and scrolling to the bottom calls onLoadMore for the next batch of ten.
 * The presenter answers through setRecycler, which reads the isRefresh, isLoadMore and loadingMore
 * flags set before each request to decide whether to replace, append or create the adapter.
 */
package com.priritra.dfmeishi.module.mine.order;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.priritra.dfmeishi.module.adapter.WaitPayOrderFragmentAdapter;
import com.priritra.dfmeishi.mvp.mine.order.IWaitPayOrderPresenter;
import com.priritra.dfmeishi.mvp.mine.order.IWaitPayOrderView;
import com.priritra.dfmeishi.utils.NetworkUtil;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.dfmeishi.utils.ViewUtil;
import com.priritra.dfmeishi.widiget.DefaultOrderPage;

public class WaitPayOrderFragment extends FireflyMvpFragment<IWaitPayOrderPresenter> implements IWaitPayOrderView {

    private WaitPayOrderFragmentAdapter adapter;
    private RecyclerView recyclerView;
    private ViewFlipper wendaPage;
    /**
     * Never changed from 0, so refreshList and onResume always fetch from the first item.
     */
    private int start = 0;
    /**
     * Index of the last page requested. onLoadMore sends offset currPage*10, which matches the ten
     * items the presenter asks for per request.
     */
    private int currPage=0;
    private boolean isLoadMore = false;
    private boolean isRefresh = false;
    /**
     * True while a load-more request is outstanding. It keeps the scroll listener from firing a
     * second request until setRecycler clears it.
     */
    private boolean loadingMore = false;

    @Override
    protected IWaitPayOrderPresenter createPresenter() {
        return new WaitPayOrderPresenterImpl(getSelfContext());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_wait_pay,null);
        initViews(v);
        return v;
    }

    @Override
    public void refreshList() {
        isLoadMore = false;
        isRefresh = true;
        loadingMore = false;
        currPage = 0;
        presenter.getWaitPayOrder(start);
    }

    @Override
    public void onResume() {
        super.onResume();
        // When offline it shows child 1 and skips the request, leaving the paging flags as they
        // were.
        if(!NetworkUtil.isConnected(EastEatApplication.getInstance())){
            Tip.showTip(EastEatApplication.getInstance(),"网络不可用！请检查您的网络连接！");
            wendaPage.setDisplayedChild(1);
            return;
        }
        isRefresh = true;
        isLoadMore = false;
        loadingMore = false;
        currPage = 0;
        presenter.getWaitPayOrder(start);
    }

    @Override
    public void setRecycler(MyOrder myOrder) {
        // A failed request (null) gives a pending page back.
        if (loadingMore && myOrder == null) {
            // Example: at currPage 3 a failed load-more drops back to 2, so the next bottom scroll
            // asks for offset 30 again.
            currPage -= 1;
        }
        loadingMore = false;
        // An empty first page shows child 1 rather than an empty list. An empty load-more page
        // falls through to the next branch and appends nothing.
        if (this.isRefresh&&myOrder != null&&myOrder.getData() != null && myOrder.getData().size() == 0){
            wendaPage.setDisplayedChild(1);
            return;
        }
        if (myOrder != null && myOrder.getData() != null) {
            wendaPage.setDisplayedChild(2);
            if (this.isLoadMore&&adapter!=null) {
                adapter.addOrders(myOrder.getData());
                return;
            }
            if (this.isRefresh&&adapter!=null) {
                adapter.refreshOrders(myOrder.getData());
                return;
            }
            // Runs for the first data this view receives. Later refresh or load-more results reuse
            // this adapter, which also gets the presenter.
            adapter = new WaitPayOrderFragmentAdapter(getSelfContext(),myOrder.getData(),presenter);
            recyclerView.setAdapter(adapter);
        }else if(adapter == null){
            wendaPage.setDisplayedChild(1);
        }
    }


    public void onLoadMore(){
        this.isLoadMore = true;
        this.isRefresh = false;
        loadingMore = true;
        currPage += 1;
        presenter.getWaitPayOrder(currPage*10);

    }

    private void initViews(View view) {
        DefaultOrderPage defaultOrderPage =ViewUtil.findById(view,R.id.default_empty);
        defaultOrderPage.setDescribe("您还没有相关订单");
        wendaPage = ViewUtil.findById(view,R.id.wenda_page);
        wendaPage.setDisplayedChild(0);
        recyclerView = ViewUtil.findById(view,R.id.recycler_fragment_wait_pay);
        recyclerView.setLayoutManager(new LinearLayoutManager(getSelfContext()));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Each item gets a 30-pixel gap above it.
                outRect.set(0,30,0,0);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // An onScrolled callback that finds the list at its bottom, with no page pending,
                // advances currPage and requests another page.
                if(!loadingMore && isSlideToBottom(recyclerView)){
                    onLoadMore();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    protected boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        // Extent plus offset reaching the range means the visible window ends at the end of the
        // content. A list shorter than the screen also meets this test, because its offset is 0
        // and its range equals its extent.
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }
}
