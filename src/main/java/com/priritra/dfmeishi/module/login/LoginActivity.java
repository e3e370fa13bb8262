/*
 * Login screen that collects a username and password, a consent checkbox, and links to the
 * agreements, registration and password recovery. It forwards each action to LoginPresenterImpl,
 * which calls back showTips and finishSelf. The two text watchers recolour the login button only
 * as a hint. The real gates sit in onClick: password login needs a network and consent, and both
 * third-party logins need consent. initView must run before initListener, because the listeners
 * are attached to the views it looks up.
 */
package com.priritra.dfmeishi.module.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.config.EasteatKey;
import com.priritra.dfmeishi.config.EasteatRouter;
import com.priritra.dfmeishi.utils.EastEatApplication;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.module.mine.YinSiQuanXianActivity;
import com.priritra.dfmeishi.mvp.login.LoginPresenter;
import com.priritra.dfmeishi.mvp.login.LoginView;
import com.priritra.dfmeishi.utils.NetworkUtil;
import com.priritra.dfmeishi.utils.ProgressDialogUtil;
import com.priritra.dfmeishi.utils.SystemUtil;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.dfmeishi.utils.ViewUtil;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * 登录界面
 */
public class LoginActivity extends FireflyMvpActivity<LoginPresenter> implements LoginView, View.OnClickListener {

    private FrameLayout rl_top;
    private ImageView ib_back;
    private EditText edit_username;
    private EditText edit_password;
    private TextView tv_forget;
    private Button btn_login;
    private TextView tv_weixin_login;
    private TextView tv_zhifubao_login;
    private TextView tv_register;

    private TextView user_agreement;
    private TextView user_privacy_agreement;
    private ImageView iv_check;
    /**
     * Consent to the user agreement and privacy policy. It starts false, matching the unchecked
     * image set in initView, and only taps on iv_check flip it.
     */
    private boolean is_check;
    private  AutoLinearLayout login_other_al;
    private ImageView login_other_img;
    private AutoLinearLayout login_other_tv;
    /**
     * True while the other-login panel is expanded; the panel starts collapsed.
     */
    private  boolean isclick=false;

    private long mExitTime;

    float NetworkSpeed;

    NetworkUtil networkUtil;

    String wangsu;
    int i=0;

    private TextView information_tv;

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenterImpl(this, this);
    }

    @Override
    public void finishSelf() {
        // Cancels the shared progress dialog first, so it is not left open once this activity
        // finishes.
        ProgressDialogUtil.cancelDialog();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.priritra.dfmeishi.R.layout.activity_login);
        initView();
        initListener();
        // The warning on entry uses the application context. The same check repeats when login is
        // tapped, since the network may change in between.
        if (!NetworkUtil.isConnected(EastEatApplication.getInstance())) {
            Tip.showTip(EastEatApplication.getInstance(), "网络不可用！请检查您的网络连接！");
        }
    }

    private void initView() {
        user_agreement = (TextView) ViewUtil.findById(this, com.priritra.dfmeishi.R.id.user_agreement);
        user_privacy_agreement = (TextView) ViewUtil.findById(this, com.priritra.dfmeishi.R.id.user_privacy_agreement);
        iv_check = ViewUtil.findById(this, com.priritra.dfmeishi.R.id.iv_check);
        // Sets the unchecked image so the box matches is_check starting false.
        iv_check.setBackgroundResource(R.mipmap.image_uncheck);
        iv_check.setOnClickListener(this);
        rl_top = ViewUtil.findById(this, R.id.rl_top);
        // Offsets the top bar by the status bar height, because the translucent status bar lets
        // content draw under it.
        rl_top.setPadding(0, getStatusBarHeight(), 0, 0);
        setTranslucentStatus(true);

        information_tv = (TextView) ViewUtil.findById(this, R.id.information_tv);
        login_other_al= (AutoLinearLayout) ViewUtil.findById(this, R.id.login_other_al);
        login_other_img= (ImageView) ViewUtil.findById(this, R.id.login_other_img);
        login_other_tv= (AutoLinearLayout) ViewUtil.findById(this, R.id.login_other_tv);

        ib_back = ViewUtil.findById(this, R.id.ib_back);
        edit_username = ViewUtil.findById(this, R.id.edit_username);
        edit_password = ViewUtil.findById(this, R.id.edit_password);
        tv_forget = ViewUtil.findById(this, R.id.tv_forget);
        btn_login = ViewUtil.findById(this, R.id.btn_login);
        tv_weixin_login = ViewUtil.findById(this, R.id.tv_weixin_login);
        tv_zhifubao_login = ViewUtil.findById(this, R.id.tv_zhifubao_login);
        tv_register = ViewUtil.findById(this, R.id.tv_register);
    }

    private void initListener() {
        user_privacy_agreement.setOnClickListener(this);
        user_agreement.setOnClickListener(this);
        ib_back.setOnClickListener(this);
        tv_forget.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        tv_weixin_login.setOnClickListener(this);
        tv_zhifubao_login.setOnClickListener(this);
        tv_register.setOnClickListener(this);
        login_other_tv.setOnClickListener(this);
        edit_username.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Colour hint only: red needs this field non-empty and the other field non-blank
                // after trim. For example, username "a" with password "  " stays login_bg. The
                // button stays clickable either way.
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(edit_password.getText().toString().trim())) {
                    btn_login.setBackgroundColor(getResources().getColor(com.priritra.dfmeishi.R.color.home_red1));
                } else {
                    btn_login.setBackgroundColor(getResources().getColor(com.priritra.dfmeishi.R.color.login_bg));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edit_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors the username watcher, so the colour updates whichever field changes
                // last.
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(edit_username.getText().toString().trim())) {
                    btn_login.setBackgroundColor(getResources().getColor(com.priritra.dfmeishi.R.color.home_red1));
                } else {
                    btn_login.setBackgroundColor(getResources().getColor(com.priritra.dfmeishi.R.color.login_bg));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void showLoginButtonClick(boolean isClick) {
    }

    @Override
    public void showLogining() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.priritra.dfmeishi.R.id.ib_back:
                presenter.closeLogin();
                break;
            case com.priritra.dfmeishi.R.id.tv_forget:
                presenter.routerFrogetPassWord();
                break;
            case com.priritra.dfmeishi.R.id.btn_login:
                // The keyboard is closed first. A missing network is checked before missing
                // consent, so an offline user sees the network tip even with the box unchecked.
                // Username and password are sent untrimmed.
                SystemUtil.closeSoftKeyBoard(this);
                if (!NetworkUtil.isConnected(EastEatApplication.getInstance())) {
                    Tip.showTip(EastEatApplication.getInstance(), "网络不可用！请检查您的网络连接！");
                } else if (is_check) {
                    hideInput();
                    presenter.normalLogin(edit_username.getText().toString(), edit_password.getText().toString());
                } else {
                    Tip.showTip(LoginActivity.this, "您未同意《用户协议》和《隐私政策》");
                }
                break;
            case com.priritra.dfmeishi.R.id.tv_weixin_login:
                if (is_check) {
                    // Resets the shared static WEIXIN_STATE to 0 before starting this login path.
                    EasteatKey.WEIXIN_STATE = 0;
                    presenter.weiXinLogin();
                } else {
                    Tip.showTip(LoginActivity.this, "您未同意《用户协议》和《隐私政策》");
                }
                break;
            case com.priritra.dfmeishi.R.id.tv_zhifubao_login:
                if (is_check) {
                    presenter.zhiFuBaoLogin();
                } else {
                    Tip.showTip(LoginActivity.this, "您未同意《用户协议》和《隐私政策》");
                }
                break;
            case com.priritra.dfmeishi.R.id.tv_register:
                // Registration and password recovery are not gated by the consent box.
                presenter.routerRegister();
                break;
            case com.priritra.dfmeishi.R.id.user_agreement:
                // 1 is the label that AgreementPresenterImpl titles as the user service agreement.
                EasteatRouter.routeAgreement(LoginActivity.this, 1);
                break;
            case com.priritra.dfmeishi.R.id.user_privacy_agreement:
                Intent intent1 = new Intent(LoginActivity.this, YinSiQuanXianActivity.class);
                // Opens the privacy screen with the extra "user_agreement" set to the string "1",
                // not an int.
                intent1.putExtra("user_agreement", "1");
                startActivity(intent1);
                break;
            case R.id.iv_check:
                // The image and the flag change together, so the checkbox shows the current
                // consent state.
                if (is_check) {
                    iv_check.setBackgroundResource(R.mipmap.image_uncheck);
                    is_check = false;
                } else {
                    iv_check.setBackgroundResource(R.mipmap.image_check);
                    is_check = true;
                }
                break;
            case  R.id.login_other_tv:
                // The first tap expands: it shows the panel and information_tv and turns the arrow
                // up. The next tap reverses all three.
                if (isclick==false){
                    isclick=true;
                    login_other_img.setImageDrawable(getResources().getDrawable(R.mipmap.icon_xiala_shang_login));
                    login_other_al.setVisibility(View.VISIBLE);
                    information_tv.setVisibility(View.VISIBLE);
                }else{
                    isclick=false;
                    login_other_al.setVisibility(View.GONE);
                    information_tv.setVisibility(View.GONE);
                    login_other_img.setImageDrawable(getResources().getDrawable(R.mipmap.icon_xiala_login));
                }


                break;
        }
    }

    /**
     * 显示消息
     *
     * @param msg
     */
    @Override
    public void showTips(String msg) {
        Tip.showTip(this, msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // peekDecorView returns null if the window has no decor yet, and then there is no keyboard
        // to hide.
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
