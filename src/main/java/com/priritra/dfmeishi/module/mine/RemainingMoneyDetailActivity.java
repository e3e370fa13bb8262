/*
 * Shows a balance-detail screen with a TabLayout bound to a ViewPager of three
 * BalanceDetailFragment pages. onCreate finds the views, fills the page and title lists, attaches
 * the adapter, links the tabs to the pager and then makes the status bar transparent. After the
 * tab strip has been built, a posted call resizes every tab view through reflection. The back
 * image finishes the activity, and the presenter is created with this activity as its Context.
 */
package com.priritra.dfmeishi.module.mine;

import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.module.adapter.ContributeActivityAdapter;
import com.priritra.dfmeishi.mvp.mine.IRemainingMoneyDetailPresenter;
import com.priritra.dfmeishi.utils.ViewUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RemainingMoneyDetailActivity extends FireflyMvpActivity<IRemainingMoneyDetailPresenter> implements View.OnClickListener {

    private ImageView iv_activity_remaining_money_detail;
    private TabLayout tabTitle;
    private ViewPager vp;
    /**
     * fragments and titles are parallel lists paired by index: the adapter receives both, so tab i
     * is labelled with titles.get(i) for page fragments.get(i), and the two lists must keep the
     * same length and order.
     */
    private List<Fragment> fragments;
    private List<String> titles;

    @Override
    protected IRemainingMoneyDetailPresenter createPresenter() {
        return new RemainingMoneyDetailPresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remaining_money_detail);
        // initViews must run before initData, because initData dereferences vp and tabTitle, which
        // stay null until they are found here.
        initViews();
        initData();
        setTranslucentStatus(true);
    }

    @Override
    protected void setTranslucentStatus(boolean on) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window win = getWindow();
            // Clearing FLAG_TRANSLUCENT_STATUS is required on API 21+, since setStatusBarColor has
            // no effect while that flag is set.
            win.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (on) {
                // dark status bar icons on a light background
                win.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                // With on false the layout still extends under the status bar; only the light-bar
                // icon flag is dropped.
                win.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setStatusBarColor to apply; a
            // fully transparent colour lets the content drawn beneath the bar show through.
            win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            win.setStatusBarColor(0x00000000);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // KitKat only offers the translucent flag, and below KitKat the window is left
            // unchanged.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    private void initData() {
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        // The string passed to newInstance is the fragment's own argument; the visible tab label
        // comes from the titles list instead.
        BalanceDetailFragment balanceDetailFragment = BalanceDetailFragment.newInstance("全部");
        BalanceDetailFragment balanceDetailFragment1 = BalanceDetailFragment.newInstance("收入");
        BalanceDetailFragment balanceDetailFragment2 = BalanceDetailFragment.newInstance("支付");
        fragments.add(balanceDetailFragment);
        fragments.add(balanceDetailFragment1);
        fragments.add(balanceDetailFragment2);
        titles.add("全部");
        titles.add("充值");
        titles.add("支付");
        vp.setAdapter(new ContributeActivityAdapter(getSelfFragmentManager(),fragments,titles));
        // setupWithViewPager builds one tab per adapter page, taking each label from the adapter's
        // titles.
        tabTitle.setupWithViewPager(vp);///将TabLayout和viewpager关联起来
        // Deferred to the view's message queue so it runs after onCreate finishes, by which point
        // the tab views setIndicator rewrites are in place.
        tabTitle.post(new Runnable() {
            @Override
            public void run() {
                setIndicator(tabTitle, 40, 40);
            }
        });
    }


    /**
     * Reads TabLayout's private tab strip field by reflection ("slidingTabIndicator" in support
     * library 28, the one built against) and gives every tab equal width with dip margins on both
     * sides, which narrows each tab and its indicator. The field name depends on the support
     * library's TabLayout internals.
     */
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Uses the system display metrics; for example, 40 dip at density 2.75 gives 110.0, and
        // the int cast drops any fraction.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());
        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            // Padding is zeroed so that only the margins set the gap around each tab.
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 shares the strip's width equally among all tabs, and the left
            // and right margins are then taken out of each share.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    private void initViews() {
        iv_activity_remaining_money_detail = ViewUtil.findById(this, R.id.iv_activity_remaining_money_detail);
        tabTitle = ViewUtil.findById(this, R.id.tab_activity_remaining_money_detail);
        vp = ViewUtil.findById(this, R.id.vp_activity_remaining_money_detail);
        iv_activity_remaining_money_detail.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the header image finishes the screen; other views do not use this listener.
        if (iv_activity_remaining_money_detail == v) {
            finish();
        }
    }
}
