/*
 * Shows a user's profile page: a header with avatar, name and grade badge, a membership block for
 * the owner, and a TabLayout over three pages (MineMenuFragment, MineCaseFragment,
 * MineCanYinQuanFragment). onCreate reads the saved token and the user_id extra and asks the
 * presenter for profile info. setminexinxiData fills the header from the first data entry and, on
 * its first call, builds the pages using the self flag it just received. reflex makes each tab's
 * indicator as wide as its text, and leaving the page goes through dealWithIntent.
 */
package com.priritra.dfmeishi.module.mine.minecenter;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.CenterAnLiBean;
import com.priritra.dfmeishi.bean.CenterCaiPuBean;
import com.priritra.dfmeishi.bean.mine.MineCenterBean;
import com.priritra.dfmeishi.bean.mine.MineXInxiBean;
import com.priritra.dfmeishi.config.EasteatRouter;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.module.PanelHostActivity;
import com.priritra.dfmeishi.module.mine.MemberCenterActivity;
import com.priritra.dfmeishi.module.zhauntifenlei.FmPagerAdapter;
import com.priritra.dfmeishi.utils.DimensUtil;
import com.priritra.dfmeishi.utils.ImageUtil;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.TimeUtil;
import com.priritra.dfmeishi.utils.Tip;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 *   个人主页
 */

public class MineCenterActivity extends FireflyMvpActivity<IMineCenterPresenter> implements IMineCenterView {

    @BindView(R.id.finish_img)
    RelativeLayout finishImg;
    @BindView(R.id.share_img)
    ImageView shareImg;
    @BindView(R.id.head_fl)
    FrameLayout headFl;
    @BindView(R.id.qunyineirong_tv)
    TextView qunyineirongTv;
    @BindView(R.id.vip_true_rl)
    RelativeLayout vipTrueRl;
    @BindView(R.id.weikaitong_rl)
    RelativeLayout weikaitongRl;
    @BindView(R.id.shenfen_tv)
    TextView shenfenTv;
    @BindView(R.id.openvip_img)
    ImageView openvipImg;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.fabu_cvp)
    ViewPager fabuCvp;
    @BindView(R.id.fabu_tl)
    TabLayout fabuTl;
    @BindView(R.id.huiyuanlogo_img)
    ImageView huiyuanlogoImg;
    @BindView(R.id.viptime_tv)
    TextView viptimeTv;
    @BindView(R.id.mine_rl)
    RelativeLayout mineRl;
    @BindView(R.id.touxiang_img)
    ImageView touxiangImg;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.jianjie_tv)
    TextView jianjieTv;
    @BindView(R.id.yishujia_img)
    ImageView yishujiaImg;
    @BindView(R.id.quanyi_tv)
    TextView quanyiTv;
    @BindView(R.id.lookvip_tv)
    TextView lookvipTv;
    /**
     * titles.length drives the tab loop in initfragment, and the fragments are added in the same
     * order.
     */
    private String[] titles = {"推荐菜谱", "推荐文章", "餐饮圈"};
    /**
     * Null until the first profile reply; setminexinxiData uses that null to build the pages only
     * once.
     */
    private List<Fragment> fragmentList;
    private FmPagerAdapter fmPagerAdapter;
    private String token;
    private String user_id;
    private String name;
    private String touxiang;
    @BindView(R.id.yishujia_tv)
    TextView yishujiaTv;
    private String jianjietv = "";
    /**
     * 1 marks the viewer's own profile. initfragment passes it on as a String, so it must be set
     * before initfragment runs.
     */
    private int self;
    private String grade;

    @Override
    protected IMineCenterPresenter createPresenter() {
        return new MineCenterPresenterImpl();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_center);
        ButterKnife.bind(this);
        // With no stored token, the empty default is sent with the profile request.
        token = SPUtil.getString(this, "token", "");
        user_id = getIntent().getStringExtra("user_id");
        presenter.getxinxi(user_id, token);
        //透明状态栏
        setTranslucentStatus(true);
        // With a translucent status bar the header would sit under it, so the header is padded
        // down by the status-bar height.
        headFl.setPadding(0, getStatusBarHeight(), 0, 0);
        // reflex only posts its work; the tabs are added later in initfragment, once the profile
        // reply has set self, and initfragment calls reflex again.
        reflex(fabuTl);
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // i is the bar's offset: 0 when fully expanded and negative as it collapses. Past
                // 60px of collapse the tabs are padded below the status bar, and under 60px the
                // padding is removed. At exactly 60 neither branch runs, so the padding stays as
                // it was.
                if (Math.abs(i) > 60) {
                    fabuTl.setPadding(0, getStatusBarHeight(), 0, 0);
                } else if (Math.abs(i) < 60) {
                    fabuTl.setPadding(0, 0, 0, 0);
                }
            }
        });
    }

    /**
     * All three fragments share one Bundle carrying user_id and self, so self must already hold
     * the reply's value.
     */
    private void initfragment() {
        fragmentList = new ArrayList<>();
        Bundle bundle = new Bundle();
        bundle.putString("user_id", user_id);
        bundle.putString("self", String.valueOf(self));
        MineMenuFragment mineMenuFragment = new MineMenuFragment();
        mineMenuFragment.setArguments(bundle);
        MineCaseFragment mineCaseFragment = new MineCaseFragment();
        mineCaseFragment.setArguments(bundle);
        MineCanYinQuanFragment mineCanYinQuanFragment = new MineCanYinQuanFragment();
        mineCanYinQuanFragment.setArguments(bundle);
        fragmentList.add(mineMenuFragment);
        fragmentList.add(mineCaseFragment);
        fragmentList.add(mineCanYinQuanFragment);
        // setupWithViewPager below removes these tabs and recreates them from the pager adapter.
        for (int i = 0; i < titles.length; i++) {
            fabuTl.addTab(fabuTl.newTab().setText(titles[i]));
        }

        fmPagerAdapter = new FmPagerAdapter(fragmentList, titles, getSupportFragmentManager());
        fabuTl.setSelected(true);
        fabuCvp.setAdapter(fmPagerAdapter);
        fabuTl.setupWithViewPager(fabuCvp);
        // Runs after setupWithViewPager, because that call replaces the tab views the spacing is
        // applied to.
        reflex(fabuTl);
    }

    @Override
    public void setmincenterData(MineCenterBean bean) {

    }

    @Override
    public void setminexinxiData(MineXInxiBean bean) {
        // Every value is read from the first data entry only; an empty data list throws
        // IndexOutOfBoundsException at get(0).
        name = bean.getData().get(0).getName();
        touxiang = bean.getData().get(0).getHeadpic();
        jianjietv = bean.getData().get(0).getDetail();
        self = bean.getData().get(0).getSelf();
        grade = bean.getData().get(0).getGrade();
        // A later reply refreshes the header without rebuilding the pages.
        if (fragmentList == null) {
            initfragment();
        }
        // A non-empty grade selects the grade-styled backgrounds and a badge. An empty grade gets
        // the plain backgrounds with the badge text hidden. The avatar is loaded as a circle in
        // both branches.
        if (!bean.getData().get(0).getGrade().equals("")) {
            ImageUtil.loadCircleImageView(this, bean.getData().get(0).getHeadpic(), touxiangImg);
            headFl.setBackground(getResources().getDrawable(R.mipmap.bg_yishujia_zhuye_huiyuan));
            mineRl.setBackground(getResources().getDrawable(R.mipmap.bg_feiyishujia));
            // Grades "9" to "5" each have their own icon and title. "4" to "1" reuse grade 5's
            // icon with a shared title. Any other non-empty value, such as "0", shows the unlit
            // icon and hides the title.
            if (grade.equals("9")) {
                yishujiaImg.setImageDrawable(getResources().getDrawable(R.mipmap.icon_vfive_small));
                yishujiaTv.setVisibility(View.VISIBLE);
                yishujiaTv.setText("功勋烹饪艺术家");
            } else if (grade.equals("8")) {
                yishujiaImg.setImageDrawable(getResources().getDrawable(R.mipmap.icon_vfour_small));
                yishujiaTv.setVisibility(View.VISIBLE);
                yishujiaTv.setText("最受瞩目烹饪艺术家");
            } else if (grade.equals("7")) {
                yishujiaImg.setImageDrawable(getResources().getDrawable(R.mipmap.icon_vthree_small));
                yishujiaTv.setVisibility(View.VISIBLE);
                yishujiaTv.setText("烹饪艺术家");
            } else if (grade.equals("6")) {
                yishujiaImg.setImageDrawable(getResources().getDrawable(R.mipmap.icon_vtwo_small));
                yishujiaTv.setVisibility(View.VISIBLE);
                yishujiaTv.setText("最受瞩目青年烹饪艺术家");
            } else if (grade.equals("5")) {
                yishujiaImg.setImageDrawable(getResources().getDrawable(R.mipmap.icon_vone_small));
                yishujiaTv.setVisibility(View.VISIBLE);
                yishujiaTv.setText("青年烹饪艺术家");
            } else if (grade.equals("4") || grade.equals("3") || grade.equals("2") || grade.equals("1")) {
                yishujiaImg.setImageDrawable(getResources().getDrawable(R.mipmap.icon_vone_small));
                yishujiaTv.setVisibility(View.VISIBLE);
                yishujiaTv.setText("烹饪艺术家之星");
            } else {
                yishujiaImg.setImageDrawable(getResources().getDrawable(R.mipmap.icon_biaoshi_weidianliang));
                yishujiaTv.setVisibility(View.GONE);
            }
        } else {
            mineRl.setBackground(getResources().getDrawable(R.mipmap.bg_huiyuanxinxi));
            headFl.setBackground(getResources().getDrawable(R.mipmap.bg_minexinxi));
            yishujiaTv.setVisibility(View.GONE);
            ImageUtil.loadCircleImageView(this, bean.getData().get(0).getHeadpic(), touxiangImg);
        }
        nameTv.setText(bean.getData().get(0).getUsername());
        // Only the owner (self 1) sees the membership block; other viewers see the intro text
        // instead.
        if (bean.getData().get(0).getSelf() == 1) {
            jianjieTv.setVisibility(View.GONE);
            mineRl.setVisibility(View.VISIBLE);
            // Each of the four listed product ids shows the membership row with the formatted end
            // date, a benefit line and its own icon. For 888 the icon also depends on whether
            // grade is empty. Any other id hides the logo and the row and shows the not-opened row
            // instead.
            if (bean.getData().get(0).getProduct_id().equals("888")) {
                vipTrueRl.setVisibility(View.VISIBLE);
                viptimeTv.setText(TimeUtil.formatDate(String.valueOf(bean.getData().get(0).getEnd_date())));
                qunyineirongTv.setText("免费阅读资料库、餐饮经理人...");
                if (bean.getData().get(0).getGrade().equals("")) {
                    huiyuanlogoImg.setImageDrawable(getResources().getDrawable(R.mipmap.icon_vip_small));
                } else {
                    huiyuanlogoImg.setImageDrawable(getResources().getDrawable(R.mipmap.icon_vip_yishujiahei));
                }
                weikaitongRl.setVisibility(View.GONE);
            } else if (bean.getData().get(0).getProduct_id().equals("12")) {
                viptimeTv.setText(TimeUtil.formatDate(String.valueOf(bean.getData().get(0).getEnd_date())));
                vipTrueRl.setVisibility(View.VISIBLE);
                qunyineirongTv.setText("免费阅读烹饪艺术家、餐饮经理人...");
                huiyuanlogoImg.setImageDrawable(getResources().getDrawable(R.mipmap.icon_wangchuka_small));
                weikaitongRl.setVisibility(View.GONE);
            } else if (bean.getData().get(0).getProduct_id().equals("10")) {
                viptimeTv.setText(TimeUtil.formatDate(String.valueOf(bean.getData().get(0).getEnd_date())));
                vipTrueRl.setVisibility(View.VISIBLE);
                qunyineirongTv.setText("免费阅读烹饪艺术家、餐饮经理人...");
                huiyuanlogoImg.setImageDrawable(getResources().getDrawable(R.mipmap.icon_yueka_small));
                weikaitongRl.setVisibility(View.GONE);
            } else if (bean.getData().get(0).getProduct_id().equals("100")) {
                viptimeTv.setText(TimeUtil.formatDate(String.valueOf(bean.getData().get(0).getEnd_date())));
                vipTrueRl.setVisibility(View.VISIBLE);
                qunyineirongTv.setText("免费阅读烹饪艺术家...");
                huiyuanlogoImg.setImageDrawable(getResources().getDrawable(R.mipmap.icon_hongkan_small));
                weikaitongRl.setVisibility(View.GONE);
            } else {
                huiyuanlogoImg.setVisibility(View.GONE);
                vipTrueRl.setVisibility(View.GONE);
                weikaitongRl.setVisibility(View.VISIBLE);
            }
        } else {
            jianjieTv.setVisibility(View.VISIBLE);
            jianjieTv.setText(jianjietv);
            mineRl.setVisibility(View.GONE);
        }
    }

    @Override
    public void setmineanliData(CenterAnLiBean bean) {

    }

    @Override
    public void setminecaipuData(CenterCaiPuBean bean) {

    }

    /**
     * The close button and the back key both leave through dealWithIntent; the share button only
     * shows a tip.
     */
    @OnClick({R.id.finish_img, R.id.share_img, R.id.openvip_img, R.id.lookvip_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.finish_img: {
                dealWithIntent();
                break;
            }
            case R.id.share_img: {
                Tip.showTip(this, "分享");

                break;
            }

            case R.id.openvip_img: {
                EasteatRouter.handvip(this);

                break;
            }
            case R.id.lookvip_tv: {
                startActivity(new Intent(this, MemberCenterActivity.class));

                break;
            }
        }
    }

    /*
     *  TabLayout 指示器添加间距
     */
    public void reflex(final TabLayout tabLayout) {
        // Posting queues the work on the view's message queue, so it runs after the current pass,
        // once tab views exist to be resized.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                // TabLayout's first child is the strip holding one view per tab.
                try {
                    //拿到tabLayout的mTabStrip属性
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);

                    int dp10 = DimensUtil.dip2px(tabLayout.getContext(), 10.0F);

                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        // The private mTextView field is read by reflection. If it is absent,
                        // NoSuchFieldException ends the loop, and this tab and the later ones keep
                        // their layout.
                        View tabView = mTabStrip.getChildAt(i);

                        //拿到tabView的mTextView属性
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);

                        tabView.setPadding(0, 0, 0, 0);

                        //测量mTextView的宽度，线宽与文字同宽
                        int width = 0;
                        width = mTextView.getWidth();
                        // A width of 0 means the text has not been laid out yet. measure(0, 0)
                        // passes UNSPECIFIED specs, so the measured width is the text's natural
                        // width.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        //设置tab左右间距为10dp
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // Each tab gets exactly its text's width plus 10dp of margin on each side,
                        // so the indicator, which follows the tab view, matches the text. Example:
                        // a 120px label, with dip2px giving 30px for 10dp, gets a 120px tab and
                        // 30px margins.
                        params.width = width;
                        params.leftMargin = dp10;
                        params.rightMargin = dp10;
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super is not called, so the default back handling does not run, and dealWithIntent does
        // the finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dealWithIntent();
        }
        return false;
    }

    /**
     * Returns true only if cls resolves to an activity and it is the base activity of one of up to
     * 10 running tasks.
     */
    private boolean isExsitMianActivity(Class<?> cls) {

        Intent intent = new Intent(this, cls);
        ComponentName cmpName = intent.resolveActivity(getPackageManager());
        boolean flag = false;
        if (cmpName != null) { // 说明系统中存在这个activity
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10);
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                if (taskInfo.baseActivity.equals(cmpName)) {    // 说明它已经启动了
                    flag = true;
                    break;  //跳出循环
                }
            }
        }
        return flag;
    }


    /**
     * If PanelHostActivity already bases a task, this page just finishes. Otherwise
     * PanelHostActivity is started first, so leaving the page lands there.
     */
    public void dealWithIntent() {
        if (isExsitMianActivity(PanelHostActivity.class)) {
            finish();
        } else {
            Intent intent = new Intent(MineCenterActivity.this, PanelHostActivity.class);
            startActivity(intent);
            finish();
        }
    }
}
