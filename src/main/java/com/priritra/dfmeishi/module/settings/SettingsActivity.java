/*
 * Shows the settings menu and routes each entry. Personal data, feedback and account safety open
 * only for a logged-in user; otherwise a tip asks the user to log in. About opens directly. Clear
 * cache and logout open the presenter's confirmation dialog with type 0 or 1. The activity shows
 * the current cache size and re-reads it when the presenter calls setCacheSize after clearing. The
 * presenter also calls setLogout with the server's logout result and Finish to close the screen.
 */
package com.priritra.dfmeishi.module.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.login.LogoutBean;
import com.priritra.dfmeishi.config.EasteatRouter;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.module.mine.OptionFeedBackActivity;
import com.priritra.dfmeishi.module.personal.PersonalActivity;
import com.priritra.dfmeishi.mvp.settings.ISettingPresenter;
import com.priritra.dfmeishi.mvp.settings.ISettingView;
import com.priritra.dfmeishi.utils.DataCleanManager;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.dfmeishi.utils.ViewUtil;

/**
 * 设置
 */

public class SettingsActivity extends FireflyMvpActivity<ISettingPresenter> implements ISettingView, View.OnClickListener {

    private TextView logout;
    private TextView back;
    private TextView about;
    private TextView callback;
    private TextView clear_cache;
    private TextView self_data;
    private TextView cache_size;
    private ImageView ivBack;
    private TextView account_safe;
    private FrameLayout fl_activity_settings_item_account_safe;
    String duibiok;

    @Override
    protected ISettingPresenter createPresenter() {
        // Passes this activity as the context the presenter uses for preferences, dialogs and
        // toasts.
        return new SettingPresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        initViews();
    }

    @Override
    public void setLogout(LogoutBean logoutBean) {
        if (logoutBean != null) {
            // Only code 1 shows the success tip and clears preferences. Other codes and a null
            // bean do nothing.
            if (logoutBean.getCode() == 1) {
                Tip.showTip(this, "退出登录成功！");
                SPUtil.clear(this);
            }
        }
    }

    @Override
    public void Finish() {
        finish();
    }

    @Override
    public void setCacheSize() {
        // getTotalCacheSize may throw. A failure is only logged, and the previous text stays
        // shown.
        try {
            cache_size.setText(DataCleanManager.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        // Login state is read once here and only decides whether the logout button is visible. The
        // click handlers check it again on each click.
        boolean uerLogin = SPUtil.isUerLogin(this);
        TextView title = ViewUtil.findById(this, R.id.tv_message_common_title_content);
        logout = ViewUtil.findById(this, R.id.tv_activity_settings_logout);
        back = ViewUtil.findById(this, R.id.tv_message_common_title_back);
        ivBack = ViewUtil.findById(this, R.id.iv_back);
        about = ViewUtil.findById(this, R.id.tv_activity_settings_item_about);
        cache_size = ViewUtil.findById(this, R.id.tv_activity_settings_item_cache_size);
        // Tapping the size text opens the same clear-cache dialog as the clear-cache item.
        cache_size.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.createDialog(0);
            }
        });
        fl_activity_settings_item_account_safe = ViewUtil.findById(this, R.id.fl_activity_settings_item_account_safe);
        // The window draws under a translucent status bar, so the account-safe container gets top
        // padding equal to the status bar height.
        setTranslucentStatus(true);
        fl_activity_settings_item_account_safe.setPadding(0, getStatusBarHeight(), 0, 0);
        callback = ViewUtil.findById(this, R.id.tv_activity_settings_item_callback);
        clear_cache = ViewUtil.findById(this, R.id.tv_activity_settings_item_clear_cache);
        self_data = ViewUtil.findById(this, R.id.tv_activity_settings_item_self_data);
        account_safe = ViewUtil.findById(this, R.id.tv_activity_settings_item_account_safe);
        title.setText("设置");
        // The initial size is read the same way as in setCacheSize; a failure only logs.
        try {
            cache_size.setText(DataCleanManager.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!uerLogin) {
            logout.setVisibility(View.GONE);
        } else {
            logout.setVisibility(View.VISIBLE);
        }
        back.setOnClickListener(this);
        logout.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        about.setOnClickListener(this);
        callback.setOnClickListener(this);
        clear_cache.setOnClickListener(this);
        self_data.setOnClickListener(this);
        account_safe.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == self_data) {
            // Checked at click time, so a login or logout since the screen opened is taken into
            // account.
            if (SPUtil.isUerLogin(this)) {
                startActivity(new Intent(this, PersonalActivity.class));
            } else {
                Tip.showTip(this, "请先登录！");
            }
        } else if (v == back || v == ivBack) {
            finish();
        } else if (v == about) {
            EasteatRouter.routeToOtherActivity(this, AboutActivity.class);
        } else if (v == clear_cache) {
            presenter.createDialog(0);
        } else if (v == callback) {
            if (SPUtil.isUerLogin(this)) {
                EasteatRouter.routeToOtherActivity(this, OptionFeedBackActivity.class);
            } else {
                Tip.showTip(this, "请先登录！");
            }
        } else if (v == logout) {
            // Type 1 makes the presenter's dialog confirm logout instead of cache clearing.
            presenter.createDialog(1);
        } else if (v == account_safe) {
            if (SPUtil.isUerLogin(this)) {
                // 帐号安全界面
                startActivity(new Intent(this, AccountSafeActivity.class));
            } else {
                Tip.showTip(this, "请先登录！");
            }
        }
    }

}
