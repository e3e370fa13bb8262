/*
 * One tab of the balance-detail list, chosen by the "tag" argument: 全部, 收入 or 支付.
 * onActivityCreated requests the first page from offset 0. Reaching the bottom of the RecyclerView
 * calls onLoadMore, which requests the next offset in steps of 10. The presenter answers through
 * setAllList, setReceiveList or setPayList, and each acts only when its own label matches this
 * fragment's tag. The ViewFlipper shows child 0 before the first answer, child 1 when there is
 * nothing to list, and child 2 for the list.
 */
package com.priritra.dfmeishi.module.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.mine.balance.BalanceBean;
import com.priritra.dfmeishi.core.FireflyMvpFragment;
import com.priritra.dfmeishi.module.adapter.BalanceDetailFragmentAdapter;
import com.priritra.dfmeishi.mvp.mine.IBalanceDetailPresenter;
import com.priritra.dfmeishi.mvp.mine.IBalanceDetailView;
import com.priritra.dfmeishi.utils.LoggerUtils;
import com.priritra.dfmeishi.utils.ViewUtil;
import com.priritra.dfmeishi.widiget.DefaultEmptyPage;

public class BalanceDetailFragment extends FireflyMvpFragment<IBalanceDetailPresenter> implements IBalanceDetailView {


    /**
     * Read from the arguments in onCreate. A value other than the three labels never triggers a
     * request.
     */
    private String tag ;
    /**
     * Offset of the first request. It is never changed.
     */
    private int start = 0;
    /**
     * Number of extra pages requested so far. The offset sent is currPage * 10, so the second
     * load-more asks for offset 20.
     */
    private int currPage = 0;
    /**
     * Together with isRefresh, this makes a response append or replace. Both start as refresh, and
     * after the first onLoadMore nothing here switches them back.
     */
    private boolean isLoadMore = false;
    private boolean isRefresh = true;
    /**
     * Set once a page brings fewer than 10 rows, which stops further load-mores. Nothing here
     * clears it.
     */
    private boolean noMore = false;
    /**
     * Set by onLoadMore and cleared by the matching list callback, so only one page request is
     * pending at a time.
     */
    private boolean isLoading = false;
    private RecyclerView recyclerView;
    /**
     * Only the adapter for this fragment's tag is ever created.
     */
    private BalanceDetailFragmentAdapter payAdapter;
    private BalanceDetailFragmentAdapter allAdapter;
    private BalanceDetailFragmentAdapter earnAdapter;
    private ViewFlipper wendaPage;

    /**
     * The tag travels in the arguments Bundle, which onCreate reads back.
     */
    public static BalanceDetailFragment newInstance(String tag) {
        BalanceDetailFragment fragment = new BalanceDetailFragment();
        Bundle args = new Bundle();
        args.putString("tag",tag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected IBalanceDetailPresenter createPresenter() {
        return new BalanceDetailPresenterImpl(getSelfContext());
    }

    @Override
    public ViewFlipper getViewFlipper() {
        return wendaPage;
    }

    @Override
    public void setReceiveList(BalanceBean balanceBean) {
        // Returns without effect unless this is the 收入 tab, so a callback for another tab cannot
        // touch this list.
        if (tag.equals("收入")) {
            isLoading = false;
            if (balanceBean != null) {

                // An empty or missing list on refresh shows child 1 and leaves the adapter untouched.
                if (isRefresh && (balanceBean.getData() == null || balanceBean.getData().size() ==0)) {
                    wendaPage.setDisplayedChild(1);
                    return;
                }
                //设置是否还有更多数据
                if (balanceBean.getData().size() < 10) {
                    noMore = true;
                }
                wendaPage.setDisplayedChild(2);
                // A load-more appends to the adapter and a refresh replaces its rows. The first
                // response creates the adapter and attaches it to the list.
                if (earnAdapter != null && isLoadMore) {
                    earnAdapter.addOrders(balanceBean.getData());

                } else if (earnAdapter != null && isRefresh) {
                    earnAdapter.refreshOrders(balanceBean.getData());
                } else {
                    earnAdapter = new BalanceDetailFragmentAdapter(getSelfContext(), balanceBean.getData());
                    recyclerView.setAdapter(earnAdapter);
                }

                // A list left with no rows falls back to child 1.
                if (earnAdapter.getItemCount()==0){
                    wendaPage.setDisplayedChild(1);
                }

            }else {
                // A null response shows child 1 only on refresh. During load-more, the rows
                // already shown stay.
                if (isRefresh) {
                    wendaPage.setDisplayedChild(1);
                }
            }
        }
    }

    /**
     * 滑动到低部
     *
     * @param recyclerView_Comments
     * @return
     */
    protected boolean isSlideToBottom(RecyclerView recyclerView_Comments) {
        if (recyclerView_Comments == null) return false;
        // True when the visible extent plus the scroll offset reaches the total range. With extent
        // 1000, offset 2000 and range 3000 the result is true; a list shorter than the screen is
        // also at the bottom.
        if (recyclerView_Comments.computeVerticalScrollExtent() + recyclerView_Comments.computeVerticalScrollOffset() >= recyclerView_Comments.computeVerticalScrollRange())
            return true;
        return false;
    }

    @Override
    public void setPayList(BalanceBean balanceBeanPay) {
        // Same flow as setReceiveList, for the 支付 tab and payAdapter.
        if (tag.equals("支付")) {
            isLoading = false;
            if (balanceBeanPay != null) {
                if (isRefresh && (balanceBeanPay.getData() == null || balanceBeanPay.getData().size()==0)) {
                    wendaPage.setDisplayedChild(1);
                    return;
                }
                //设置是否还有更多数据
                if (balanceBeanPay.getData().size() < 10) {
                    noMore = true;
                }
                wendaPage.setDisplayedChild(2);
                if (payAdapter != null && isLoadMore) {
                    payAdapter.addOrders(balanceBeanPay.getData());

                } else if (payAdapter != null && isRefresh) {
                    payAdapter.refreshOrders(balanceBeanPay.getData());
                } else {
                    payAdapter = new BalanceDetailFragmentAdapter(getSelfContext(), balanceBeanPay.getData());
                    recyclerView.setAdapter(payAdapter);
                }

                if (payAdapter.getItemCount()==0){
                    wendaPage.setDisplayedChild(1);
                }

            }else {
                if (isRefresh) {
                    wendaPage.setDisplayedChild(1);
                }
            }
        }
    }

    @Override
    public void setAllList(BalanceBean balanceBeanAll) {
        // Same flow as setReceiveList, for the 全部 tab and allAdapter.
        if (tag.equals("全部")) {
            isLoading = false;
            if (balanceBeanAll != null) {
                if (isRefresh && (balanceBeanAll.getData() == null || balanceBeanAll.getData().size()==0)) {
                    wendaPage.setDisplayedChild(1);
                    return;
                }
                //设置是否还有更多数据
                if (balanceBeanAll.getData().size() < 10) {
                    noMore = true;
                }
                wendaPage.setDisplayedChild(2);
                if (allAdapter != null && isLoadMore) {
                    allAdapter.addOrders(balanceBeanAll.getData());

                } else if (allAdapter != null && isRefresh) {
                    allAdapter.refreshOrders(balanceBeanAll.getData());
                } else {
                    allAdapter = new BalanceDetailFragmentAdapter(getSelfContext(), balanceBeanAll.getData());
                    recyclerView.setAdapter(allAdapter);
                }

                if (allAdapter.getItemCount()==0){
                    wendaPage.setDisplayedChild(1);
                }

            }else {
                if (isRefresh) {
                    wendaPage.setDisplayedChild(1);
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_balance_detail, container, false);
        initView(view);
        return view;
    }

    public void onLoadMore() {
        // The flags are set before the request so that the response appends rather than replaces.
        isLoadMore = true;
        isRefresh = false;
        isLoading = true;
        // Incremented before use, so the first load-more requests offset 10.
        currPage++;
        if (tag.equals("全部")) {
            LoggerUtils.showEventBusLog("当前的tag是什么啊？" + tag);
            presenter.getAllList(currPage * 10);
        } else if (tag.equals("收入")) {
            LoggerUtils.showEventBusLog("当前的tag是什么啊？" + tag);
            presenter.getReceiveList(currPage * 10);
        } else if (tag.equals("支付")) {
            LoggerUtils.showEventBusLog("当前的tag是什么啊？" + tag);
            presenter.getPayList(currPage * 10);
        }

    }

    private void initView(View view) {
        DefaultEmptyPage defaultEmptyPage = ViewUtil.findById(view, R.id.default_empty);
        defaultEmptyPage.setDescribe("暂无数据");
        wendaPage = ViewUtil.findById(view, R.id.wenda_page);
        recyclerView = ViewUtil.findById(view, R.id.recycler_fragment_balance_detail);
        recyclerView.setLayoutManager(new LinearLayoutManager(getSelfContext()));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // onScrolled fires on every scroll step, so noMore stops requests after the last
                // page and isLoading while a page is pending.
                if (isSlideToBottom(recyclerView) && !noMore && !isLoading) {
                    onLoadMore();
                }
            }
        });

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Child 0 is shown until the first list callback picks child 1 or 2.
        wendaPage.setDisplayedChild(0);
        if (tag.equals("全部")) {
            LoggerUtils.showEventBusLog("当前的tag是什么啊？" + tag);
            presenter.getAllList(start);
        } else if (tag.equals("收入")) {
            LoggerUtils.showEventBusLog("当前的tag是什么啊？" + tag);
            presenter.getReceiveList(start);
        } else if (tag.equals("支付")) {
            LoggerUtils.showEventBusLog("当前的tag是什么啊？" + tag);
            presenter.getPayList(start);
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tag must be set here, before onActivityCreated and the list callbacks compare it.
        tag = getArguments().getString("tag");

    }
}
