/*
 * Shows book lists under a fixed row of 15 category tabs, opening on the tab index given by the
 * "position" extra. initView builds the tab data, and initAdministrationData then calls setupTabs
 * and bindTabListener in turn. The position field is shared state: onResume, pull-to-refresh and
 * tab selection all load the list for adminGridList.get(position). The presenter answers through
 * showBoutiqueList, which switches between the list and an empty-state text, or through
 * showMessage.
 */
package com.priritra.dfmeishi.ui.ebook;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.AdministrationGridBean;
import com.priritra.dfmeishi.bean.BookListBean;

import com.priritra.dfmeishi.adapter.BookListAdapter;
import com.priritra.dfmeishi.base.BaseActivity;
import com.priritra.dfmeishi.mvp.presenter.BoutiquePresenter;
import com.priritra.dfmeishi.mvp.view.BoutiqueView;
import com.priritra.dfmeishi.utils.Navigator;
import com.priritra.dfmeishi.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 类名称：BoutiqueBooksActivity
 */
public class BoutiqueBooksActivity extends BaseActivity<BoutiquePresenter> implements BoutiqueView {


    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public TextView emptyView;
    public TabLayout tabLayout;

    public BookListAdapter adapter;
    /**
     * Fixed category data; each entry's id string, "2" through "16", is the value sent to the
     * presenter for its tab.
     */
    public List<AdministrationGridBean> adminGridList = new ArrayList<>();
    /**
     * Index of the selected tab and of its adminGridList entry. It must stay within 0 to 14, or
     * every get(position) throws.
     */
    public int position;

    @Override
    public View setContentLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_boutique_books, null);
    }

    @Override
    public BoutiquePresenter createPresenter() {
        return new BoutiquePresenter(this);
    }

    @Override
    public void initView() {
        setTranslucentStatus(true);
        // With no extra the screen opens on the first tab, index 0.
        position = getIntent().getIntExtra("position", 0);
        adapter = new BookListAdapter();
        emptyView = findViewById(R.id.tv_hide);
        tabLayout = findViewById(R.id.my_collection_tab);
        refreshLayout = findViewById(R.id.sw_boutique_book);
        recyclerView = findViewById(R.id.rv_boutique_book);
        // Must run after tabLayout is found, because setupTabs and bindTabListener use it straight
        // away.
        initAdministrationData();
    }

    /**
     * This is where the list for the current tab is first requested, and it is requested again
     * each time the screen returns to the foreground, so the list stays current after a detail
     * screen closes.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adminGridList != null){
            presenter.getBookList(adminGridList.get(position).getId(), "1");
        }
    }

    @Override
    public void getNewsData() {
        refreshLayout.setOnRefreshListener(() -> {
            // Refresh reloads whichever tab is selected now, not the one the screen opened on.
            if (adminGridList != null){
                presenter.getBookList(adminGridList.get(position).getId(), "1");
            }
            adapter.getLoadMoreModule().setEnableLoadMore(false);
        });
        // Inside this lambda, position is the tapped row's adapter index, which shadows the
        // tab-index field.
        adapter.setOnItemClickListener((clickedAdapter, view, position) -> {
            // The routing matches BookListActivity: a non-null hurl opens details, and any other
            // row opens its catalogue with type 4 and the row name.
            if (adapter.getData().get(position).getHurl() != null){
                Bundle bundle = new Bundle();
                bundle.putString("id", adapter.getData().get(position).getId());
                Navigator.Companion.startActivity(BoutiqueBooksActivity.this, EbookDetailsActivity.class, false, bundle);
            }else{
                Bundle bundle = new Bundle();
                bundle.putString("id", adapter.getData().get(position).getId());
                bundle.putInt("type", 4);
                bundle.putString("title", adapter.getData().get(position).getName());
                Navigator.Companion.startActivity(BoutiqueBooksActivity.this, BookCatalogueActivity.class, false, bundle);
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void showMessage(String message) {
        if (refreshLayout != null){
            refreshLayout.setRefreshing(false);
        }
        ToastUtils2.show(BoutiqueBooksActivity.this, message);
    }

    @Override
    public void showBoutiqueList(BookListBean newsData) {
        // There are three outcomes. A non-empty list shows the refresh layout. An empty or null
        // list, or a null response or data, hides it and shows emptyView instead.
        if (newsData != null && newsData.getData() != null){
            refreshLayout.setEnabled(true);
            refreshLayout.setRefreshing(false);
            if (newsData.getData().getMagazine_list() != null){
                if (newsData.getData().getMagazine_list().size() > 0){
                    emptyView.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                }else{
                    emptyView.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                }
            }else{
                emptyView.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            }
            // This runs even when the list is null, so a tab switch with no results still clears
            // the previous tab's rows.
            adapter.setNewInstance(newsData.getData().getMagazine_list());
        }else{
            emptyView.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化页卡数据
     */
    public final void initAdministrationData() {
        adminGridList.add(new AdministrationGridBean(R.mipmap.icon_qianting, "前厅管理", "2", 100));
        adminGridList.add(new AdministrationGridBean(R.mipmap.icon_chufang, "厨房管理", "3", 100));
        adminGridList.add(new AdministrationGridBean(R.mipmap.icon_peixun, "培训管理", "4", 100));
        adminGridList.add(new AdministrationGridBean(R.mipmap.icon_yingxiao, "营销策划", "5", 100));
        adminGridList.add(new AdministrationGridBean(R.mipmap.icon_caiwu, "餐饮财务", "6", 100));
        adminGridList.add(new AdministrationGridBean(R.mipmap.icon_yuangong, "员工管理", "7", 100));

        adminGridList.add(new AdministrationGridBean(R.mipmap.icon_qiye, "企业文化", "8", 100));
        adminGridList.add(new AdministrationGridBean(R.mipmap.icon_wuliu, "物流配送", "9", 100));
        adminGridList.add(new AdministrationGridBean(R.mipmap.icon_kehu, "客户管理", "10", 100));
        adminGridList.add(new AdministrationGridBean(R.mipmap.icon_liansuo, "连锁加盟", "11", 100));
        adminGridList.add(new AdministrationGridBean(R.mipmap.icon_kaidian, "开店筹备", "12", 100));
        adminGridList.add(new AdministrationGridBean(R.mipmap.icon_jixiao, "薪酬绩效", "13", 100));

        adminGridList.add(new AdministrationGridBean(R.mipmap.icon_wenshu, "餐饮文书", "14", 100));
        adminGridList.add(new AdministrationGridBean(R.mipmap.icon_anquan, "安全管理", "15", 100));
        adminGridList.add(new AdministrationGridBean(R.mipmap.icon_qita, "其他资料", "16", 100));
        setupTabs();
    }

    public final void bindTabListener() {
        // The tab is selected before the listener is attached, so this first selection starts no
        // request. onResume makes the initial load.
        tabLayout.getTabAt(position).select();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Updating the field here redirects later refreshes and onResume reloads to the
                // new tab.
                position = tab.getPosition();
                View view = tab.getCustomView();

                if (view != null) {
                    TextView tabTextView = view.findViewById(R.id.item_tab_tv);
                    tabTextView.setTextColor(getResources()
                            .getColor(R.color.color_E60039));
                    View indicator = view.findViewById(R.id.item_tab_img);
                    indicator.setVisibility(View.VISIBLE);
                    // The request is made only when the tab has a custom view, which setupTabs
                    // gives every tab.
                    presenter.getBookList(adminGridList.get(position).getId(), "1");
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Restores the idle colour and hides the custom indicator, undoing what
                // onTabSelected applied.
                View view = tab.getCustomView();
                if (view != null) {
                    TextView tabTextView = view.findViewById(R.id.item_tab_tv);
                    tabTextView.setTextColor(getResources()
                            .getColor(R.color.color_1B1B1B));
                    View indicator = view.findViewById(R.id.item_tab_img);
                    indicator.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    public final void setupTabs() {
        for (int i = 0; i < adminGridList.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            View view = LayoutInflater.from(this).inflate(R.layout.tab_search_text_icon, null);
            TextView tabTextView = view.findViewById(R.id.item_tab_tv);
            View indicator = view.findViewById(R.id.item_tab_img);
            // Each tab starts styled as selected or unselected from position, because the listener
            // is not yet attached to apply these styles.
            if (i == position) {
                tabTextView.setTextColor(getResources()
                        .getColor(R.color.color_E60039));
                indicator.setVisibility(View.VISIBLE);
            } else {
                tabTextView.setTextColor(getResources()
                        .getColor(R.color.color_1B1B1B));
                indicator.setVisibility(View.INVISIBLE);
            }
            tabTextView.setText(adminGridList.get(i).getTitle());
            tab.setCustomView(view);
            tabLayout.addTab(tab);
        }
        // Hides the built-in indicator by making it transparent and removing its drawable. The
        // item_tab_img view in each custom tab marks the selection instead.
        tabLayout.setSelectedTabIndicatorColor(0x00000000);
        tabLayout.setFocusableInTouchMode(false);
        tabLayout.setSelectedTabIndicator(null);
        bindTabListener();
    }
}
