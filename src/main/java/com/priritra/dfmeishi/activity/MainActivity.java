/*
 * Runs the app's main screen: a bottom bar of five tabs that switches five fragments sharing one
 * FrameLayout, each created the first time its tab is chosen and then hidden or shown. A tab
 * change hides every existing fragment, then adds or shows the chosen one and recolours the bar,
 * all in one transaction. The presenter's results come back through the MainView callbacks, which
 * can show an update dialog or store WeChat data. Launch and new intents are then routed by JPush
 * notification extras, parsed with Gson, to detail screens, and by a "nav_target" extra to the
 * shopping mall tab. Pressing back twice within two seconds exits the process.
 */
package com.priritra.dfmeishi.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.AppPushBean;
import com.priritra.dfmeishi.bean.AppVersionBean;
import com.priritra.dfmeishi.bean.WXDataBean;
import com.priritra.dfmeishi.ui.ebook.BookCatalogueActivity;
import com.priritra.dfmeishi.ui.ebook.EBookListActivity;
import com.priritra.dfmeishi.ui.ebook.EbookDetailsActivity;
import com.priritra.dfmeishi.ui.home.AnnualElectronicJournalActivity;
import com.priritra.dfmeishi.ui.home.CaseDetailsActivity;
import com.priritra.dfmeishi.ui.home.CurriculumListActivity;
import com.priritra.dfmeishi.ui.home.OpenMembershipActivity;
import com.priritra.dfmeishi.ui.home.SolarTermActivity;
import com.priritra.dfmeishi.ui.menu.RecipeDetailsActivity;
import com.priritra.dfmeishi.ui.mine.LoginActivity;
import com.priritra.dfmeishi.ui.shoppingMall.ProductDetailsActivity;
import com.priritra.dfmeishi.ui.wechatMoments.WorkDetailsActivity;

import com.priritra.dfmeishi.base.BaseActivity;
import com.priritra.dfmeishi.mvp.presenter.MainPresenter;
import com.priritra.dfmeishi.mvp.view.MainView;
import com.priritra.dfmeishi.ui.ebook.EBookFragment;
import com.priritra.dfmeishi.ui.home.HomeFragment;
import com.priritra.dfmeishi.ui.fragment.ShoppingMallFragment;
import com.priritra.dfmeishi.ui.mine.MineFragment;
import com.priritra.dfmeishi.ui.moments.WechatMomentsFragment;
import com.priritra.dfmeishi.utils.DataStore;
import com.priritra.dfmeishi.utils.SpUtils;
import com.priritra.dfmeishi.utils.ToastUtils2;

/**
 * 首页
 */
public class MainActivity extends BaseActivity<MainPresenter> implements MainView, View.OnClickListener {

    public String tag = "MainActivity";

    /**
     * Created in initView. onWxDataLoaded writes the serialized WeChat data into it, so it has to
     * exist before the presenter returns that data.
     */
    public DataStore pushDataHelper;

    /**
     * Each tab is a container, an icon and a label. Icon selected state and label colour together
     * mark the active tab.
     */
    public LinearLayout homeTab, eBookTab, shoppingMallTab, wechatMomentsTab, mineTab;
    public ImageView homeIcon, eBookIcon, shoppingMallIcon, wechatMomentsIcon, mineIcon;
    public TextView homeLabel, eBookLabel, shoppingMallLabel, wechatMomentsLabel, mineLabel;

    /**
     * Each fragment stays null until its tab is first opened. Null means it was never added to the
     * container, which is why hideAllFragments skips null entries.
     */
    public Fragment homeFragment;
    public Fragment eBookFragment;
    public Fragment shoppingMallFragment;
    public Fragment wechatMomentsFragment;
    public Fragment mineFragment;

    /**
     * Set in initView. onClick, showShoppingMall and the push handlers depend on it being set
     * there first.
     */
    public FragmentManager fragmentManager;
    /**
     * Time in milliseconds of the last back press that showed the exit hint. It starts at 0, so
     * the first press is always outside the two-second window.
     */
    public long lastBackPressTime = 0;

    /**
     * Looks up this app's own package with the GET_CONFIGURATIONS flag. If the lookup throws, the
     * stack trace is printed and null is returned.
     */
    public static PackageInfo getAppPackageInfo(Context context) {
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            return pi;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pi;
    }


    /**
     * 获取Version Code.
     */
    public static int getVersionCode(Context context) {
        int versionCode;
        // If getAppPackageInfo returned null, this dereference throws NullPointerException.
        // onVersionLoaded catches it.
        versionCode = getAppPackageInfo(context).versionCode;
        return versionCode;
    }

    public static void openMarket(Context context, String packageName) {
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils2.show(this, msg);
    }

    /**
     * The dialog has only a positive button and cannot be cancelled, so back or an outside tap
     * will not dismiss it. Html.fromHtml turns the button text red.
     */
    public final void showUpdateDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("检查更新");
        dialog.setMessage("发现新的版本，建议立即去应用市场进行更新！");
        dialog.setPositiveButton(Html.fromHtml("<font color=\"red\">去更新</font>"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens the store listing for this app's own package id.
                openMarket(MainActivity.this, "com.priritra.dfmeishi");
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void onVersionLoaded(AppVersionBean appVersionBean) {
        // A missing response or data part means no update check.
        if (appVersionBean == null || appVersionBean.getData() == null) {
            return;
        }
        try {
            // The server's version string must be a plain integer, which is compared with the
            // installed versionCode. For example, "42" against 41 shows the dialog, and "41"
            // against 41 does not. A value like "1.2.0" throws NumberFormatException, which is
            // ignored, so no dialog appears.
            int updateCode = Integer.parseInt(appVersionBean.getData().getVersion());
            int currentVersion = getVersionCode(this);
            if (updateCode > currentVersion) {
                showUpdateDialog();
            }
        } catch (NumberFormatException | NullPointerException ignored) {
        }
    }

    @Override
    public void initView() {
        setTranslucentStatus(true);
        hideTitleBar();

        // Built before presenter.onMainCreated so the presenter's callbacks find the store ready.
        pushDataHelper = new DataStore(this);

        FrameLayout frameLayout = findViewById(R.id.frameLayout);
        ConstraintLayout constraintLayout = findViewById(R.id.cl_main);

        homeTab = findViewById(R.id.l_home);
        homeIcon = findViewById(R.id.img_home);
        homeLabel = findViewById(R.id.tv_home);

        eBookTab = findViewById(R.id.ll_e_book);
        eBookIcon = findViewById(R.id.img_e_book);
        eBookLabel = findViewById(R.id.tv_e_book);

        shoppingMallTab = findViewById(R.id.ll_shopping_mall);
        shoppingMallIcon = findViewById(R.id.img_shopping_mall);
        shoppingMallLabel = findViewById(R.id.tv_shopping_mall);

        wechatMomentsTab = findViewById(R.id.ll_wechat_moments);
        wechatMomentsIcon = findViewById(R.id.img_wechat_moments);
        wechatMomentsLabel = findViewById(R.id.tv_wechat_moments);

        mineTab = findViewById(R.id.ll_mine);
        mineIcon = findViewById(R.id.img_mine);
        mineLabel = findViewById(R.id.tv_mine);

        // All five tabs share this activity's onClick, which tells them apart by view id.
        homeTab.setOnClickListener(this);
        eBookTab.setOnClickListener(this);
        shoppingMallTab.setOnClickListener(this);
        wechatMomentsTab.setOnClickListener(this);
        mineTab.setOnClickListener(this);


        // Called only after every tab view is bound and has its listener, so callbacks that touch
        // the views or the store find them set up.
        presenter.onMainCreated();

        // The null checks let initView run on an activity that already holds a manager or fragment
        // without creating a second home fragment.
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        // First start: adds the home fragment under tag "home", marks the home tab container
        // selected, and gives home the active label colour and the other four the grey one.
        if (homeFragment == null) {
            homeFragment = HomeFragment.newInstance();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.frameLayout, homeFragment, "home");
            transaction.commit();

            homeTab.setSelected(true);

            homeLabel.setTextColor(getResources().getColor(R.color.color_E92354));
            eBookLabel.setTextColor(getResources().getColor(R.color.color_999999));
            shoppingMallLabel.setTextColor(getResources().getColor(R.color.color_999999));
            wechatMomentsLabel.setTextColor(getResources().getColor(R.color.color_999999));
            mineLabel.setTextColor(getResources().getColor(R.color.color_999999));
        } else {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            hideAllFragments(transaction);
            transaction = fragmentManager.beginTransaction();
            transaction.show(homeFragment);
        }

        // 处理推送跳转
        handlePushIntent(getIntent());
        // Push routing runs first, then the nav_target check. Both read the launch intent, so one
        // intent can both open a detail screen and switch to the shopping mall tab.
        handleNavTarget(getIntent());

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // One transaction per click. Every existing fragment is hidden first and the chosen one is
        // then added or shown, so after commit only the chosen tab's fragment is visible.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideAllFragments(transaction);

        switch (id) {
            case R.id.l_home:
                if (homeFragment == null) {
                    homeFragment = HomeFragment.newInstance();
                    transaction.add(R.id.frameLayout, homeFragment, "home");
                } else {
                    transaction.show(homeFragment);
                }

                // The selected tab's icon is selected and its label gets color_E92354. The other
                // four are unselected and grey (color_999999). The same pattern repeats in every
                // case below.
                homeIcon.setSelected(true);
                eBookIcon.setSelected(false);
                shoppingMallIcon.setSelected(false);
                wechatMomentsIcon.setSelected(false);
                mineIcon.setSelected(false);

                homeLabel.setTextColor(getResources().getColor(R.color.color_E92354));
                eBookLabel.setTextColor(getResources().getColor(R.color.color_999999));
                shoppingMallLabel.setTextColor(getResources().getColor(R.color.color_999999));
                wechatMomentsLabel.setTextColor(getResources().getColor(R.color.color_999999));
                mineLabel.setTextColor(getResources().getColor(R.color.color_999999));

                break;

            // Same steps as the home case: create and add under a tag on first use, otherwise show
            // the existing instance.
            case R.id.ll_e_book:
                if (eBookFragment == null) {
                    eBookFragment = EBookFragment.newInstance();
                    transaction.add(R.id.frameLayout, eBookFragment, "e-book");
                } else {
                    transaction.show(eBookFragment);
                }

                homeIcon.setSelected(false);
                eBookIcon.setSelected(true);
                shoppingMallIcon.setSelected(false);
                wechatMomentsIcon.setSelected(false);
                mineIcon.setSelected(false);

                homeLabel.setTextColor(getResources().getColor(R.color.color_999999));
                eBookLabel.setTextColor(getResources().getColor(R.color.color_E92354));
                shoppingMallLabel.setTextColor(getResources().getColor(R.color.color_999999));
                wechatMomentsLabel.setTextColor(getResources().getColor(R.color.color_999999));
                mineLabel.setTextColor(getResources().getColor(R.color.color_999999));

                break;

            // Same create-or-show and recolour steps as showShoppingMall, which opens this tab
            // from an intent.
            case R.id.ll_shopping_mall:
                if (shoppingMallFragment == null) {
                    shoppingMallFragment = ShoppingMallFragment.newInstance();
                    transaction.add(R.id.frameLayout, shoppingMallFragment, "IFragment");
                } else {
                    transaction.show(shoppingMallFragment);
                }

                homeIcon.setSelected(false);
                eBookIcon.setSelected(false);
                shoppingMallIcon.setSelected(true);
                wechatMomentsIcon.setSelected(false);
                mineIcon.setSelected(false);

                homeLabel.setTextColor(getResources().getColor(R.color.color_999999));
                eBookLabel.setTextColor(getResources().getColor(R.color.color_999999));
                shoppingMallLabel.setTextColor(getResources().getColor(R.color.color_E92354));
                wechatMomentsLabel.setTextColor(getResources().getColor(R.color.color_999999));
                mineLabel.setTextColor(getResources().getColor(R.color.color_999999));

                break;

            case R.id.ll_wechat_moments:
                if (wechatMomentsFragment == null) {
                    wechatMomentsFragment = WechatMomentsFragment.newInstance();
                    transaction.add(R.id.frameLayout, wechatMomentsFragment, "shoppingMall");
                } else {
                    transaction.show(wechatMomentsFragment);
                }

                homeIcon.setSelected(false);
                eBookIcon.setSelected(false);
                shoppingMallIcon.setSelected(false);
                wechatMomentsIcon.setSelected(true);
                mineIcon.setSelected(false);

                homeLabel.setTextColor(getResources().getColor(R.color.color_999999));
                eBookLabel.setTextColor(getResources().getColor(R.color.color_999999));
                shoppingMallLabel.setTextColor(getResources().getColor(R.color.color_999999));
                wechatMomentsLabel.setTextColor(getResources().getColor(R.color.color_E92354));
                mineLabel.setTextColor(getResources().getColor(R.color.color_999999));

                break;

            case R.id.ll_mine:
                if (mineFragment == null) {
                    mineFragment = MineFragment.newInstance();
                    transaction.add(R.id.frameLayout, mineFragment, "mine");
                } else {
                    transaction.show(mineFragment);
                }

                homeIcon.setSelected(false);
                eBookIcon.setSelected(false);
                shoppingMallIcon.setSelected(false);
                wechatMomentsIcon.setSelected(false);
                mineIcon.setSelected(true);

                homeLabel.setTextColor(getResources().getColor(R.color.color_999999));
                eBookLabel.setTextColor(getResources().getColor(R.color.color_999999));
                shoppingMallLabel.setTextColor(getResources().getColor(R.color.color_999999));
                wechatMomentsLabel.setTextColor(getResources().getColor(R.color.color_999999));
                mineLabel.setTextColor(getResources().getColor(R.color.color_E92354));

                break;
        }

        // Commits the hides and the show or add together, so the switch happens in one step.
        transaction.commit();
    }

    /**
     * 重写返回键操作，弹出一次吐司，两次退出应用
     */

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back key event is handled (repeat count 0), so holding the key counts as
        // one press. Returning true consumes it, so the default back behaviour never finishes the
        // activity here.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            handleBackPress();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handlePushIntent(intent);
        handleNavTarget(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Gives the presenter a hook every time the screen returns to the foreground.
        presenter.onMainResumed();
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public void onWxDataLoaded(WXDataBean wxDataBean) {
        if (wxDataBean != null) {
            if (wxDataBean.getCode() == 1) {
                Gson gson = new Gson();
                String json = gson.toJson(wxDataBean);
                pushDataHelper.saveWxData(json);
            } else {
                ToastUtils2.show(this, wxDataBean.getMsg());
            }
        }

    }

    @Override
    public void getNewsData() {
    }

    /**
     * Two-second exit window. For example, a press at 10000 ms shows the hint and records 10000. A
     * press at 11500 (difference 1500) finishes and exits. A press at 12500 instead (difference
     * 2500) shows the hint again and resets the time. A difference of exactly 2000 exits, because
     * the test is strictly greater.
     */
    public void handleBackPress() {
        long now = System.currentTimeMillis();
        if (now - lastBackPressTime > 2000) {
            Toast.makeText(this, "再按一次退出应用", Toast.LENGTH_SHORT).show();
            lastBackPressTime = now;
        } else {
            finish();
            // After finish, System.exit also ends the whole process.
            System.exit(0);
        }
    }

    @Override
    public View setContentLayoutView() {
        // Inflated with no parent. BaseActivity places the returned view as the content.
        return getLayoutInflater().inflate(R.layout.activity_main, null);
    }

    /**
     * Only the value "inspiration" has an effect. A missing extra gives null, which the
     * constant-first equals handles without throwing.
     */
    public final void handleNavTarget(Intent intent) {
        if (intent == null) {
            return;
        }
        String target = intent.getStringExtra("nav_target");
        if ("inspiration".equals(target)) {
            showShoppingMall();
        }
    }

    /**
     * Uses fragmentManager and the tab views, so it must run after initView has bound them.
     */
    public final void showShoppingMall() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideAllFragments(transaction);
        if (shoppingMallFragment == null) {
            shoppingMallFragment = ShoppingMallFragment.newInstance();
            transaction.add(R.id.frameLayout, shoppingMallFragment, "IFragment");
        } else {
            transaction.show(shoppingMallFragment);
        }

        homeIcon.setSelected(false);
        eBookIcon.setSelected(false);
        shoppingMallIcon.setSelected(true);
        wechatMomentsIcon.setSelected(false);
        mineIcon.setSelected(false);

        homeLabel.setTextColor(getResources().getColor(R.color.color_999999));
        eBookLabel.setTextColor(getResources().getColor(R.color.color_999999));
        shoppingMallLabel.setTextColor(getResources().getColor(R.color.color_E92354));
        wechatMomentsLabel.setTextColor(getResources().getColor(R.color.color_999999));
        mineLabel.setTextColor(getResources().getColor(R.color.color_999999));

        transaction.commit();
    }

    /**
     * Only adds hide operations to the caller's transaction. The caller adds the show or add and
     * commits.
     */
    public void hideAllFragments(FragmentTransaction transaction) {
        if (homeFragment != null) transaction.hide(homeFragment);
        if (eBookFragment != null) transaction.hide(eBookFragment);
        if (shoppingMallFragment != null) transaction.hide(shoppingMallFragment);
        if (wechatMomentsFragment != null) transaction.hide(wechatMomentsFragment);
        if (mineFragment != null) transaction.hide(mineFragment);
    }

    /**
     * 处理推送消息点击跳转
     */
    public final void handlePushIntent(Intent intent) {

        // 清除通知数字角标
        JPushInterface.setBadgeNumber(this, -1);

        // The JPush badge count is cleared before this check, so it is reset on every call, even
        // when the intent carries no push data.
        if (intent == null) {
            return;
        }

        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        // JPush puts the notification's custom JSON payload under EXTRA_EXTRA. A missing or empty
        // payload means the intent did not come from a push, so nothing happens.
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        if (extras == null || extras.isEmpty()) {
            return;
        }

        Gson gson = new Gson();

        // The payload is expected to be a JSON object with type and id fields matching
        // AppPushBean.
        AppPushBean appPushBean = gson.fromJson(extras, AppPushBean.class);
        if (appPushBean == null) {
            return;
        }
        // type selects the destination screen. id is passed along under a key that differs by
        // screen: "id", "url" or "commodityId".
        String type = appPushBean.getType();
        String id = appPushBean.getId();
        // A null type starts nothing. Any type string not matched below, such as "9", also starts
        // nothing.
        if (type != null) {

            // Each branch replaces the incoming intent with a new one. NEW_TASK with CLEAR_TOP
            // means that if the target is already in the task, the activities above it are removed
            // instead of stacking a second copy.
            if (type.equals("1")) {
                intent = new Intent(this, RecipeDetailsActivity.class);
                intent.putExtra("id", id);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

            } else if (type.equals("2")) {
                intent = new Intent(this, CaseDetailsActivity.class);
                intent.putExtra("id", id);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

            } else if (type.equals("3")) {
                intent = new Intent(this, RecipeDetailsActivity.class);
                // Type 3 opens the same recipe screen as type 1, but passes the id under "url"
                // with an empty title.
                intent.putExtra("url", id);
                intent.putExtra("title", "");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

            } else if (type.equals("4")) {
                intent = new Intent(this, WorkDetailsActivity.class);
                intent.putExtra("id", id);
                // Type 4 opens work details with a fixed label of "2".
                intent.putExtra("label", "2");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

            } else if (type.equals("5")) {
                // Types 5, 6 and 15 open list-style screens and pass no id.
                intent = new Intent(context, SolarTermActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

            } else if (type.equals("6")) {
                intent = new Intent(context, EBookListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

            } else if (type.equals("7")) {
                intent = new Intent(this, ProductDetailsActivity.class);
                intent.putExtra("commodityId", id);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

            } else if (type.equals("8")) {
                // Type 8 depends on login state. A logged-in user gets the membership screen with
                // only NEW_TASK set. Anyone else is sent to login.
                if (SpUtils.isLogin()) {
                    intent = new Intent(this, OpenMembershipActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    intent = new Intent(this, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }

            } else if (type.equals("10")) {
                intent = new Intent(this, BookCatalogueActivity.class);
                intent.putExtra("id", id);
                // Types 10 and 12 both open the catalogue screen, passing "type" as an int: 4 with
                // a fixed title for type 10, and 0 with an empty title for type 12.
                intent.putExtra("type", 4);
                intent.putExtra("title", "爆款电子书");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

            } else if (type.equals("11")) {
                intent = new Intent(this, EbookDetailsActivity.class);
                // Types 11, 13 and 14 build the same intent, passing "type" here as the string
                // "3", unlike the int used by the catalogue screen.
                intent.putExtra("type", "3");
                intent.putExtra("id", id);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

            } else if (type.equals("12")) {
                intent = new Intent(this, BookCatalogueActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("type", 0);
                intent.putExtra("title", "");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

            } else if (type.equals("13")) {
                intent = new Intent(this, EbookDetailsActivity.class);
                intent.putExtra("type", "3");
                intent.putExtra("id", id);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

            } else if (type.equals("14")) {
                intent = new Intent(this, EbookDetailsActivity.class);
                intent.putExtra("type", "3");
                intent.putExtra("id", id);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

            } else if (type.equals("15")) {
                intent = new Intent(context, AnnualElectronicJournalActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

            } else if (type.equals("16")) {
                // type 16 不做跳转

            } else if (type.equals("17")) {
                intent = new Intent(this, CurriculumListActivity.class);
                intent.putExtra("id", id);
                // Type 17 opens the course list for the given id with a fixed title.
                intent.putExtra("title", "VIP菜谱专栏");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        }
    }

}
