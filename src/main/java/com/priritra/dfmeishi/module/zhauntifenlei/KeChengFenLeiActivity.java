/*
 * Shows fifteen topic categories as tabs over a swipeable pager, with each tab bound to its own
 * category fragment, and opens at the tab given by the "page" intent extra. onCreate binds the
 * views and builds the fragments and tabs. It then makes the status bar transparent and pads the
 * header by the status bar height so the header is not drawn under the bar. After the tabs are
 * linked, a posted task sizes each tab to its text width so the underline indicator matches the
 * text.
 */
package com.priritra.dfmeishi.module.zhauntifenlei;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.module.zhauntifenlei.fenleiframent.FenLeiEightFragment;
import com.priritra.dfmeishi.module.zhauntifenlei.fenleiframent.FenLeiElevenFragment;
import com.priritra.dfmeishi.module.zhauntifenlei.fenleiframent.FenLeiFifteenFragment;
import com.priritra.dfmeishi.module.zhauntifenlei.fenleiframent.FenLeiFiveFragment;
import com.priritra.dfmeishi.module.zhauntifenlei.fenleiframent.FenLeiFourFragment;
import com.priritra.dfmeishi.module.zhauntifenlei.fenleiframent.FenLeiFourteenFragment;
import com.priritra.dfmeishi.module.zhauntifenlei.fenleiframent.FenLeiNineFragment;
import com.priritra.dfmeishi.module.zhauntifenlei.fenleiframent.FenLeiOneFragment;
import com.priritra.dfmeishi.module.zhauntifenlei.fenleiframent.FenLeiSevenFragment;
import com.priritra.dfmeishi.module.zhauntifenlei.fenleiframent.FenLeiSixFragment;
import com.priritra.dfmeishi.module.zhauntifenlei.fenleiframent.FenLeiTenFragment;
import com.priritra.dfmeishi.module.zhauntifenlei.fenleiframent.FenLeiThirteenFragment;
import com.priritra.dfmeishi.module.zhauntifenlei.fenleiframent.FenLeiThreeFragment;
import com.priritra.dfmeishi.module.zhauntifenlei.fenleiframent.FenLeiTwelveFragment;
import com.priritra.dfmeishi.module.zhauntifenlei.fenleiframent.FenLeiTwoFragment;
import com.priritra.dfmeishi.utils.DimensUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

//主题分类activity
public class KeChengFenLeiActivity extends AppCompatActivity {

    @BindView(R.id.kecheng_tl)
    TabLayout kechengTl;
    @BindView(R.id.kecheng_cvp)
    ViewPager kechengCvp;
    @BindView(R.id.head_fl)
    FrameLayout headFl;
    @BindView(R.id.curriculum_finish)
    ImageView curriculumFinish;
    /**
     * Holds the fifteen category fragments in the same order as titles, so position i in one
     * matches position i in the other.
     */
    private List<Fragment> fragmentList;
    private FmPagerAdapter fmPagerAdapter;
   /**
    * The adapter returns these as page titles, so their count and order must match fragmentList.
    */
   private String[] titles = {"前厅管理", "厨房管理", "培训管理", "营销策划", "餐饮财务", "员工管理", "企业文化", "物流配送 ", "客户管理",
           "连锁加盟", "开店筹备", "薪酬绩效", "餐饮文书", "安全管理", "其他资料"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ke_cheng_fen_lei);
        // Binding must come before inittab, which uses the bound tab layout and pager.
        ButterKnife.bind(this);
        inittab();
        // From here on, content is laid out behind the status bar, so the next line pushes the
        // header down by the bar's height; if that height is not found, the padding is 0.
        setTranslucentStatus(true);
        headFl.setPadding(0, getStatusBarHeight(), 0, 0);
    }

    private void inittab() {
        // Index of the tab to open first, 0 when the extra is absent.
        int position = getIntent().getIntExtra("page", 0);

        fragmentList = new ArrayList<>();
        FenLeiOneFragment fenleiOneFragment = new FenLeiOneFragment();
        FenLeiTwoFragment fenleiTwoFragment = new FenLeiTwoFragment();
        FenLeiThreeFragment fenLeiTwoThree = new FenLeiThreeFragment();
        FenLeiFourFragment fenLeiTwoforu = new FenLeiFourFragment();
        FenLeiFiveFragment fenLeiTwofive = new FenLeiFiveFragment();
        FenLeiSixFragment fenLeiTwoSix = new FenLeiSixFragment();

        FenLeiSevenFragment fenLeiTwoSeven = new FenLeiSevenFragment();
        FenLeiEightFragment fenLeiTwoEight = new FenLeiEightFragment();
        FenLeiNineFragment fenLeiTwoNine = new FenLeiNineFragment();
        FenLeiTenFragment fenLeiTwoTen = new FenLeiTenFragment();
        FenLeiElevenFragment fenLeiTwoEleven = new FenLeiElevenFragment();
        FenLeiTwelveFragment fenLeiTwoTwelve = new FenLeiTwelveFragment();

        FenLeiThirteenFragment fenLeiTwoThirteen = new FenLeiThirteenFragment();
        FenLeiFourteenFragment fenLeiTwoFourteen = new FenLeiFourteenFragment();
        FenLeiFifteenFragment fenLeiTwoFifteen = new FenLeiFifteenFragment();

        // The order of adding sets the page order: the first fragment is page 0 under the first
        // title, up to page 14.
        fragmentList.add(fenleiOneFragment);
        fragmentList.add(fenleiTwoFragment);
        fragmentList.add(fenLeiTwoThree);
        fragmentList.add(fenLeiTwoforu);
        fragmentList.add(fenLeiTwofive);
        fragmentList.add(fenLeiTwoSix);

        fragmentList.add(fenLeiTwoSeven);
        fragmentList.add(fenLeiTwoEight);
        fragmentList.add(fenLeiTwoNine);
        fragmentList.add(fenLeiTwoTen);
        fragmentList.add(fenLeiTwoEleven);
        fragmentList.add(fenLeiTwoTwelve);

        fragmentList.add(fenLeiTwoThirteen);
        fragmentList.add(fenLeiTwoFourteen);
        fragmentList.add(fenLeiTwoFifteen);

        for (int i = 0; i < titles.length; i++) {
            kechengTl.addTab(kechengTl.newTab().setText(titles[i]));
        }

        fmPagerAdapter = new FmPagerAdapter(fragmentList, titles, getSupportFragmentManager());
        kechengTl.setSelected(true);
        kechengCvp.setAdapter(fmPagerAdapter);
        // Linking makes the tabs follow the adapter's page titles and keeps tab selection and
        // swiping in step.
        kechengTl.setupWithViewPager(kechengCvp);
        // Called after the link, so it resizes the tabs that the link produced.
        reflex(kechengTl);

        // Set after the adapter is in place; ViewPager clamps an out-of-range index, so a page of
        // 20 opens the last tab, 14.
        kechengCvp.setCurrentItem(position);


    }



    /**
     * Posting runs the work later on the UI thread, once the tab views exist; the width-0 case
     * below covers any that are not yet laid out.
     */
    public void reflex(final TabLayout tabLayout) {
        //了解源码得知 线的宽度是根据 tabView的宽度来设置的
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到tabLayout的mTabStrip属性
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);

                    // Ten dp in pixels for this screen, used as each tab's left and right margin.
                    int dp10 = DimensUtil.dip2px(tabLayout.getContext(), 10);

                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        //拿到tabView的mTextView属性  tab的字数不固定一定用反射取mTextView
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        // If a tab view class lacks mTextView, NoSuchFieldException ends the loop,
                        // and the remaining tabs keep their default size.
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);

                        // Padding is cleared so that the tab's width equals the text width set
                        // below.
                        tabView.setPadding(0, 0, 0, 0);

                        //因为我想要的效果是   字多宽线就多宽，所以测量mTextView的宽度
                        int width = 0;
                        width = mTextView.getWidth();
                        // A width of 0 means the text has not been laid out yet, so measure(0, 0)
                        // asks for its natural size with no limit.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        //设置tab左右间距为10dp  注意这里不能使用Padding 因为源码中线的宽度是根据 tabView的宽度来设置的
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // Example: text 120 px wide with dp10 of 30 px gives a 120 px tab with 30
                        // px on each side, so the indicator is 120 px wide.
                        params.width = width;
                        params.leftMargin = dp10;
                        params.rightMargin = dp10;
                        tabView.setLayoutParams(params);

                        tabView.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    // Either failure is only logged: tabs already resized keep their new size and
                    // the rest stay as they were.
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    @OnClick(R.id.curriculum_finish)
    public void onViewClicked() {
        finish();
    }

    //获取状态栏高度
    protected int getStatusBarHeight() {
        int result = 0;
        // Looks up the system status_bar_height dimension by name; an id of 0 means it is not
        // defined.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    protected void setTranslucentStatus(boolean on) {
        // Lollipop and up get a transparent status bar over full-screen content, KitKat only the
        // translucent flag, and older versions no change.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // The translucent flag would draw a tinted bar over the transparent color set below,
            // so it is cleared first.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (on) {
                // on asks for dark status bar icons; both branches lay the content out behind the
                // status bar.
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            } else {
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
            // setStatusBarColor only takes effect while the window draws the system bar
            // background.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            window.setStatusBarColor(Color.TRANSPARENT);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // KitKat has no setStatusBarColor, so the translucent flag gives the nearest look.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
