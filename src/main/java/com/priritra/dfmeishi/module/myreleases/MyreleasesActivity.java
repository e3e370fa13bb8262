/*
 * Hosts three fragments in a ViewPager with a TabLayout: recipes, articles, and the dining circle.
 * onCreate binds the views, builds the pager and tabs, makes the window draw under a transparent
 * status bar, and pads the header down by the bar's height. After layout, reflex shrinks each tab
 * to its text width. Tab views are sized to their text, with 10dp margins, so the indicator spans
 * only the text.
 */
package com.priritra.dfmeishi.module.myreleases;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.module.zhauntifenlei.FmPagerAdapter;
import com.priritra.dfmeishi.utils.DimensUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 个人发布
 */
public class MyreleasesActivity extends AppCompatActivity {
    @BindView(R.id.releases_tl)
    TabLayout releasesTl;
    // 标题
    private String[] titles = {"菜谱", "文章", "餐饮圈"};
    @BindView(R.id.releases_cvp)
    ViewPager releasesCvp;
    @BindView(R.id.head_fl)
    FrameLayout headFl;
    // FragmentPagerAdapter
    private FmPagerAdapter fmPagerAdapter;
    // 集合
    private List<Fragment> fragmentList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myreleases);
        ButterKnife.bind(this);
        // initfragment uses releasesTl and releasesCvp, so it must come after ButterKnife.bind.
        initfragment();
        setTranslucentStatus(true);
        // The window draws under the status bar after setTranslucentStatus, so this padding keeps
        // the header's content below the bar; it is 0 when the height resource is missing.
        headFl.setPadding(0, getStatusBarHeight(), 0, 0);
    }

    private void initfragment() {
        fragmentList = new ArrayList<>();
        MyreleasesCaiPuFragment fragmentone = new MyreleasesCaiPuFragment();
        MyreleasesAnLiFragment fragmenttwo = new MyreleasesAnLiFragment();
        MyreleasesCanYinQuanFragment fragmentthree = new MyreleasesCanYinQuanFragment();
        // fragmentList and titles are handed together to FmPagerAdapter, so keep both in the same
        // order.
        fragmentList.add(fragmentone);
        fragmentList.add(fragmenttwo);
        fragmentList.add(fragmentthree);
        //循环注入标签
        for (int i = 0; i < titles.length; i++) {
            releasesTl.addTab(releasesTl.newTab().setText(titles[i]));
        }
        // 创建适配器
        fmPagerAdapter = new FmPagerAdapter(fragmentList, titles, getSupportFragmentManager());
        releasesTl.setSelected(true);
        // 设置适配器
        releasesCvp.setAdapter(fmPagerAdapter);
        //将ViewPager与TabLayout绑定
        releasesTl.setupWithViewPager(releasesCvp);
        // Called after setupWithViewPager because that call recreates the tab views from the pager
        // adapter; changes made to earlier tab views would be lost.
        reflex(releasesTl);
    }

    /**
     * 设置下划线
     */
    public void reflex(final TabLayout tabLayout) {
        //了解源码得知 线的宽度是根据 tabView的宽度来设置的
        tabLayout.post(new Runnable() {
            // Posted so it runs after the TabLayout has been laid out, when the tab text views
            // already have real widths.
            @Override
            public void run() {
                // The whole loop is in one try, so if the mTextView field is not found, the first
                // tab throws and no tab is resized; only the stack trace is printed.
                // getDeclaredField looks only at fields declared on the tab view's exact class,
                // not its superclasses.
                try {
                    //拿到tabLayout的mTabStrip属性
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);

                    // Converted once and reused as both side margins of every tab.
                    int dp10 = DimensUtil.dip2px(tabLayout.getContext(), 10);

                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        //拿到tabView的mTextView属性  tab的字数不固定一定用反射取mTextView
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);

                        // Clearing the padding lets the tab view's width equal the text width set
                        // below.
                        tabView.setPadding(0, 0, 0, 0);

                        //因为我想要的效果是   字多宽线就多宽，所以测量mTextView的宽度
                        int width = 0;
                        width = mTextView.getWidth();
                        // getWidth is 0 if the text view has not been laid out yet. measure(0, 0)
                        // passes MeasureSpec.UNSPECIFIED for both axes, so the measured width is
                        // the text's natural width.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        //设置tab左右间距为10dp  注意这里不能使用Padding 因为源码中线的宽度是根据 tabView的宽度来设置的
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // Example: with text 60px wide and dp10 equal to 30px, the tab view
                        // becomes 60px wide with 30px on each side. It takes 120px of the strip,
                        // and the indicator, which follows the tab view's width, spans just the
                        // 60px of text.
                        params.width = width;
                        params.leftMargin = dp10;
                        params.rightMargin = dp10;
                        // setLayoutParams requests a new layout, so the strip repositions the tabs
                        // with their new widths and margins.
                        tabView.setLayoutParams(params);

                        tabView.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    //获取状态栏高度
    protected int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform defines no status_bar_height dimen; the method
        // then returns 0 and no padding is added.
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    //设置全面屏的背景图  需要给toolbar设置marginTop 状态栏的高度 否则内容会在状态栏的位置显示
    protected void setTranslucentStatus(boolean on) {
        // From Lollipop on, the translucent flag is cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        // is added, which lets setStatusBarColor take effect. The transparent color plus
        // LAYOUT_FULLSCREEN puts content under the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window win = getWindow();
            win.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // on adds SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which asks for dark status bar icons;
            // onCreate always passes true.
            if (on) {
                win.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                win.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
            win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            win.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window win = getWindow();
            // KitKat has no status bar color call, so the translucent flag is how the window draws
            // under the bar there.
            win.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
