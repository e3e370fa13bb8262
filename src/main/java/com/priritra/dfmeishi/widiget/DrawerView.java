/*
 * Builds the left slide-out menu for an activity and routes taps on its entries to other screens.
 * initSlidingMenu creates and configures the SlidingMenu, attaches it to the activity, inflates
 * the menu layout and then wires the entries, so it must run once before any tap can reach
 * onClick. This object is the single click listener for every wired entry, and onClick tells them
 * apart by view id. Navigation goes through EasteatRouter, and one entry only shows a tip.
 */
package com.priritra.dfmeishi.widiget;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.config.EasteatRouter;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.dfmeishi.widiget.slidemenu.SlidingMenu;

public class DrawerView implements View.OnClickListener {
    private final Activity activity;
    /**
     * Created by initSlidingMenu; null until then, so initView and onClick depend on that call.
     */
    private SlidingMenu localSlidingMenu;

    public DrawerView(Activity activity) {

        this.activity = activity;
    }

    /**
     * Configures mode, touch mode, shadow, behind offset and fade, attaches the menu to the
     * activity, sets its layout and registers empty open and close listeners before wiring the
     * views; returns the same menu for the caller to keep.
     */
    public SlidingMenu initSlidingMenu() {
        this.localSlidingMenu = new SlidingMenu(this.activity);
        this.localSlidingMenu.setMode(0);
        this.localSlidingMenu.setTouchModeAbove(0);
        this.localSlidingMenu.setShadowWidthRes(R.dimen.shadow_width);
        this.localSlidingMenu.setShadowDrawable(R.drawable.shadow);
        this.localSlidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        this.localSlidingMenu.setFadeDegree(0.35F);
        this.localSlidingMenu.attachToActivity(this.activity, 0);
        // Must come before initView, because the view lookups search the menu layout set here.
        this.localSlidingMenu.setMenu(R.layout.activity_main_leftmenu);
        this.localSlidingMenu.setOnOpenedListener(new SlidingMenu.OnOpenedListener() {
            public void onOpened() {
            }
        });
        this.localSlidingMenu.setOnClosedListener(new SlidingMenu.OnClosedListener() {
            public void onClosed() {
            }
        });
        initView();
        return this.localSlidingMenu;
    }

    private ImageView ivAvator;
    private TextView tvName;
    private RelativeLayout tvRecruiter;
    private RelativeLayout tvRestaurant;
    private RelativeLayout tvDaoshi;
    private RelativeLayout tvJingying;
    private RelativeLayout tvWangxiao;
    private RelativeLayout tvNews;
    private RelativeLayout tvJtp;
    private RelativeLayout tvKtp;
    private RelativeLayout tvCtp;
    private RelativeLayout tvDongmei;
    private RelativeLayout tvFame;
    private Button btnLogin;
    private RelativeLayout tv_release;

    /**
     * Looks every entry up in the menu layout and registers this object as its click listener; a
     * missing id yields null and the next setOnClickListener throws. The avatar and name views are
     * only looked up, not made clickable.
     */
    private void initView() {
        this.ivAvator = (CircleImageView) this.localSlidingMenu.findViewById(R.id.iv_avator);
        this.tvName = (TextView) this.localSlidingMenu.findViewById(R.id.tv_name);
        this.tvRecruiter = (RelativeLayout) this.localSlidingMenu.findViewById(R.id.tv_recruiter);
        this.tvRestaurant = (RelativeLayout) this.localSlidingMenu.findViewById(R.id.tv_restaurant);
        this.tvDaoshi = (RelativeLayout) this.localSlidingMenu.findViewById(R.id.tv_daoshi);
        tvDaoshi.setOnClickListener(this);
        tvRecruiter.setOnClickListener(this);
        tvRestaurant.setOnClickListener(this);
        this.tvJingying = (RelativeLayout) this.localSlidingMenu.findViewById(R.id.tv_jingying);

        tv_release = (RelativeLayout) this.localSlidingMenu.findViewById(R.id.tv_release);
        tv_release.setOnClickListener(this);

        tvJingying.setOnClickListener(this);
        this.tvWangxiao = (RelativeLayout) this.localSlidingMenu.findViewById(R.id.tv_wangxiao);
        tvWangxiao.setOnClickListener(this);
        this.tvNews = (RelativeLayout) this.localSlidingMenu.findViewById(R.id.tv_yejie);
        tvNews.setOnClickListener(this);
        this.tvCtp = (RelativeLayout) this.localSlidingMenu.findViewById(R.id.tv_ctp);
        tvCtp.setOnClickListener(this);
        this.tvKtp = (RelativeLayout) this.localSlidingMenu.findViewById(R.id.tv_ktp);
        tvKtp.setOnClickListener(this);
        this.tvJtp = (RelativeLayout) this.localSlidingMenu.findViewById(R.id.tv_jtp);
        tvJtp.setOnClickListener(this);
        this.tvDongmei = (RelativeLayout) this.localSlidingMenu.findViewById(R.id.tv_dongmei);
        tvDongmei.setOnClickListener(this);
        this.tvFame = (RelativeLayout) this.localSlidingMenu.findViewById(R.id.tv_fame);
        tvFame.setOnClickListener(this);
        this.btnLogin = (Button) this.localSlidingMenu.findViewById(R.id.btn_login);
        btnLogin.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // Dispatches on the tapped view id; ids with no matching case do nothing.
        switch (view.getId()) {
            case R.id.tv_daoshi:
                EasteatRouter.routeToTeacherListActivity(activity);
                break;
            case R.id.tv_fame:
                // Opens the fame list with the argument 0.
                EasteatRouter.routeToFameListActivity(activity, 0);
                break;
            case R.id.tv_recruiter://人才招聘
                EasteatRouter.routeToWebActivity(activity, "http://zhaopin.example", "2", "", "", "");
                break;
            case R.id.tv_dongmei:
                EasteatRouter.routeToSubjectListActivity(activity);
                break;
            case R.id.tv_restaurant:
                break;
            case R.id.tv_jingying:
                EasteatRouter.routeToCaseListActivity(activity);
                break;
            case R.id.tv_wangxiao:
                break;
            case R.id.tv_yejie:
                EasteatRouter.routeToNewsListActivity(activity);
                break;
            case R.id.tv_ctp:
                // The three article entries open the same list screen, told apart only by the
                // integer 1, 2 or 3.
                EasteatRouter.routeToArticleListActivity(activity, 1);
                break;
            case R.id.tv_ktp:
                EasteatRouter.routeToArticleListActivity(activity, 2);
                break;
            case R.id.tv_jtp:
                EasteatRouter.routeToArticleListActivity(activity, 3);
                break;
            // The login button goes to the login page rather than to a list.
            case R.id.btn_login:
                EasteatRouter.routeToLoginPage(activity);
                break;
            case R.id.tv_release:
                // This entry does not navigate; it only shows a short message that the feature is
                // not open yet.
                Tip.showTip(activity, "暂未开通");
                break;
        }
    }
}
