/*
 * Shows the user's orders that await delivery as a paged list. onResume reloads from offset start,
 * and scrolling to the bottom calls onLoadMore, which requests the next page of ten. The presenter
 * answers through setRecycler, which either replaces the adapter or appends to it. The isRefresh,
 * isLoadMore and isLoading flags tell setRecycler which kind of request the answer belongs to.
 * wendaPage shows child 0 at start, child 1 for empty or offline, and child 2 for the list.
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
import com.priritra.dfmeishi.module.adapter.WaitDeliverOrderFragmentAdapter;
import com.priritra.dfmeishi.mvp.mine.order.IWaitDeliverOrderPresenter;
import com.priritra.dfmeishi.mvp.mine.order.IWaitDeliverOrderView;
import com.priritra.dfmeishi.utils.NetworkUtil;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.dfmeishi.utils.ViewUtil;
import com.priritra.dfmeishi.widiget.DefaultOrderPage;

public class WaitDeliverOrderFragment extends FireflyMvpFragment<IWaitDeliverOrderPresenter> implements IWaitDeliverOrderView {

    /**
     * Offset for refresh requests. Nothing changes it, so onResume reloads from the first order.
     */
    private int start = 0;
    private WaitDeliverOrderFragmentAdapter adapter;
    private ViewFlipper wendaPage;
    private RecyclerView recyclerView;
    /**
     * Index of the last requested page, and load-more asks for offset currPage*10. Example: after
     * a refresh, the third load-more asks for offset 30.
     */
    private int currPage=0;
    private boolean isLoadMore = false;
    private boolean isRefresh = false;
    /**
     * Set while a load-more is pending. onScrolled keeps firing at the bottom, and this flag stops
     * duplicate requests for the next page.
     */
    private boolean isLoading = false;

    @Override
    protected IWaitDeliverOrderPresenter createPresenter() {
        return new WaitDeliverOrderPresenterImpl(getSelfContext());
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
        // Offline: the empty page is shown and no request is made, so the list state is left as it
        // was.
        boolean available = NetworkUtil.isConnected(EastEatApplication.getInstance());
        if (!available) {
            Tip.showTip(EastEatApplication.getInstance(), "网络不可用！请检查您的网络连接！");
            wendaPage.setDisplayedChild(1);
        } else {
            isLoadMore = false;
            isRefresh = true;
            // Clearing isLoading means a null refresh result is not taken for a failed load-more,
            // so setRecycler does not roll currPage back.
            isLoading = false;
            presenter.getWaitDeliverOrder(start);
        }
    }

    public void onLoadMore() {
        if (isLoading) return;
        isLoading = true;
        isLoadMore = true;
        isRefresh = false;
        currPage++; // 记录本次页码，每页10条
        // Example: with currPage 1 before the call, this requests offset 20.
        presenter.getWaitDeliverOrder(currPage*10);
    }


    @Override
    public void setRecycler(MyOrder datas) {
        // Rolling back lets the next scroll retry the same offset. Example: currPage goes 1 to 2,
        // offset 20 fails, currPage returns to 1, and the next load-more asks for 20 again.
        if (isLoading && datas == null) currPage--; // 请求失败，退回本页
        isLoading = false;
        // Only a refresh with an empty list shows the empty page. An empty load-more result takes
        // the branch below and appends nothing.
        if (isRefresh && datas != null && datas.getData() != null && datas.getData().size() == 0) { // 返回了，空数据
            wendaPage.setDisplayedChild(1);
        } else {
            if (datas != null && datas.getData() != null) { // 有数据返回
                wendaPage.setDisplayedChild(2);
                // If no adapter exists yet, the branch below builds a new one from this page even
                // for a load-more.
                if (isLoadMore && adapter != null) { // 上啦加载,并且不是第一次加载
                    adapter.addOrders(datas.getData());
                } else  { // 下拉加载 or 第一次加载
                    // A refresh restarts paging, so the next load-more asks for offset 10.
                    if (isRefresh) currPage = 0;
                    adapter = new WaitDeliverOrderFragmentAdapter(getSelfContext(), datas.getData());
                    recyclerView.setAdapter(adapter);
                }

            } else { // 无数据
                // A null result keeps any list already shown. The empty page appears only when no
                // adapter has been built.
                if (adapter == null)
                    wendaPage.setDisplayedChild(1);
            }
        }
    }

    private void initViews(View view) {
        DefaultOrderPage page = (DefaultOrderPage) ViewUtil.findById(view, R.id.default_empty);
        page.setDescribe("您还没有相关订单");
        wendaPage = (ViewFlipper) ViewUtil.findById(view, R.id.wenda_page);
        wendaPage.setDisplayedChild(0);
        recyclerView = (RecyclerView) ViewUtil.findById(view, R.id.recycler_fragment_wait_pay);
        //设置RecyclerView 布局
        recyclerView.setLayoutManager(new LinearLayoutManager(getSelfContext()));
        // Adds a 30-pixel gap above every item.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(0, 30, 0, 0);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (isSlideToBottom(recyclerView)) {
                    onLoadMore();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    // 当 reyclerview 滑动到最后一个Item时返回true
    protected boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        // True once the visible extent plus the scroll offset reaches the total range, e.g. 800 +
        // 1200 >= 2000.
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

}
