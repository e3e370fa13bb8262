/*
 * Registration screen that collects a phone number, an SMS verification code, a password typed
 * twice and acceptance of the agreement, and passes them to the presenter built in
 * createPresenter. Four text watchers and the agreement toggle share the state field. The register
 * button turns red with white text only when every field has text and the agreement is checked.
 * Requesting a code sends the number, a digest of it and the device model; the presenter replies
 * through the view methods. weizhuce starts a 60-second countdown on the code label, which
 * onDestroy cancels.
 */
package com.priritra.dfmeishi.module.login;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.mvp.login.RegisterPresenter;
import com.priritra.dfmeishi.mvp.login.RegisterView;
import com.priritra.dfmeishi.utils.CountDownTimerUtils;
import com.priritra.dfmeishi.utils.DES3;
import com.priritra.dfmeishi.utils.MD5Utils;
import com.priritra.dfmeishi.utils.SystemUtil;
import com.priritra.dfmeishi.utils.TimeUtil;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.dfmeishi.utils.ViewUtil;

import java.net.URLEncoder;

public class RegisterActivity extends FireflyMvpActivity<RegisterPresenter> implements RegisterView, View.OnClickListener {

    private EditText edit_username;
    private TextView tv_getverfycode;
    private EditText edit_verfycode;
    private EditText edit_password;
    private EditText edit_repassword;
    private ImageView iv_check;
    private ImageView finish_img;
    private TextView tv_agreement;
    private Button btn_register;
    /**
     * Agreement toggle: 1 means unchecked, matching the image set in initView, and 2 means
     * checked. The watchers require 2 before they show the active button.
     */
    private int state = 1;
    private CountDownTimerUtils countDownTimerUtils;
    int code;
    /**
     * Seconds elapsed in the handler countdown. It starts at 1 so the first label shows 59.
     */
    int countdown = 1;
    /**
     * The handler runs a label countdown with two message codes. Code 1 shows the seconds left and
     * reschedules itself every second; code 2 restores the "get verification code" text and
     * re-enables the label. Trace from countdown 1: the labels read 59, 58 and so on down to 1. At
     * countdown 60 the label shows 0, the check 60 - 60 > 0 fails, and code 2 follows one second
     * later and resets countdown to 1.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (tv_getverfycode != null) {
                        // The label reads "send again" followed by the seconds left.
                        tv_getverfycode.setText("再次发送" + (60 - countdown));
                        if (60 - countdown > 0) {
                            countdown++;
                            handler.sendEmptyMessageDelayed(1, 1000);
                        } else {
                            handler.sendEmptyMessageDelayed(2, 1000);
                        }
                    }
                    break;
                case 2:
                    if (tv_getverfycode != null) {
                        countdown = 1;
                        tv_getverfycode.setText("获取验证码");
                        tv_getverfycode.setEnabled(true);
                    }
                    break;

            }

        }
    };

    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initView();
        initViewListener();


        // The timestamp becomes a date string, is encrypted with KEY_APP_SECURITY, stripped of
        // spaces and URL-encoded. KEY_APP_SECURITY is an instance field initializer, so it already
        // holds its value when onCreate runs.
        String timestamp = TimeUtil.stampToDate(System.currentTimeMillis());
        // Any failure only prints the stack trace. If DES3.encode throws, encode stays null; if a
        // later step throws, encode keeps the value from the last step that succeeded.
        try {
            encode = DES3.encode(timestamp, KEY_APP_SECURITY);
            encode = encode.replaceAll(" ", "");
            encode = encode.replaceAll(" ", "");
            //把加号预先转成#jia#，避免URL编码后被当作空格
            encode = encode.replaceAll("[+]", "#jia#");
            //对字符串进行URL编码
            encode = URLEncoder.encode(encode, "utf-8");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        FrameLayout heard_fl = (FrameLayout) ViewUtil.findById(this, R.id.heard_fl);

        // Top padding equal to the status bar height keeps the header clear of the translucent
        // status bar.
        heard_fl.setPadding(0, getStatusBarHeight(), 0, 0);
        this.setTranslucentStatus(true);

        finish_img = (ImageView) ViewUtil.findById(this, R.id.finish_img);
        finish_img.setOnClickListener(this);
        edit_username = (EditText) ViewUtil.findById(this, R.id.eidt_username);
        tv_getverfycode = (TextView) ViewUtil.findById(this, R.id.tv_getverfycode);
        edit_verfycode = (EditText) ViewUtil.findById(this, R.id.edit_verfycode);
        edit_password = (EditText) ViewUtil.findById(this, R.id.edit_password);
        edit_repassword = (EditText) ViewUtil.findById(this, R.id.edit_repassword);
        iv_check = (ImageView) ViewUtil.findById(this, R.id.iv_check);
        tv_agreement = (TextView) ViewUtil.findById(this, R.id.tv_agreement);
        btn_register = (Button) ViewUtil.findById(this, R.id.btn_register);
        // The box starts with the unchecked image to match state 1.
        iv_check.setBackgroundResource(R.mipmap.image_uncheck);
    }

    private void initViewListener() {
        tv_getverfycode.setOnClickListener(this);
        iv_check.setOnClickListener(this);
        tv_agreement.setOnClickListener(this);
        btn_register.setOnClickListener(this);

        edit_username.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The edited field is tested untrimmed while the other three are trimmed, so text
                // of only spaces counts here but not when another field changes. Example: typing "
                // " into the username last turns the button red if the rest are filled and state
                // is 2. Editing the password afterwards re-reads the username as empty and turns
                // the button grey.
                if (!TextUtils.isEmpty(s)) {
                    if (!TextUtils.isEmpty(edit_verfycode.getText().toString().trim())
                            && !TextUtils.isEmpty(edit_password.getText().toString().trim())
                            && !TextUtils.isEmpty(edit_repassword.getText().toString().trim())
                            && (state == 2)) {
                        btn_register.setBackgroundDrawable(getResources().getDrawable(R.drawable.shap_register_redbtn));
                        btn_register.setTextColor(getResources().getColor(R.color.home_white));
                    } else {
                        btn_register.setBackgroundDrawable(getResources().getDrawable(R.drawable.shap_register_btn));
                        btn_register.setTextColor(getResources().getColor(R.color.black));
                    }
                } else {
                    btn_register.setBackgroundDrawable(getResources().getDrawable(R.drawable.shap_register_btn));
                    btn_register.setTextColor(getResources().getColor(R.color.black));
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
                // Same rule as the username watcher, with the password as the edited field.
                if (!TextUtils.isEmpty(s)) {
                    if (!TextUtils.isEmpty(edit_verfycode.getText().toString().trim())
                            && !TextUtils.isEmpty(edit_username.getText().toString().trim())
                            && !TextUtils.isEmpty(edit_repassword.getText().toString().trim())
                            && (state == 2)) {
                        btn_register.setBackgroundDrawable(getResources().getDrawable(R.drawable.shap_register_redbtn));
                        btn_register.setTextColor(getResources().getColor(R.color.home_white));
                    } else {
                        btn_register.setBackgroundDrawable(getResources().getDrawable(R.drawable.shap_register_btn));
                        btn_register.setTextColor(getResources().getColor(R.color.black));
                    }
                } else {
                    btn_register.setBackgroundDrawable(getResources().getDrawable(R.drawable.shap_register_btn));
                    btn_register.setTextColor(getResources().getColor(R.color.black));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edit_repassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule again, with the confirmation as the edited field.
                if (!TextUtils.isEmpty(s)) {
                    if (!TextUtils.isEmpty(edit_verfycode.getText().toString().trim())
                            && !TextUtils.isEmpty(edit_username.getText().toString().trim())
                            && !TextUtils.isEmpty(edit_password.getText().toString().trim())
                            && (state == 2)) {
                        btn_register.setBackgroundDrawable(getResources().getDrawable(R.drawable.shap_register_redbtn));
                        btn_register.setTextColor(getResources().getColor(R.color.home_white));
                    } else {
                        btn_register.setBackgroundDrawable(getResources().getDrawable(R.drawable.shap_register_btn));
                        btn_register.setTextColor(getResources().getColor(R.color.black));
                    }
                } else {
                    btn_register.setBackgroundDrawable(getResources().getDrawable(R.drawable.shap_register_btn));
                    btn_register.setTextColor(getResources().getColor(R.color.black));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edit_verfycode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule again, with the verification code as the edited field.
                if (!TextUtils.isEmpty(s)) {
                    if (!TextUtils.isEmpty(edit_repassword.getText().toString().trim())
                            && !TextUtils.isEmpty(edit_username.getText().toString().trim())
                            && !TextUtils.isEmpty(edit_password.getText().toString().trim())
                            && (state == 2)) {
                        btn_register.setBackgroundDrawable(getResources().getDrawable(R.drawable.shap_register_redbtn));
                        btn_register.setTextColor(getResources().getColor(R.color.home_white));
                    } else {
                        btn_register.setBackgroundDrawable(getResources().getDrawable(R.drawable.shap_register_btn));
                        btn_register.setTextColor(getResources().getColor(R.color.black));
                    }
                } else {
                    btn_register.setBackgroundDrawable(getResources().getDrawable(R.drawable.shap_register_btn));
                    btn_register.setTextColor(getResources().getColor(R.color.black));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void showGetVerfyCodeNormal() {
        tv_getverfycode.setText("获取验证码");
    }

    @Override
    public void showGetVerfyCodeSend() {
        tv_getverfycode.setText("验证码已发送");
    }

    @Override
    public void showImageUnCheck() {
        iv_check.setBackgroundResource(R.mipmap.image_uncheck);
    }

    @Override
    public void showImageCheck() {
        iv_check.setBackgroundResource(R.mipmap.image_check);
    }

    @Override
    public void showRegisterClick() {
    }

    @Override
    public void showRegisterUnClick() {
    }

    @Override
    public void showTips(String tip) {
        Tip.showTip(this, tip);
    }

    @Override
    public void weizhuce() {
        // A new timer of 60000 ms ticking every 1000 ms drives tv_getverfycode. The reference is
        // kept so onDestroy can cancel it. A repeated call replaces the reference, so only the
        // latest timer is cancelled there.
        countDownTimerUtils = new CountDownTimerUtils(tv_getverfycode, 60000, 1000);
        countDownTimerUtils.start();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_register:
                // The username and code are trimmed, but both passwords are sent as typed, so
                // leading or trailing spaces stay part of the password. The click reaches the
                // presenter whatever the button's color.
                presenter.checkPassWord(edit_username.getText().toString().trim(),
                        edit_verfycode.getText().toString().trim(),
                        edit_password.getText().toString(),
                        edit_repassword.getText().toString());
                SystemUtil.closeSoftKeyBoard(this);
                break;
            case R.id.finish_img:
                presenter.closeRegister();
                break;
            case R.id.iv_check:
                // The presenter receives the state from before the toggle, so 1 means the box is
                // being checked and 2 means it is being unchecked.
                if (state == 1) {
                    state = 2;
                    //状态为1
                    presenter.imageCheckClick(1);
                    // On checking, the button is restyled here because no text watcher fires for a
                    // toggle. Unchecking always greys it, since the watchers require state 2.
                    if (TextUtils.isEmpty(edit_repassword.getText().toString().trim())
                            || TextUtils.isEmpty(edit_verfycode.getText().toString().trim())
                            || TextUtils.isEmpty(edit_username.getText().toString().trim())
                            || TextUtils.isEmpty(edit_password.getText().toString().trim())) {
                        btn_register.setBackgroundDrawable(getResources().getDrawable(R.drawable.shap_register_btn));
                        btn_register.setTextColor(getResources().getColor(R.color.black));
                    } else {
                        btn_register.setBackgroundDrawable(getResources().getDrawable(R.drawable.shap_register_redbtn));
                        btn_register.setTextColor(getResources().getColor(R.color.home_white));
                    }
                } else {
                    //状态为2
                    state = 1;
                    presenter.imageCheckClick(2);
                    btn_register.setBackgroundDrawable(getResources().getDrawable(R.drawable.shap_register_btn));
                    btn_register.setTextColor(getResources().getColor(R.color.black));

                }
                break;
            case R.id.tv_agreement:
                presenter.routeToAgreement();
                break;
            case R.id.tv_getverfycode:
                //获取验证码先判断手机号是否为空
                if (TextUtils.isEmpty(edit_username.getText().toString())) {
                    Tip.showTip(this, "手机号为空");
                } else {
                    // A digest of a fixed prefix joined to the trimmed number is sent with the
                    // number and Build.MODEL, the device's model name.
                    String MD5string = MD5Utils.parseStrToMd5L32("SALT_PLACEHOLDER_" + edit_username.getText().toString().trim());
                    presenter.getVerfyCode(edit_username.getText().toString().trim(), MD5string, Build.MODEL);
                    Log.d("XXX", "手机型号" + Build.MODEL);
                }
                break;
        }
    }


    /**
     * Holds the result of the encoding steps in onCreate, and stays null if DES3.encode fails.
     */
    private String encode = null;
    public String KEY_APP_SECURITY = "KEY_APP_SECURITY_PLACEHOLDER";

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks on tv_getverfycode once the activity is destroyed. The
        // reference is null if weizhuce was never called.
        if (countDownTimerUtils != null) {
            countDownTimerUtils.cancel();
        }
        super.onDestroy();
    }
}
