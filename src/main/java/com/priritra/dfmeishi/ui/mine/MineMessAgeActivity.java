/*
 * Shows the user's messages in four tabs: interactive, system, order and income/expense. The tabs
 * share one RecyclerView, one empty-state view (tvHide) and one paging offset. Selecting a tab
 * resets the offset, swaps in that tab's adapter and asks MineMessagePresenter for the first
 * batch. Scrolling to the end adds 10 to the offset and asks for the next batch. Replies come back
 * through four MineMessageView callbacks. Each one drops data for a tab that is no longer current,
 * then replaces or extends its adapter's list and tells the load-more module whether more may
 * follow. Unread flags from the Intent decide which tabs start with a red dot.
 */
package com.priritra.dfmeishi.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.DetailedResultBean;
import com.priritra.dfmeishi.bean.InteractiveMessageBean;
import com.priritra.dfmeishi.bean.OrderResultBean;
import com.priritra.dfmeishi.bean.SystemResultBean;
import com.priritra.dfmeishi.ui.wechatMoments.WorkDetailsActivity;

import com.priritra.dfmeishi.adapter.InteractiveMessageAdapter;
import com.priritra.dfmeishi.adapter.OrderMessageAdapter;
import com.priritra.dfmeishi.adapter.PayDetailAdapter;
import com.priritra.dfmeishi.adapter.SystemMessageAdapter;
import com.priritra.dfmeishi.base.BaseActivity;
import com.priritra.dfmeishi.mvp.presenter.MineMessagePresenter;
import com.priritra.dfmeishi.mvp.view.MineMessageView;
import com.priritra.dfmeishi.utils.Navigator;
import com.priritra.dfmeishi.utils.ToastUtils2;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class MineMessAgeActivity extends BaseActivity<MineMessagePresenter> implements MineMessageView {

    RecyclerView recyclerView;
    List<String> tabTitles = new ArrayList<>();
    TabLayout tabLayout;
    PayDetailAdapter payAdapter;
    SystemMessageAdapter systemAdapter;
    InteractiveMessageAdapter interactiveAdapter;
    OrderMessageAdapter orderAdapter;
    TextView tvHide;
    /**
     * Holds an item offset, not a page number: 0 for the first batch, then 10, 20 and so on. It is
     * shared by all four tabs and reset only in showTab. The reply callbacks test pageIndex == 0
     * to decide whether a batch replaces the list or is appended to it.
     */
    private int pageIndex = 0;
    /** Index of the tab on screen; replies for any other tab are ignored. */
    private int currentTab = 0;
    /**
     * Unread flags read from the Intent extras. Only the value 1 marks a tab, and a missing extra
     * stays at -1.
     */
    private int discussFlag = -1;
    private int noticeFlag = -1;
    private int orderFlag = -1;
    private int noreadPayFlag = -1;

    @Override
    public View setContentLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_mine_mess_age, null);
    }

    @Override
    public MineMessagePresenter createPresenter() {
        return new MineMessagePresenter(this);
    }

    @Override
    public void showMessage(String msg) { ToastUtils2.show(this, msg); }

    /**
     * The tab listener is attached only after every tab has been added, so TabLayout's selection
     * of the first tab does not reach it. This direct showTab(0) does that first load instead. The
     * load-more and item-click listeners are attached after that.
     */
    @Override
    public void getNewsData() { showTab(0); setupListeners(); }

    @Override
    public void initView() {
        setTranslucentStatus(true);
        // 获取Intent中的flag值
        Intent intent = getIntent();
        // The flags are read before initTabs runs at the end of this method, because initTabs uses
        // them to decide which red dots to show.
        noticeFlag = intent.getIntExtra("notice", -1);
        orderFlag = intent.getIntExtra("order", -1);
        discussFlag = intent.getIntExtra("discuss", -1);
        noreadPayFlag = intent.getIntExtra("noread_pay", -1);
        tabLayout = findViewById(R.id.my_message_tab);
        recyclerView = findViewById(R.id.message_post);
        tvHide = findViewById(R.id.tv_hide);
        payAdapter = new PayDetailAdapter();
        systemAdapter = new SystemMessageAdapter();
        interactiveAdapter = new InteractiveMessageAdapter();
        orderAdapter = new OrderMessageAdapter();
        initTabs();
    }

    private void initTabs() {
        tabTitles.add("互动消息");
        tabTitles.add("系统通知");
        tabTitles.add("订单助手");
        tabTitles.add("收支助手");
        // Builds one custom view per title. Each view has the title text, an underline view that
        // replaces the hidden indicator, and a red-dot view (hideView).
        for (int i = 0; i < tabTitles.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            // 使用LayoutInflater加载自定义的TabItem布局
            View customView = LayoutInflater.from(this).inflate(R.layout.tab_message_text_icon, null);
            TextView titleView = customView.findViewById(R.id.tv_message_title);
            TextView hideView = customView.findViewById(R.id.tv_message_hide);
            // Dot rule: tab 0 never shows its dot, even when discussFlag is 1, because it opens
            // already selected. Tabs 1 to 3 show the dot only when their own flag equals 1.
            View tabView = customView.findViewById(R.id.item_tab_view);

            //初始化选中状态
            if (i == 0) {
                // Tab 0 starts red and underlined to match TabLayout's default selection of the
                // first tab added. The others start grey with the underline invisible.
                titleView.setTextColor(getResources().getColor(R.color.color_E60039));
                tabView.setVisibility(View.VISIBLE);
            } else {
                titleView.setTextColor(getResources().getColor(R.color.color_1B1B1B));
                tabView.setVisibility(View.INVISIBLE);
            }

            // **动态设置小红点的可见性**
            if (i == 0 && discussFlag == 1) {
                // 第一个TAB默认选中，不显示红点
                hideView.setVisibility(View.INVISIBLE); // 不显示
            } else if (i == 1 && noticeFlag == 1) {
                hideView.setVisibility(View.VISIBLE); // 显示
            } else if (i == 2 && orderFlag == 1) {
                hideView.setVisibility(View.VISIBLE); // 显示
            } else if (i == 3 && noreadPayFlag == 1) {
                hideView.setVisibility(View.VISIBLE); // 显示
            } else {
                hideView.setVisibility(View.INVISIBLE); // 不显示
            }

            // 设置标题
            titleView.setText(tabTitles.get(i));
            tab.setCustomView(customView);
            // 添加到TabLayout
            tabLayout.addTab(tab);
        }

        // 隐藏TabLayout的指示器
        tabLayout.setSelectedTabIndicatorColor(0);
        // Clearing both the colour and the drawable leaves the custom underline as the only mark
        // of the selected tab.
        tabLayout.setSelectedTabIndicator(null);

        // 确保在添加TAB后设置监听器
        setupTabListener();
    }

    // 设置Tab监听
    private void setupTabListener() {
        // Selecting a tab turns its title red, shows the underline, hides its dot and reloads it
        // through showTab. Unselecting only restores the grey title and hides the underline, so a
        // cleared dot does not come back. Reselecting the current tab does nothing, so it does not
        // reload.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int tabPosition = tab.getPosition();
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView titleView = customView.findViewById(R.id.tv_message_title);
                    TextView hideView = customView.findViewById(R.id.tv_message_hide);
                    View tabView = customView.findViewById(R.id.item_tab_view);
                    titleView.setTextColor(getResources().getColor(R.color.color_E60039));
                    tabView.setVisibility(View.VISIBLE);
                    hideView.setVisibility(View.INVISIBLE);
                    // All four branches call showTab with the same position, so a position outside
                    // 0 to 3 loads nothing.
                    if (tabPosition == 0) {
                        // 切换到对应的布局
                        showTab(tabPosition);
                    } else if (tabPosition == 1) {
                        showTab(tabPosition);
                    } else if (tabPosition == 2) {
                        showTab(tabPosition);
                    } else if (tabPosition == 3) {
                        showTab(tabPosition);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView titleView = customView.findViewById(R.id.tv_message_title);
                    View tabView = customView.findViewById(R.id.item_tab_view);
                    titleView.setTextColor(getResources().getColor(R.color.color_1B1B1B));
                    tabView.setVisibility(View.INVISIBLE);
                }

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // 当前TAB被重新选中时调用
            }
        });
    }

    // 根据TAB位置切换布局
    private void showTab(int tabPosition) {
        // pageIndex and currentTab are set before the request is made. A late reply for the
        // previous tab then fails its callback's currentTab check, and the new tab's reply is
        // treated as a first batch.
        pageIndex = 0;
        currentTab = tabPosition;
        // Tabs 0 and 1 pass a literal 0 and set the adapter after the request. Tabs 2 and 3 pass
        // pageIndex, which is also 0 here, and set the adapter first. Every switch installs a new
        // vertical LinearLayoutManager.
        if (tabPosition == 0) {
            presenter.loadInteractiveMessages(0);
            recyclerView.setAdapter(interactiveAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        } else if (tabPosition == 1) {
            presenter.loadSystemMessages(0);
            recyclerView.setAdapter(systemAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        } else if (tabPosition == 2) {
            recyclerView.setAdapter(orderAdapter);
            presenter.loadOrderMessages(pageIndex);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        } else if (tabPosition == 3) {
            recyclerView.setAdapter(payAdapter);
            presenter.loadPayDetails(pageIndex);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        }
    }

    // 设置监听器
    private void setupListeners() {
        // Each adapter gets its own load-more listener, and each adds 10 to the shared pageIndex
        // before requesting the next batch of its own kind. Example: after a full first batch of
        // interactive messages, scrolling to the end requests offset 10, and then 20 on the next
        // full batch.
        if (interactiveAdapter != null) {
            interactiveAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    pageIndex += 10; // 偏移量增加一页（10条）
                    // 加载更多数据
                    presenter.loadInteractiveMessages(pageIndex);
                }
            });
            // Opens WorkDetailsActivity for the tapped interactive message. It reads the label id
            // and the label from the adapter's current list at that position and passes them as
            // "id" and "label".
            interactiveAdapter.setOnItemClickListener((adapter, view, position) -> {
                Bundle bundle = new Bundle();
                bundle.putString("id", interactiveAdapter.getData().get(position).getLabel_id());
                bundle.putString("label", interactiveAdapter.getData().get(position).getLabel());
                Navigator.Companion.startActivity(MineMessAgeActivity.this, WorkDetailsActivity.class, false, bundle);
            });
        }
        if (orderAdapter != null) {
            orderAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    pageIndex += 10; // 偏移量增加一页（10条）
                    // 加载更多数据
                    presenter.loadOrderMessages(pageIndex);
                }
            });
            // A tapped order message opens OrderDetailsActivity with that message's id as the
            // orderId extra. System and pay items get no click handler in this method.
            orderAdapter.setOnItemClickListener((adapter, view, position) -> {
                Intent intent = new Intent(MineMessAgeActivity.this, OrderDetailsActivity.class);
                intent.putExtra("orderId", orderAdapter.getData().get(position).getId());
                startActivity(intent);
            });
        }
        if (systemAdapter != null) {
            systemAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    pageIndex += 10; // 偏移量增加一页（10条）
                    // 加载更多数据
                    presenter.loadSystemMessages(pageIndex);
                }
            });
        }
        if (payAdapter != null) {
            payAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    pageIndex += 10; // 偏移量增加一页（10条）
                    // 加载更多数据
                    presenter.loadPayDetails(pageIndex);
                }
            });
        }
    }

    @Override
    public void onSystemResults(SystemResultBean systemResultBean) {
        // A reply that arrives after the user has left tab 1 is discarded, so it cannot change
        // systemAdapter's paging state or the shared tvHide view.
        if (currentTab != 1) return;
        if (systemResultBean != null && systemResultBean.getData() != null) {
            // Load-more is switched back on for every reply with non-null data, before the end or
            // complete call below sets its state for this batch.
            systemAdapter.getLoadMoreModule().setEnableLoadMore(true);
            // The first batch (offset 0) goes through setNewInstance, and later batches go through addData. In both
            // cases a batch under 10 items takes a different call from a full one. For example, at
            // offset 10 a batch of 4 takes loadMoreEnd() and a batch of 10 takes loadMoreComplete().
            if (pageIndex == 0) {
                if (systemResultBean != null && systemResultBean.getData().size() > 0) {
                    systemAdapter.setNewInstance(systemResultBean.getData());
                    if (systemResultBean.getData().size() < 10) systemAdapter.getLoadMoreModule().loadMoreEnd(true);
                    else systemAdapter.getLoadMoreModule().loadMoreComplete();
                    tvHide.setVisibility(View.GONE);
                } else {
                    // An empty first batch shows tvHide, clears the list with setNewInstance(null)
                    // and ends load-more. A null reply or null data takes the outer else instead:
                    // it shows tvHide but leaves the adapter's old contents in place.
                    tvHide.setVisibility(View.VISIBLE);
                    systemAdapter.setNewInstance(null);
                    systemAdapter.getLoadMoreModule().loadMoreEnd(true);
                }
            } else if (systemResultBean.getData() != null && systemResultBean.getData().size() > 0) {
                // At offset 20, a batch of 10 is appended and loadMoreComplete allows another
                // request, at offset 30. An empty later batch appends nothing and only ends
                // load-more.
                systemAdapter.addData(systemResultBean.getData());
                if (systemResultBean.getData().size() < 10) systemAdapter.getLoadMoreModule().loadMoreEnd();
                else systemAdapter.getLoadMoreModule().loadMoreComplete();
            } else { systemAdapter.getLoadMoreModule().loadMoreEnd(); } }
        else { tvHide.setVisibility(View.VISIBLE); }
    }

    @Override
    public void onOrderResults(OrderResultBean orderResultBean) {
        // Follows the same flow as onSystemResults, but for tab 2 and orderAdapter. A first batch
        // at offset 0 replaces the list, later batches are appended, and fewer than 10 items end
        // paging.
        if (currentTab != 2) return;
        if (orderResultBean != null && orderResultBean.getData() != null) {
            orderAdapter.getLoadMoreModule().setEnableLoadMore(true);
            if (pageIndex == 0) {
                // Example: a first reply with 3 orders shows them, hides tvHide and ends paging,
                // because 3 < 10. A first reply with 0 orders shows tvHide and an empty list
                // instead.
                if (orderResultBean != null && orderResultBean.getData().size() > 0) {
                    orderAdapter.setNewInstance(orderResultBean.getData());
                    if (orderResultBean.getData().size() < 10) orderAdapter.getLoadMoreModule().loadMoreEnd(true);
                    else orderAdapter.getLoadMoreModule().loadMoreComplete();
                    tvHide.setVisibility(View.GONE);
                } else {
                    tvHide.setVisibility(View.VISIBLE);
                    orderAdapter.setNewInstance(null);
                    orderAdapter.getLoadMoreModule().loadMoreEnd(true);
                }
            } else if (orderResultBean.getData() != null && orderResultBean.getData().size() > 0) {
                orderAdapter.addData(orderResultBean.getData());
                if (orderResultBean.getData().size() < 10) orderAdapter.getLoadMoreModule().loadMoreEnd();
                else orderAdapter.getLoadMoreModule().loadMoreComplete();
            } else { orderAdapter.getLoadMoreModule().loadMoreEnd(); } }
        else { tvHide.setVisibility(View.VISIBLE); }
    }

    @Override
    public void onInteractiveMessages(InteractiveMessageBean bean) {
        // Tab 0's version of the same flow. It runs for the first load from getNewsData as well as
        // for later selections and load-mores of the interactive tab.
        if (currentTab != 0) return;
        if (bean != null && bean.getData() != null) {
            interactiveAdapter.getLoadMoreModule().setEnableLoadMore(true);
            if (pageIndex == 0) {
                if (bean != null && bean.getData().size() > 0) {
                    interactiveAdapter.setNewInstance(bean.getData());
                    // A full first batch of 10 calls loadMoreComplete. Reaching the end of the
                    // list then raises pageIndex to 10 and requests the next batch through the
                    // interactive load-more listener.
                    if (bean.getData().size() < 10) interactiveAdapter.getLoadMoreModule().loadMoreEnd(true);
                    else interactiveAdapter.getLoadMoreModule().loadMoreComplete();
                    tvHide.setVisibility(View.GONE);
                } else {
                    tvHide.setVisibility(View.VISIBLE);
                    interactiveAdapter.setNewInstance(null);
                    interactiveAdapter.getLoadMoreModule().loadMoreEnd(true);
                }
            } else if (bean.getData() != null && bean.getData().size() > 0) {
                interactiveAdapter.addData(bean.getData());
                if (bean.getData().size() < 10) interactiveAdapter.getLoadMoreModule().loadMoreEnd();
                else interactiveAdapter.getLoadMoreModule().loadMoreComplete();
            } else { interactiveAdapter.getLoadMoreModule().loadMoreEnd(); } }
        else { tvHide.setVisibility(View.VISIBLE); }
    }

    @Override
    public void onDetailedResults(DetailedResultBean detailedResultBean) {
        // Tab 3's version of the same flow, filling payAdapter with income and expense details.
        if (currentTab != 3) return;
        if (detailedResultBean != null && detailedResultBean.getData() != null) {
            payAdapter.getLoadMoreModule().setEnableLoadMore(true);
            if (pageIndex == 0) {
                if (detailedResultBean != null && detailedResultBean.getData().size() > 0) {
                    payAdapter.setNewInstance(detailedResultBean.getData());
                    // For example, a first reply of 12 records fills the list and keeps paging
                    // open, because 12 is not below 10. The next load-more then asks
                    // loadPayDetails for offset 10.
                    if (detailedResultBean.getData().size() < 10) payAdapter.getLoadMoreModule().loadMoreEnd(true);
                    else payAdapter.getLoadMoreModule().loadMoreComplete();
                    tvHide.setVisibility(View.GONE);
                } else {
                    tvHide.setVisibility(View.VISIBLE);
                    payAdapter.setNewInstance(null);
                    payAdapter.getLoadMoreModule().loadMoreEnd(true);
                }
            } else if (detailedResultBean.getData() != null && detailedResultBean.getData().size() > 0) {
                // Later batches are appended after the existing records. If this batch is short,
                // for example 7 records at offset 10, the list ends at 19 entries and no more
                // requests follow.
                payAdapter.addData(detailedResultBean.getData());
                if (detailedResultBean.getData().size() < 10) payAdapter.getLoadMoreModule().loadMoreEnd();
                else payAdapter.getLoadMoreModule().loadMoreComplete();
            } else { payAdapter.getLoadMoreModule().loadMoreEnd(); } }
        else { tvHide.setVisibility(View.VISIBLE); }
    }
}
