/*
 * Shows the user's own posts under three tabs in one shared RecyclerView, loading each tab's list
 * through MyPostPresenter. Tab selection, pull-to-refresh and onResume all read tabIndex to choose
 * between loadCaseData, loadMenuData and loadRestaurantData. The presenter answers through
 * showCaseList, showMenuList or showRestaurantList, each of which builds a fresh adapter, installs
 * it on the RecyclerView and switches visibility between emptyView and refreshLayout. initView has
 * to run before getNewsData and before any tab or refresh callback, since they all use the views
 * it assigns.
 */
package com.priritra.dfmeishi.ui.mine;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.MyCaseBean;
import com.priritra.dfmeishi.bean.MyMenuBean;
import com.priritra.dfmeishi.bean.MyRestaurantBean;

import com.priritra.dfmeishi.adapter.CaseListAdapter;
import com.priritra.dfmeishi.adapter.MenuListAdapter;
import com.priritra.dfmeishi.adapter.RestaurantListAdapter;
import com.priritra.dfmeishi.base.BaseActivity;
import com.priritra.dfmeishi.mvp.presenter.MyPostPresenter;
import com.priritra.dfmeishi.mvp.view.MyPostView;
import com.priritra.dfmeishi.utils.SpUtils;
import com.priritra.dfmeishi.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的发布
 */
public class MyPostActivity extends BaseActivity<MyPostPresenter> implements MyPostView, View.OnClickListener {


    public View actionBarLayout;
    public TextView emptyView;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public ImageView backButton;
    public TabLayout tabLayout;
    public List<String> tabTitles = new ArrayList<>();
    /**
     * Selected tab position: 0 loads case data, 1 menu data and 2 restaurant data. The tab
     * listener writes it; the refresh listener and onResume read it. It starts at 0 to match the
     * tab that initTabs styles as selected.
     */
    public int tabIndex = 0;
    /**
     * Each show method creates a new adapter on every response, so each of these fields holds only
     * the adapter built for the latest result of its type.
     */
    public MenuListAdapter menuAdapter;
    public CaseListAdapter caseAdapter;
    public RestaurantListAdapter restaurantAdapter;

    @Override
    public void showToast(String msg) {
        ToastUtils2.show(this, msg);
    }

    @Override
    public MyPostPresenter createPresenter() {
        return new MyPostPresenter(this);
    }



    @Override
    public void showRestaurantList(MyRestaurantBean restaurantBean) {
        // Only a non-null bean with non-null data is handled; otherwise nothing here changes,
        // including the refresh indicator.
        if (restaurantBean != null && restaurantBean.getData() != null) {
            refreshLayout.setRefreshing(false);
            // A null post list and an empty one are treated alike: the empty view is shown and the
            // refresh layout is hidden.
            if (restaurantBean.getData().getPost()!= null) {
                if (restaurantBean.getData().getPost().size() > 0) {
                    emptyView.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                }
            }else {
                emptyView.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            }
            // The new adapter replaces whatever list was installed before, so the RecyclerView
            // shows the type of the most recent response.
            restaurantAdapter = new RestaurantListAdapter();
            restaurantAdapter.setNewData(restaurantBean.getData().getPost());
            recyclerView.setAdapter(restaurantAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        }
    }

    @Override
    public void showMenuList(MyMenuBean menuBean) {
        // A null bean or null data takes the else branch, which shows the empty view but does not
        // stop the refresh indicator.
        if (menuBean != null && menuBean.getData() != null) {
            refreshLayout.setRefreshing(false);

            // For example, two entries show the list, while zero entries show emptyView and hide
            // the refresh layout.
            if (menuBean.getData().size() > 0) {
                emptyView.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            }
            menuAdapter = new MenuListAdapter();
            menuAdapter.setData(menuBean.getData());
            recyclerView.setAdapter(menuAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        } else {
            emptyView.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCaseList(MyCaseBean caseBean) {
        // Follows the same flow as showMenuList, but for case data; a null bean or null data shows
        // the empty view without stopping the refresh indicator.
        if (caseBean != null && caseBean.getData() != null) {
            refreshLayout.setRefreshing(false);
            if (caseBean.getData().size() > 0) {
                emptyView.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            }
            caseAdapter = new CaseListAdapter();
            caseAdapter.setData(caseBean.getData());
            recyclerView.setAdapter(caseAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        } else {
            emptyView.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Only registers the pull-to-refresh listener and requests no data itself; loading is left to
     * onResume and to tab selection.
     */
    @Override
    public void getNewsData() {

        // 下拉刷新时按当前标签重新请求数据
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads the list of the current tab. A tabIndex outside 0 to 2 sends no request.
                if (tabIndex == 0) {
                    presenter.loadCaseData();

                } else if (tabIndex == 1) {
                    presenter.loadMenuData();

                } else if (tabIndex == 2) {
                    String userId = SpUtils.getInstance().getString("userId", "").toString();
                    presenter.loadRestaurantData();
                }
            }
        });
    }

    @Override
    public void initView() {
        setTranslucentStatus(true);
        emptyView = findViewById(R.id.tv_hide);
        refreshLayout = findViewById(R.id.swipe_post);
        recyclerView = findViewById(R.id.ry_post);
        backButton = findViewById(R.id.my_post_finish);
        RelativeLayout searchLayout = findViewById(R.id.rl_my_post_search);
        tabLayout = findViewById(R.id.my_post_tab);
        actionBarLayout = findViewById(R.id.post_layActionBar);
        // With a translucent status bar the content starts at the top edge of the screen, so the
        // action bar is padded down by the status bar height to sit below it.
        actionBarLayout.setPadding(0, getStatusBarHeight(), 0, 0);
        // Runs after tabLayout is looked up, because initTabs adds tabs to it.
        initTabs();
        backButton.setOnClickListener(this);
    }

    @Override
    public View setContentLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_my_post, null);
    }


    /**
     * Selection is shown only through each tab's custom view (the text color and the marker
     * image), because initTabs removes the built-in indicator.
     */
    public final void initTabListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                tabIndex = position;
                View customView = tab.getCustomView();
                // A tab without a custom view is neither restyled nor loaded; every tab added by
                // initTabs has one.
                if (customView != null) {
                    TextView tvText = customView.findViewById(R.id.item_tab_tv);
                    tvText.setTextColor(getResources().getColor(R.color.color_E60039));
                    View tagImg = customView.findViewById(R.id.item_tab_img);
                    tagImg.setVisibility(View.VISIBLE);
                    // Selecting a tab always reloads its list; a position above 2 only restyles
                    // the tab.
                    switch (position) {
                        case 0:
                            presenter.loadCaseData();
                            break;
                        case 1:
                            presenter.loadMenuData();
                            break;
                        case 2:
                            String userId = SpUtils.getInstance().getString("userId", "").toString();
                            presenter.loadRestaurantData();
                            break;
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView tvText = customView.findViewById(R.id.item_tab_tv);
                    tvText.setTextColor(getResources().getColor(R.color.color_1B1B1B));
                    View tagImg = customView.findViewById(R.id.item_tab_img);
                    tagImg.setVisibility(View.INVISIBLE);
                }
            }

            // Reselecting the current tab does nothing, so it does not reload; pull-to-refresh
            // does.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Builds one custom tab per title in list order, so a title's index equals the tab position
     * that the listener stores in tabIndex.
     */
    public final void initTabs() {
        tabTitles.add("文章");
        tabTitles.add("菜谱");
        tabTitles.add("餐饮圈");
        for (int i = 0; i < tabTitles.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            @SuppressLint("InflateParams")
            View customTab = LayoutInflater.from(this).inflate(R.layout.tab_search_text_icon, null);
            TextView tabTv = customTab.findViewById(R.id.item_tab_tv);
            View tagTv = customTab.findViewById(R.id.item_tab_img);
            // Tab 0 starts styled as selected, matching the initial tabIndex of 0.
            if (i == 0) {
                tabTv.setTextColor(getResources().getColor(R.color.color_E60039));
                tagTv.setVisibility(View.VISIBLE);
            } else {
                tabTv.setTextColor(getResources().getColor(R.color.color_1B1B1B));
                tagTv.setVisibility(View.INVISIBLE);
            }
            tabTv.setText(tabTitles.get(i));
            tab.setCustomView(customTab);
            tabLayout.addTab(tab);
        }
        // Both calls clear the stock indicator, leaving the custom views' color and marker as the
        // only sign of selection.
        tabLayout.setSelectedTabIndicatorColor(Color.TRANSPARENT);
        tabLayout.setSelectedTabIndicator(null);
        // The listener is added only after the tabs exist, so TabLayout's automatic selection of
        // the first added tab does not reach onTabSelected and loads nothing.
        initTabListener();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The back button is the only view registered with this listener.
            case R.id.my_post_finish:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Runs on every return to this screen, reloading the list of the tab that tabIndex holds.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Any value other than 1 or 2, including the initial 0, falls through to case data.
        if (tabIndex == 1) {
            presenter.loadMenuData();
        } else if (tabIndex == 2) {
            presenter.loadRestaurantData();
        } else {
            presenter.loadCaseData();
        }
    }
}
