/*
 * Settings screen whose items either open another screen directly or, for personal data, account
 * security, feedback and the filing page, first check SpUtils.isLogin and open LoginActivity when
 * the user is not logged in. onResume shows either the login or the logout button depending on
 * that same login state, so returning from a login refreshes it. Clearing the cache and logging
 * out both finish this screen after showing a toast.
 */
package com.priritra.dfmeishi.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.priritra.dfmeishi.R;

import com.priritra.dfmeishi.base.BaseActivity;
import com.priritra.dfmeishi.base.BasePresenter;
import com.priritra.dfmeishi.utils.Navigator;
import com.priritra.dfmeishi.utils.SpUtils;
import com.priritra.dfmeishi.utils.ToastUtils2;
import com.priritra.dfmeishi.utils.AppUtils;

/**
 * Description:  设置页面
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {
    public RelativeLayout userInfoItem;
    public RelativeLayout accountItem;
    public RelativeLayout clearCacheItem;
    public RelativeLayout feedbackItem;
    public RelativeLayout aboutItem;
    public TextView cacheSizeView;
    public TextView loginView;
    public TextView logoutView;
    /**
     * Taken from the launching intent and forwarded unchanged to the personal data screen; it is
     * null when the extra is absent.
     */
    public String avatarImage = "";
    public RelativeLayout rl_filings;

    @Override
    public void getNewsData() {

    }

    @Override
    public void initView() {
        setTranslucentStatus(true);
        avatarImage = getIntent().getStringExtra("avatar_image");
        rl_filings = findViewById(R.id.rl_filings);
        cacheSizeView = findViewById(R.id.tv_Memory);
        userInfoItem = findViewById(R.id.rl_userInfo);
        accountItem = findViewById(R.id.rl_account);
        clearCacheItem = findViewById(R.id.rl_clear);
        feedbackItem = findViewById(R.id.rl_Feedback);
        aboutItem = findViewById(R.id.rl_about);
        logoutView = findViewById(R.id.tv_Log_out);
        loginView = findViewById(R.id.tv_Log);
        loginView.setOnClickListener(this);
        logoutView.setOnClickListener(this);
        userInfoItem.setOnClickListener(this);
        accountItem.setOnClickListener(this);
        feedbackItem.setOnClickListener(this);
        aboutItem.setOnClickListener(this);
        clearCacheItem.setOnClickListener(this);
        rl_filings.setOnClickListener(this);
        // If reading the cache size throws, the label keeps whatever text the layout gave it.
        try {
            cacheSizeView.setText(AppUtils.getCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // A fresh bundle is made for every click; only the personal data and filing branches fill
        // it, and the others pass null instead.
        Bundle bundle= new Bundle();
        switch (view.getId()) {
            case R.id.rl_userInfo:
                if (SpUtils.isLogin()) {
                    bundle.putString("avatar_image", avatarImage);
                    Navigator.Companion.startActivity(this, PersonalDataActivity.class, false, bundle);
                } else {
                    Navigator.Companion.startActivity(this, LoginActivity.class, false, null);

                }
                break;
            case R.id.rl_account:
                if (SpUtils.isLogin()) {
                    Navigator.Companion.startActivity(this, AccountSecurityActivity.class, false, null);
                } else {
                    Navigator.Companion.startActivity(this, LoginActivity.class, false, null);

                }

                break;
            case R.id.rl_Feedback:
                if (SpUtils.isLogin()) {
                    Navigator.Companion.startActivity(this, FeedbackActivity.class, false, null);
                } else {
                    Navigator.Companion.startActivity(this, LoginActivity.class, false, null);

                }
                break;
            case R.id.rl_about:
                Navigator.Companion.startActivity(this, AboutActivity.class, false, null);

                break;
            case R.id.rl_clear:
                // The screen closes right after clearing, so the shown cache size is never
                // refreshed here.
                AppUtils.clearCache(this);
                Toast.makeText(this, "清除缓存成功", Toast.LENGTH_SHORT).show();
                finish();
                break;
            case R.id.tv_Log_out:
                logout();
                break;
            case R.id.tv_Log:
                Navigator.Companion.startActivity(this, LoginActivity.class, false, null);

                break;
            // Opens WebviewBActivity with a url and a title for the filing page, but only for a
            // logged-in user.
            case R.id.rl_filings:
                if (SpUtils.isLogin()){
                    bundle.putString("url", "https://beian.miit.gov.cn/");
                    bundle.putString("title", "备案");
                    Navigator.Companion.startActivity(context, WebviewBActivity.class, false,bundle);
                }else {
                    Navigator.Companion.startActivity(getContext(), LoginActivity.class, false, null);
                }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (SpUtils.isLogin()) {
            logoutView.setVisibility(View.VISIBLE);
            loginView.setVisibility(View.GONE);
        } else {
            logoutView.setVisibility(View.GONE);
            loginView.setVisibility(View.VISIBLE);
        }
    }

    public final void logout() {
        // Clears the stored login through AppUtils, then closes the screen.
        AppUtils.clearLogin();
        ToastUtils2.show(getContext(), "退出登录成功");
        finish();
    }

    @Override
    public View setContentLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_setting, null);
    }

    @Override
    public BasePresenter createPresenter() {
        // This screen makes no presenter calls, so none is created.
        return null;
    }
}
