/*
 * Shows the user's orders in four tabs (all, unpaid, unshipped, unreceived), with pull-to-refresh
 * and paging by offset in steps of 10. The tab position, the defaultType field and the type passed
 * to loadOrders share the same 0–3 numbering, and loadOrders picks the matching OrderPresenter
 * call. Every load arrives in onOrdersLoaded, which replaces the list when pageOffset is 0 and
 * appends otherwise; a page of fewer than 10 orders marks the end. initView must run before
 * getNewsData, because the adapter and views it creates are wired there, and onResume triggers the
 * first load. Item buttons lead to order details, payment confirmation, payment handling or a
 * WeChat customer-service chat.
 */
package com.priritra.dfmeishi.ui.mine;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.AlipayBean;
import com.priritra.dfmeishi.bean.UserOrder;
import com.priritra.dfmeishi.bean.WXDataBean;
import com.priritra.dfmeishi.ui.shoppingMall.ConfirmPaymentActivity;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.priritra.dfmeishi.adapter.OrderAdapter;
import com.priritra.dfmeishi.base.BaseActivity;
import com.priritra.dfmeishi.mvp.presenter.OrderPresenter;
import com.priritra.dfmeishi.mvp.view.OrderView;
import com.priritra.dfmeishi.utils.AppConfig;
import com.priritra.dfmeishi.utils.DataStore;
import com.priritra.dfmeishi.utils.Navigator;
import com.priritra.dfmeishi.utils.SpUtils;
import com.priritra.dfmeishi.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

public class AllOrderActivity extends BaseActivity<OrderPresenter> implements OrderView {
    private SwipeRefreshLayout refreshLayout;
    private TabLayout tabLayout;
    private RecyclerView orderList;
    private TextView emptyView;

    private List<String> tabTitles = new ArrayList<>();
    private OrderAdapter orderAdapter;
    /**
     * defaultType is the active tab's type (0–3), first taken from the defaultType intent extra.
     * pageOffset is the offset of the last requested page and grows by 10 with each load-more.
     */
    private int defaultType, pageOffset = 0;
    /**
     * Holds the stored JSON that openCustomerService parses to find the chat target.
     */
    private DataStore serviceInfoHelper;

    @Override
    public void onOrdersLoaded(UserOrder userOrder) {
        // Replies with null data are ignored and leave the refresh indicator and the footer as
        // they were.
        if (userOrder != null && userOrder.getData() != null) {
            refreshLayout.setRefreshing(false);
            // Load-more is turned back on with every reply, so a list that reached its end earlier
            // can page again after a refresh.
            orderAdapter.getLoadMoreModule().setEnableLoadMore(true);

            // Offset 0 comes from a refresh, a tab change, a resume or a payment reload at offset
            // 0, so the list is replaced rather than appended.
            if (pageOffset == 0) {
                if (userOrder != null && userOrder.getData().size() > 0) {
                    orderAdapter.setNewInstance(userOrder.getData());
                    // Fewer than 10 orders means there are no more pages. For example, 7 orders
                    // end paging, while exactly 10 leave load-more active for offset 10.
                    if (userOrder.getData().size() < 10) {
                        // In this adapter library the true argument hides the end-of-list footer,
                        // which is used here when the whole list fits on one short first page.
                        orderAdapter.getLoadMoreModule().loadMoreEnd(true);
                    } else {
                        orderAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                    emptyView.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                } else {
                    // An empty first page shows the empty view and hides the refresh layout, so
                    // pull-to-refresh is out of reach until a resume or a tab change loads orders
                    // again.
                    emptyView.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                    orderAdapter.setNewInstance(null);
                    orderAdapter.getLoadMoreModule().loadMoreEnd(true);
                }

            } else {
                if (userOrder.getData() != null && userOrder.getData().size() > 0) {
                    orderAdapter.addData(userOrder.getData());
                    if (userOrder.getData().size() < 10) {
                        orderAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        orderAdapter.getLoadMoreModule().loadMoreComplete();
                    }

                } else {
                    // An empty later page ends paging without adding rows; with no argument, the
                    // end footer stays visible.
                    orderAdapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        }


    }

    @Override
    public void showError(String msg) {
        // Stopping the spinner here keeps a failed refresh from leaving it running.
        refreshLayout.setRefreshing(false);
        ToastUtils2.show(this, msg);
    }

    @Override
    public void getNewsData() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts from offset 0 for the current tab type.
                pageOffset = 0;
                loadOrders(defaultType, pageOffset);
            }
        });

        orderAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(e.d.a.c.a.BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intent intent = new Intent(AllOrderActivity.this, OrderDetailsActivity.class);
                // The position indexes the adapter's current data, which includes rows appended by
                // load-more.
                intent.putExtra("orderId", orderAdapter.getData().get(position).getId());
                startActivity(intent);
            }
        });
        orderAdapter.setOnOrderIdClickListener(new OrderAdapter.OnOrderIdClickListener() {
            @Override
            public void onOrderIdClick(String orderId) {
                Intent intent = new Intent(AllOrderActivity.this, OrderDetailsActivity.class);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
            }
        });
        orderAdapter.getLoadMoreModule().setOnLoadMoreListener(new com.chad.library.adapter.base.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The offset moves forward by the page size of 10 before the request (0, then 10,
                // then 20), and onOrdersLoaded appends because the offset is no longer 0.
                pageOffset = pageOffset + 10;
                loadOrders(defaultType, pageOffset);
            }
        });
        orderAdapter.setOnServiceClickListener(new OrderAdapter.OnServiceClickListener() {
            @Override
            public void onServiceClick() {
                // Users who are not logged in are sent to LoginActivity instead of the chat.
                if (SpUtils.isLogin()) {
                    openCustomerService();
                } else {
                    Navigator.Companion.startActivity(getContext(), LoginActivity.class, false, null);
                }
            }
        });
        orderAdapter.setOnPayClickListener(new OrderAdapter.OnPayClickListener() {
            @Override
            public void onPayClick(String orderId) {
                presenter.handleOrder(orderId);
            }
        });
        orderAdapter.setOnConfirmPayClickListener(new OrderAdapter.OnConfirmPayClickListener() {
            @Override
            public void onConfirmPayClick(String allPrice, String orderId) {
                Intent intent = new Intent(getContext(), ConfirmPaymentActivity.class);
                intent.putExtra("allPrice", allPrice);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
            }
        });
        orderList.setAdapter(orderAdapter);
        orderList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void initView() {
        setTranslucentStatus(true);
        serviceInfoHelper = new DataStore(this);
        // The adapter is created here because getNewsData attaches all of its listeners and sets
        // it on the list.
        orderAdapter = new OrderAdapter();
        // This is read before initTabs, which uses it to colour the starting tab and select it.
        defaultType = getIntent().getIntExtra("defaultType", 0);
        refreshLayout = findViewById(R.id.swipe_all_order);
        tabLayout = findViewById(R.id.my_collection_tab);
        orderList = findViewById(R.id.collection_post);
        emptyView = findViewById(R.id.tv_hide);
        initTabs();
    }

    private void loadOrders(int type, int offset) {
        // A type outside 0–3 sends no request.
        if (type == 0) {
            presenter.loadAllOrders(offset);
        } else if (type == 1) {
            presenter.loadUnpaidOrders(offset);
        } else if (type == 2) {
            presenter.loadUnshippedOrders(offset);
        } else if (type == 3) {
            presenter.loadUnreceivedOrders(offset);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, including the first display, with the current type
        // from offset 0. This is where the first load comes from.
        pageOffset = 0;
        loadOrders(defaultType, pageOffset);
    }

    @Override
    public View setContentLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_all_order, null);
    }

    @Override
    public void onPayResult(AlipayBean alipayBean) {
        if (alipayBean != null) {
            // Reloads the current type at the current pageOffset; at offset 0 this replaces the
            // list with fresh data.
            loadOrders(defaultType, pageOffset);
        }
    }

    @Override
    public OrderPresenter createPresenter() {
        return new OrderPresenter(this);
    }


    private void initTabListener() {
        // The tab is selected before the listener is added, so this selection triggers no load,
        // and the first load comes from onResume. For the same reason, initTabs sets the starting
        // tab's colours itself.
        tabLayout.getTabAt(defaultType).select();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int index = tab.getPosition();
                View mCustomView = tab.getCustomView();
                // Switching tabs changes the type used by refresh, load-more and resume, and
                // restarts from offset 0.
                defaultType = index;
                pageOffset = 0;
                // Every tab built in initTabs has a custom view, so the load below runs for each
                // of the four tabs.
                if (mCustomView != null) {
                    TextView titleTextView = mCustomView.findViewById(R.id.item_tab_tv);
                    titleTextView.setTextColor(getResources().getColor(R.color.color_E60039));
                    View viewBottomLine = mCustomView.findViewById(R.id.item_tab_img);
                    viewBottomLine.setVisibility(View.VISIBLE);
                    if (index == 0 || index == 1 || index == 2 || index == 3) {
                        loadOrders(index, pageOffset);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // The tab being left gets the unselected colour, and its underline is hidden.
                View mCustomView = tab.getCustomView();
                if (mCustomView != null) {
                    TextView titleTextView = mCustomView.findViewById(R.id.item_tab_tv);
                    titleTextView.setTextColor(getResources().getColor(R.color.color_1B1B1B));
                    View viewBottomLine = mCustomView.findViewById(R.id.item_tab_img);
                    viewBottomLine.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initTabs() {
        tabTitles.add("全部");
        tabTitles.add("待支付");
        tabTitles.add("待发货");
        tabTitles.add("待收货");
        // Tabs are added in list order, so index i matches loadOrders type i.
        for (int i = 0; i < tabTitles.size(); i++) {
            TabLayout.Tab customView = tabLayout.newTab();
            TabLayout.Tab mTextTab = customView;
            View rootView = LayoutInflater.from(this).inflate(R.layout.tab_search_text_icon, null);

            TextView titleTextView = rootView.findViewById(R.id.item_tab_tv);
            View viewBottomLine = rootView.findViewById(R.id.item_tab_img);

            if (i == defaultType) {
                titleTextView.setTextColor(getResources().getColor(R.color.color_E60039));
                viewBottomLine.setVisibility(View.VISIBLE);
            } else {
                titleTextView.setTextColor(getResources().getColor(R.color.color_1B1B1B));
                viewBottomLine.setVisibility(View.INVISIBLE);
            }
            titleTextView.setText(tabTitles.get(i));
            mTextTab.setCustomView(rootView);
            tabLayout.addTab(mTextTab);
        }
        // The built-in indicator is removed, and the custom item_tab_img view serves as the
        // underline instead.
        tabLayout.setSelectedTabIndicatorColor(Color.TRANSPARENT);
        tabLayout.setFocusableInTouchMode(false);
        tabLayout.setSelectedTabIndicator(null);
        initTabListener();

    }

    private void openCustomerService() {
        // The chat target comes from JSON held by DataStore, parsed into WXDataBean with Gson.
        WXDataBean serviceInfo = new Gson().fromJson(serviceInfoHelper.getWxData(), WXDataBean.class);
        IWXAPI api = WXAPIFactory.createWXAPI(this, AppConfig.WX_APP_ID);
        // If the installed WeChat fails this check, the method returns without sending anything or
        // telling the user.
        if (api.getWXAppSupportAPI() >= 671090490) { //判断微信版本是否支持客服功能。
            WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
            req.corpId = serviceInfo.getData().getCompany_id(); // 企业ID
            req.url = serviceInfo.getData().getKefu_url();       // 客服URL
            api.sendReq(req);
        }
    }
}
