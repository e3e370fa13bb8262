/*
 * Shows a VIP area screen with two text tabs, a two-column grid and an image banner carried in the
 * grid's header view. Selecting a tab restyles the custom tab views and rebuilds the grid, passing
 * the presenter category 0 for the first tab and 1 otherwise. When the presenter delivers data
 * through onVipSpecialDataLoaded, the banner images and the member list fill the header and the
 * grid. Tapping a grid item opens a course list for that item, while tapping a banner routes by
 * its type code through navigateByType. The banner field is set only in setupRecyclerView, so that
 * method must run before data arrives.
 */
package com.priritra.dfmeishi.ui.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.VipSpecialRecommendBean;
import com.priritra.dfmeishi.bean.VipSpecialRecommendBean.DataBean.BannerBean;
import com.priritra.dfmeishi.ui.ebook.EBookListActivity;
import com.priritra.dfmeishi.ui.ebook.EbookDetailsActivity;
import com.priritra.dfmeishi.ui.menu.RecipeDetailsActivity;
import com.priritra.dfmeishi.ui.mine.LoginActivity;
import com.priritra.dfmeishi.ui.mine.WebviewBActivity;
import com.priritra.dfmeishi.ui.shoppingMall.ProductDetailsActivity;
import com.priritra.dfmeishi.ui.wechatMoments.WorkDetailsActivity;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import com.priritra.dfmeishi.adapter.VipSpecialAdapter;
import com.priritra.dfmeishi.base.BaseActivity;
import com.priritra.dfmeishi.mvp.presenter.VipSpecialPresenter;
import com.priritra.dfmeishi.mvp.view.VipSpecialView;
import com.priritra.dfmeishi.utils.ImageLoader;
import com.priritra.dfmeishi.utils.Navigator;
import com.priritra.dfmeishi.utils.SpUtils;
import com.priritra.dfmeishi.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * VIP专享
 */
public class VipSpecialAreaActivity extends BaseActivity<VipSpecialPresenter> implements VipSpecialView {

    /**
     * Grid of member list items; its layout manager and adapter are set again on every
     * setupRecyclerView call.
     */
    public RecyclerView recyclerView;
    /**
     * Points at the banner inside the most recently inflated header, replaced on each
     * setupRecyclerView call.
     */
    public Banner banner;
    public TabLayout tabLayout;
    /**
     * Starts at 0 to match the first tab, which setupTabs draws as selected.
     */
    public int selectedTabPosition = 0;
    /**
     * Titles in tab order; the index of each title is the tab position later mapped to a presenter
     * type.
     */
    public List<String> tabTitles = new ArrayList<>();

    /**
     * Created once in initView and kept across tab switches, so item clicks always read from the
     * list last given to setNewInstance.
     */
    public VipSpecialAdapter adapter;

    @Override
    public View setContentLayoutView() {
        View view;
        // Inflated with no parent, so the root's layout params are left to whatever the base class
        // attaches it to.
        view = getLayoutInflater().inflate(R.layout.activity_vip_special_area, null);

        return view;
    }

    @Override
    public VipSpecialPresenter createPresenter() {
        // Passes this activity as the view so the presenter can call back onVipSpecialDataLoaded
        // and showToast.
        return new VipSpecialPresenter(this);
    }

    @Override
    public void initView() {
        setTranslucentStatus(true);

        Intent intent = getIntent();

        // Defaults to -1 when the extra is absent.
        int whether_vip = intent.getIntExtra("whether_vip", -1);

        adapter = new VipSpecialAdapter();

        tabLayout = findViewById(R.id.tab_vip_special);
        recyclerView = findViewById(R.id.rv_vip_special);

        // Tabs are built here, but the tab listener is only attached in getNewsData.
        setupTabs();

    }

    /**
     * Builds one custom view per title; the built-in indicator is hidden, so the red text and the
     * visible image are the only selection marks.
     */
    public final void setupTabs() {
        tabTitles.add("厨艺技能类");
        tabTitles.add("经营管理类");

        for (int i = 0; i < tabTitles.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            View tabView = LayoutInflater.from(this).inflate(R.layout.tab_search_text_icon, null);
            TextView tabText = tabView.findViewById(R.id.item_tab_tv);
            View tabImg = tabView.findViewById(R.id.item_tab_img);

            // Position 0 is styled selected up front because no selection callback has run yet.
            if (i == 0) {
                tabText.setTextColor(getResources().getColor(R.color.color_E60039));
                tabImg.setVisibility(View.VISIBLE);
            } else {
                tabText.setTextColor(getResources().getColor(R.color.color_1B1B1B));
                tabImg.setVisibility(View.INVISIBLE);
            }

            // 设置 Tab 文本
            tabText.setText(tabTitles.get(i));
            // 设置自定义视图
            tab.setCustomView(tabView);
            // 添加到 TabLayout
            tabLayout.addTab(tab);
        }

        // Both a transparent color and a null drawable are set so no underline shows under any
        // tab.
        tabLayout.setSelectedTabIndicatorColor(Color.TRANSPARENT);
        tabLayout.setFocusableInTouchMode(false);
        tabLayout.setSelectedTabIndicator(null);
    }

    /**
     * Maps the tab position to a presenter type: 0 gives type 0, any other position (here only 1)
     * gives type 1.
     */
    public final void setupRecyclerView(int whichTabCheck) {
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        if (whichTabCheck != 0) {
            presenter.setType(1);
        } else {
            presenter.setType(0);
        }

        recyclerView.setAdapter(adapter);

        // A fresh header is inflated on every call and passed to setHeaderView, and the banner
        // field is then pointed at the banner inside it.
        View inflate = LayoutInflater.from(this).inflate(R.layout.activity_case_list_header, null);
        adapter.setHeaderView(inflate);

        banner = inflate.findViewById(R.id.guanli_banner);
    }

    @Override
    public void getNewsData() {
        // Shows the first tab's category, type 0, before any tab is tapped.
        setupRecyclerView(0);

        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            Bundle bundle = new Bundle();
            // The item's class id and title go under the same "id" and "title" keys that
            // navigateByType's case "14" uses for the same screen.
            bundle.putString("id", adapter.getData().get(i).getClassid());
            bundle.putString("title", adapter.getData().get(i).getTitle());
            Navigator.Companion.startActivity(this, CurriculumListActivity.class, false, bundle);
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Stored before the grid is rebuilt so setupRecyclerView gets the new position,
                // e.g. tapping the second tab passes 1 and sets type 1.
                selectedTabPosition = tab.getPosition(); // 更新选中的 Tab 位置

                View tabView = tab.getCustomView();
                if (tabView != null) {
                    TextView tabText = tabView.findViewById(R.id.item_tab_tv);
                    View tabImg = tabView.findViewById(R.id.item_tab_img);

                    tabText.setTextColor(getResources().getColor(R.color.color_E60039));
                    tabImg.setVisibility(View.VISIBLE);

                    // Runs only when the tab has a custom view, which every tab made in setupTabs
                    // has.
                    setupRecyclerView(selectedTabPosition);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                if (tabView != null) {
                    TextView tabText = tabView.findViewById(R.id.item_tab_tv);
                    View tabImg = tabView.findViewById(R.id.item_tab_img);

                    // Restores the look of unselected tabs from setupTabs, so exactly one tab
                    // shows red at a time.
                    tabText.setTextColor(getResources().getColor(R.color.color_1B1B1B));
                    tabImg.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }


    @Override
    public void onVipSpecialDataLoaded(VipSpecialRecommendBean data) {
        // A null response or null data body is ignored, leaving the banner and grid as they were.
        if (data != null && data.getData() != null) {
            setupBanner(data.getData().getBanner());
            // Replaces the whole grid list rather than appending to it.
            adapter.setNewInstance(data.getData().getMember_lists());
        }
    }

    @Override
    public void showToast(String message) {
        ToastUtils2.show(this, message);
    }

    public final void setupBanner(List<BannerBean> banners) {
        banner.setAdapter(new BannerImageAdapter<BannerBean>(banners) {
                    @Override
                    public void onBindView(BannerImageHolder holder, BannerBean data, int position, int size) {
                        // Loads each banner image with rounded corners of radius 5.
                        ImageLoader.Companion.loadRoundImage(VipSpecialAreaActivity.this, data.getImage(), holder.imageView, 5);

                    }
                })
                .addBannerLifecycleObserver(this)
                .setIndicator(new CircleIndicator(this));

        // The click position indexes the same list given to the adapter, so both must stay in
        // step; the title passed on is always empty.
        banner.setOnBannerListener(position -> {
            String link = banners.get(position).getLink();
            String type = banners.get(position).getType();
            String typeId = banners.get(position).getType_id();
            navigateByType(type, typeId, link, "");
        });
    }

    public void navigateByType(String type, String typeId, String link, String title) {
        // Type must not be null, because a switch on a null String throws; codes not listed here,
        // such as "3" or "7", do nothing.
        switch (type) {
            case "1":
                Bundle bundle3 = new Bundle();
                bundle3.putInt("type", 1);
                Navigator.Companion.startActivity(this, EBookListActivity.class, false, bundle3);
                break;
            case "2":
                Bundle bundle2 = new Bundle();
                bundle2.putString("commodityId", typeId);
                Navigator.Companion.startActivity(this, ProductDetailsActivity.class, false, bundle2);
                break;
            case "4":
                Bundle bundle = new Bundle();
                bundle.putString("id", typeId);
                Navigator.Companion.startActivity(this, CaseDetailsActivity.class, false, bundle);
                break;
            case "5":
                Bundle bundle1 = new Bundle();
                bundle1.putString("id", typeId);
                Navigator.Companion.startActivity(this, RecipeDetailsActivity.class, false, bundle1);
                break;
            case "6":
                Bundle bundle11 = new Bundle();
                bundle11.putString("id", typeId);
                bundle11.putString("label", "");
                Navigator.Companion.startActivity(this, WorkDetailsActivity.class, false, bundle11);
                break;
            case "8":
                // TextUtils.isEmpty treats null and "" alike, so a banner with no link opens no
                // web page.
                if (TextUtils.isEmpty(link)) {
                    break;
                }
                Bundle bundle12 = new Bundle();
                bundle12.putString("url", link);
                bundle12.putString("title", title);
                Navigator.Companion.startActivity(this, WebviewBActivity.class, false, bundle12);
                break;

            case "9":
                Bundle bundle9 = new Bundle();
                bundle9.putInt("type", 1);
                Navigator.Companion.startActivity(this, MenuListActivity.class, false, bundle9);
                break;
            case "11":
                getContext();
                Navigator.Companion.startActivity(this, OpenMembershipActivity.class, false, null);
                break;
            case "12":
                // Publishing needs a logged-in user; otherwise the login screen opens instead.
                if (SpUtils.isLogin()) {
                    Bundle bundle1234 = new Bundle();
                    bundle1234.putString("type", "1");
                    Navigator.Companion.startActivity(this, PublishWorksActivity.class, false, bundle1234);
                } else {
                    Navigator.Companion.startActivity(this, LoginActivity.class, false, null);
                }

                break;
            case "13":
                Navigator.Companion.startActivity(this, AnnualElectronicJournalActivity.class, false, null);
                break;
            case "14":
                // Same keys as the grid item click, so a banner can open a course list directly;
                // from the banner the title is empty.
                Bundle bundle1234 = new Bundle();
                bundle1234.putString("id", typeId);
                bundle1234.putString("title", title);
                Navigator.Companion.startActivity(this, CurriculumListActivity.class, false, bundle1234);
                break;
            case "15":
                Bundle bundle123455 = new Bundle();
                bundle123455.putString("id", typeId);
                Navigator.Companion.startActivity(this, EbookDetailsActivity.class, false, bundle123455);
                break;
        }
    }

}
