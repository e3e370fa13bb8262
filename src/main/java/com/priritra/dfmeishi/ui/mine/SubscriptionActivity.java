/*
 * Shows a two-tab grid of subscription items: tab 0 asks the presenter for magazine data and shows
 * it through magazineAdapter, tab 1 asks for electronic items and shows them through
 * electronicAdapter. tabIndex is the state they share; the tab listener, the swipe refresh and the
 * bottom text's click handler all read it to pick which list to reload or which screen to open.
 * Results come back through showMagazineList and showElectronicList, which swap between the grid
 * and the empty view. Tapping an item opens a detail screen with that item's fields passed in a
 * Bundle.
 */
package com.priritra.dfmeishi.ui.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import e.d.a.c.a.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.tabs.TabLayout;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.PayYearDZKBean;
import com.priritra.dfmeishi.bean.SubScriptionBean;
import com.priritra.dfmeishi.ui.ebook.EBookListActivity;
import com.priritra.dfmeishi.ui.ebook.MagazineListActivity;
import com.priritra.dfmeishi.ui.home.AnnualElectronicJournalActivity;
import com.priritra.dfmeishi.ui.home.ElectronicJournalActivity;

import com.priritra.dfmeishi.adapter.ElectronicAdapter;
import com.priritra.dfmeishi.adapter.subscription.MagazineAdapter;
import com.priritra.dfmeishi.base.BaseActivity;
import com.priritra.dfmeishi.mvp.presenter.SubscriptionPresenter;
import com.priritra.dfmeishi.mvp.view.SubscriptionView;
import com.priritra.dfmeishi.utils.Navigator;
import com.priritra.dfmeishi.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionActivity extends BaseActivity<SubscriptionPresenter> implements SubscriptionView, View.OnClickListener {
    public TabLayout tabLayout;
    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView recyclerView;
    public RelativeLayout emptyView;
    public TextView subscribeText;

    public MagazineAdapter magazineAdapter;
    public ElectronicAdapter electronicAdapter;
    /**
     * Position of the selected tab, 0 or 1. It starts at 0, so initTabs highlights the first tab
     * and getNewsData loads the magazine list first.
     */
    public int tabIndex = 0;
    /**
     * Filled only by initTabs; its size sets how many tabs are built.
     */
    public List<String> tabTitles = new ArrayList<>();


    @Override
    public void showMessage(String message) {
        // Stops the pull-to-refresh spinner, which would otherwise keep spinning when a load ends
        // in an error message instead of a list callback.
        swipeRefresh.setRefreshing(false);
        ToastUtils2.show(this, message);
    }

    @Override
    public void getNewsData() {
        // Uses the adapters and views that initView creates, so initView has to have run before
        // this method.
        setupList(tabIndex);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads whichever tab is selected; setupList also resets the layout
                // manager and the adapter each time.
                setupList(tabIndex);

            }
        });

        magazineAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The same classid goes into both "publish_year" and "year", with the fixed type 1
                // and the price as a string.
                bundle.putString("publish_year", magazineAdapter.getData().get(position).getClassid());
                bundle.putInt("type", 1);
                bundle.putString("year", magazineAdapter.getData().get(position).getClassid());
                bundle.putString("publish_title", magazineAdapter.getData().get(position).getTitle());
                bundle.putString("price", magazineAdapter.getData().get(position).getPrice());
                Navigator.Companion.startActivity(SubscriptionActivity.this, MagazineListActivity.class, false,bundle);

            }
        });

        electronicAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The classid string is parsed as an int here, unlike the magazine branch; a
                // non-numeric classid throws NumberFormatException.
                bundle.putInt("publish_year", Integer.valueOf(electronicAdapter.getData().get(position).getClassid()));
                bundle.putString("elc_title", electronicAdapter.getData().get(position).getTitle());
                getContext();
                Navigator.Companion.startActivity(SubscriptionActivity.this, ElectronicJournalActivity.class, false, bundle);

            }
        });

    }

    @Override
    public void initView() {
        setTranslucentStatus(true);
        // Both adapters exist before initTabs, because any later tab switch calls setupList and
        // binds one of them.
        magazineAdapter = new MagazineAdapter();
        electronicAdapter = new ElectronicAdapter();
        tabLayout = findViewById(R.id.tab_label);
        swipeRefresh = findViewById(R.id.swipe_Sub);
        recyclerView = findViewById(R.id.ry_Sub);
        emptyView = findViewById(R.id.rl_sub);
        subscribeText = findViewById(R.id.tv_sub);
        // Handled by onClick, which picks its target screen from tabIndex.
        subscribeText.setOnClickListener(this);
        initTabs();


    }



    @Override
    public View setContentLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_subscription, null);
    }

    @Override
    public SubscriptionPresenter createPresenter() {
        return new SubscriptionPresenter(this);
    }

    public final void addTabListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Storing the position lets a later pull-to-refresh or a click on the bottom text
                // act on this tab.
                int tag = tab.getPosition();
                tabIndex = tag;
                View view = tab.getCustomView();
                // The list loads only inside this check, so a tab without a custom view would be
                // restyled and loaded by nobody; every tab built in initTabs has one.
                if (null != view) {
                    TextView tvTabTitle = view.findViewById(R.id.item_tab_tv);
                    tvTabTitle.setTextColor(getResources().getColor(R.color.color_E60039));
                    View bg = view.findViewById(R.id.item_tab_img);
                    bg.setVisibility(View.VISIBLE);
                    // Positions other than 0 and 1 load nothing.
                    if (tag == 0) {
                        setupList(tag);
                    } else if (tag == 1) {
                        setupList(tag);
                    }

                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

                // Mirrors onTabSelected: the title goes back to the unselected colour and the
                // highlight image is hidden but still takes up its space.
                View view = tab.getCustomView();
                if (null != view) {
                    TextView tvTabTitle = view.findViewById(R.id.item_tab_tv);
                    tvTabTitle.setTextColor(getResources().getColor(R.color.color_1B1B1B));
                    View bg = view.findViewById(R.id.item_tab_img);
                    bg.setVisibility(View.INVISIBLE);
                }

            }

            // Tapping the selected tab again does nothing; reloading happens only through the
            // swipe gesture.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    public final void initTabs() {
        tabTitles.add("《厨艺画报》电子版");
        tabTitles.add("《味道世界》电子杂志");
        for (int i = 0; i < tabTitles.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab(); // 新建Tab标签
            View view = LayoutInflater.from(this).inflate(R.layout.tab_search_text_icon, null); // 设置选项布局
            TextView tvTabTitle = view.findViewById(R.id.item_tab_tv);
            View bg = view.findViewById(R.id.item_tab_img);

            // The starting styling is chosen from tabIndex rather than from the listener, because
            // the listener is not registered until after the loop.
            if (i == tabIndex) {
                tvTabTitle.setTextColor(getResources().getColor(R.color.color_E60039));
                bg.setVisibility(View.VISIBLE);
            } else {
                tvTabTitle.setTextColor(getResources().getColor(R.color.color_1B1B1B));
                bg.setVisibility(View.INVISIBLE);
            }

            tvTabTitle.setText(tabTitles.get(i));
            tab.setCustomView(view); // 给选项添加布局
            tabLayout.addTab(tab); // 选项显示到 TabLayout 中
        }

        //去掉默认指示器颜色
        tabLayout.setSelectedTabIndicatorColor(0);
        tabLayout.setFocusableInTouchMode(false);
        tabLayout.setSelectedTabIndicator(null);
        // The listener is attached only after every tab is added. TabLayout selects the first tab
        // added, and that selection happens before the listener exists, so it does not start a
        // load; the first load comes from getNewsData.
        addTabListener();
    }

    /**
     * Starts the request first and then swaps in a fresh two-column grid and the matching adapter;
     * the data arrives later through showMagazineList or showElectronicList. Any tag other than 0
     * or 1 leaves the list unchanged.
     */
    public final void setupList(int tag) {
        if (tag == 0) {
            presenter.loadMagazine();
            recyclerView.setLayoutManager(new GridLayoutManager(this,2));
            recyclerView.setAdapter(magazineAdapter);

        } else if (tag == 1) {
            presenter.loadElectronic();
            recyclerView.setLayoutManager(new GridLayoutManager(this,2));
            recyclerView.setAdapter(electronicAdapter);


        }


    }

    @Override
    public void showMagazineList(SubScriptionBean subScriptionBean) {
        swipeRefresh.setRefreshing(false);
        // A null bean, null data or an empty list all hide the grid and show the empty view. While
        // the grid is hidden, pull-to-refresh cannot be used, so a reload only happens by
        // switching tabs.
        if (subScriptionBean != null && subScriptionBean.getData() != null) {
            if (subScriptionBean.getData().size() > 0) {
                swipeRefresh.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                // setNewInstance replaces the adapter's whole data set with this list instead of
                // appending to it.
                magazineAdapter.setNewInstance(subScriptionBean.getData());

            } else {
                swipeRefresh.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);

            }
        } else {
            swipeRefresh.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void showElectronicList(PayYearDZKBean payYearDZKBean) {
        swipeRefresh.setRefreshing(false);
        if (payYearDZKBean.getData() != null) {
            if (payYearDZKBean.getData().size() > 0) {
                swipeRefresh.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                electronicAdapter.setNewInstance(payYearDZKBean.getData());

            } else {
                swipeRefresh.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);

            }
        } else {
            swipeRefresh.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sub:
                // Tab 0 opens EBookListActivity with type 1; any other tab opens
                // AnnualElectronicJournalActivity with no extras.
                if(tabIndex == 0){
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    Navigator.Companion.startActivity(this, EBookListActivity.class, false,bundle);
                }else {
                    Navigator.Companion.startActivity(this, AnnualElectronicJournalActivity.class, false,null);
                }

                break;
            default:
                break;

        }

    }
}
