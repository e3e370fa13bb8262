/*
 * Hosts the consulting list screen: a header padded below a transparent status bar, a two-page
 * pager holding a tutor list and a question list, and a text for applying as a tutor. onCreate
 * binds the views, makes the status bar transparent, then builds the tabs and pages in
 * initfragment, where the titles array and the fragment list share indexes. Leaving by the back
 * arrow or the back key goes through dealWithIntent. If a task is rooted at PanelHostActivity, it
 * simply finishes. Otherwise it opens that host first, so closing this screen lands on the host.
 */
package com.priritra.dfmeishi.module.consultingservice;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.config.EasteatRouter;
import com.priritra.dfmeishi.module.PanelHostActivity;
import com.priritra.dfmeishi.module.consultingservice.fragmeent.NewQuestionListFragment;
import com.priritra.dfmeishi.module.consultingservice.fragmeent.NewTutorListFragment;
import com.priritra.dfmeishi.module.zhauntifenlei.FmPagerAdapter;
import com.priritra.dfmeishi.utils.NoScrollViewPager;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.Tip;

import java.util.ArrayList;
import java.util.List;

/**
 * 咨询列表的界面
 */
public class ConsultingServiceActivity extends AppCompatActivity {
    @BindView(R.id.finish_img)
    ImageView finishImg;
    @BindView(R.id.heard_fl)
    FrameLayout heardFl;
    @BindView(R.id.consulting_service_tl)
    TabLayout consultingServiceTl;
    @BindView(R.id.consulting_service_cvp)
    NoScrollViewPager consultingServiceCvp;
    @BindView(R.id.new_apply_teacher_tv)
    TextView newApplyTeacherTv;

    /**
     * Tab and page titles. Index 0 pairs with the tutor fragment and index 1 with the question
     * fragment, so this array and fragmentList must keep the same order and length.
     */
    private String[] titles = {"导师", "问题"};
    private List<Fragment> fragmentList;
    private FmPagerAdapter fmPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consulting_service);
        ButterKnife.bind(this);
        setTranslucentStatus(true);
        // The header is pushed down by the status bar height because setTranslucentStatus lets
        // content draw under the bar. If the height is not found, the padding is 0.
        heardFl.setPadding(0, getStatusBarHeight(), 0, 0);
        //隐藏指示器
        consultingServiceTl.setSelectedTabIndicatorHeight(0);
        //初始化Tab和Viewpager
        initfragment();


    }

    private void initfragment() {
        fragmentList = new ArrayList<>();
        fragmentList.add(NewTutorListFragment.getInstance());
        fragmentList.add(NewQuestionListFragment.getInstance());
        //添加Tab
        for (int i = 0; i < titles.length; i++) {
            consultingServiceTl.addTab(consultingServiceTl.newTab().setText(titles[i]));
        }

        //设置Tab监听
        consultingServiceTl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting a tab swaps in a custom view with the icon shown and bold text,
                // inflated afresh on each selection. onTabUnselected removes it again, so the tab
                // falls back to its plain text look.
                View view = LayoutInflater.from(ConsultingServiceActivity.this).inflate(R.layout.tab_journalism_text_icon, null);
                ImageView homeTabImg = (ImageView) view.findViewById(R.id.home_tab_img);
                homeTabImg.setVisibility(View.VISIBLE);
                TextView homeTabTv = (TextView) view.findViewById(R.id.home_tab_tv);
                homeTabTv.setText(tab.getText());
                tab.setCustomView(view);
                homeTabTv.setTypeface(Typeface.DEFAULT_BOLD);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        //初始化适配器
        fmPagerAdapter = new FmPagerAdapter(fragmentList, titles, getSupportFragmentManager());
        // The adapter gets the same fragment list and titles, so pages and titles line up by
        // index.
        consultingServiceTl.setSelected(false);
        //适配器加载
        consultingServiceCvp.setAdapter(fmPagerAdapter);
        //关联
        consultingServiceTl.setupWithViewPager(consultingServiceCvp);
        consultingServiceCvp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 获取状态栏高度
     */
    protected int getStatusBarHeight() {
        int result = 0;
        // Reads the platform's own status_bar_height dimension. getIdentifier returns 0 when it
        // does not exist, which leaves the result at 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 设置透明状态栏，on 为 true 时使用深色状态栏图标
     */
    protected void setTranslucentStatus(boolean on) {
        // On API 21 and up, the window draws the bar background itself in a transparent colour,
        // and the layout flags let content extend under it. SYSTEM_UI_FLAG_LIGHT_STATUS_BAR asks
        // for dark icons, which the platform honours from API 23. On 19 and 20 only the
        // translucent flag is available, and below 19 nothing changes.
        if (Build.VERSION.SDK_INT >= 21) {
            Window win = getWindow();
            // The translucent flag is cleared first because setStatusBarColor has no effect while
            // it is set.
            win.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (on) {
                win.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            } else {
                win.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }

            win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            win.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 19) {  //19是4.4
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }


    @OnClick({R.id.finish_img, R.id.new_apply_teacher_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.finish_img:
                dealWithIntent();
                break;
            // Only a logged-in user is routed to the apply page. Otherwise a tip is shown and the
            // user stays on this screen.
            case R.id.new_apply_teacher_tv:
                //判断用户是否登录（没登录需要先登录 登录成功进入）
                if (SPUtil.isUerLogin(ConsultingServiceActivity.this)) {
                    EasteatRouter.routeToApplyTeacherlPage(ConsultingServiceActivity.this);
                } else {
                    Tip.showTip(ConsultingServiceActivity.this, "请先登录");
                }


                break;
        }
    }


    /**
     * 点击返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dealWithIntent();
        }
        // Returns false for every key. For back, the screen has already been finished or replaced
        // by dealWithIntent.
        return false;

    }


    /**
     * 判断一个Activity 是否存在
     */
    private boolean isExsitMianActivity(Class<?> cls) {
        // resolveActivity returns null when cls is not declared as an activity, in which case the
        // answer is false and no tasks are queried.
        Intent intent = new Intent(this, cls);
        ComponentName cmpName = intent.resolveActivity(getPackageManager());
        boolean flag = false;
        if (cmpName != null) {
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            // Scans at most ten running tasks and reports true when one has cls as its base
            // activity. An instance that is open but not at the root of its task does not count.
            List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10);
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                if (taskInfo.baseActivity.equals(cmpName)) {
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }

    /**
     * 跳转处理
     */

    public void dealWithIntent() {
        // When the host is at the root of a task, finishing reveals it. Otherwise the host is
        // started before finishing, so the user does not leave the app.
        if (isExsitMianActivity(PanelHostActivity.class)) {
            finish();

        } else {
            Intent intent = new Intent(ConsultingServiceActivity.this, PanelHostActivity.class);
            startActivity(intent);
            finish();
        }
    }

}
