/*
 * Binds a phone number to the account with an SMS code and then opens the password-setting screen.
 * getNewsData first asks MobilePresenter whether the account already has a password, keeps the
 * answer for later, and only then attaches the click listeners. The send view checks the number,
 * derives a key with EncryptUtils and requests a code; onSendCodeResult then either starts a
 * 60-second countdown or re-enables sending. The confirm view checks both fields and calls
 * bindPhone, and on success onVerifyPhoneResult saves the number and moves on. sendState and
 * countDownTimer are shared by the click handler, the callbacks and the timer to block repeat
 * requests.
 */
package com.priritra.dfmeishi.ui.mine;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.AddPhoneResultBean;
import com.priritra.dfmeishi.bean.HasPwdResultBean;
import com.priritra.dfmeishi.bean.SendCodeResultBean;

import com.priritra.dfmeishi.base.BaseActivity;
import com.priritra.dfmeishi.mvp.presenter.MobilePresenter;
import com.priritra.dfmeishi.mvp.view.MobileView;
import com.priritra.dfmeishi.utils.AppUtils;
import com.priritra.dfmeishi.utils.EncryptUtils;
import com.priritra.dfmeishi.utils.Navigator;
import com.priritra.dfmeishi.utils.SpUtils;
import com.priritra.dfmeishi.utils.ToastUtils2;

public class AddMobileActivity extends BaseActivity<MobilePresenter> implements MobileView, View.OnClickListener {
    private TextView tipsView;
    private EditText phoneInput, codeInput;
    private TextView sendCodeView, confirmView;
    private CountDownTimer countDownTimer;
    /**
     * This stays false until onHasPasswordResult sets it, so a bind that succeeds before that
     * reply arrives passes false onward.
     */
    private boolean hasPassword = false;
    /**
     * 0 means a code may be sent, and 1 means a request is pending or the countdown is running.
     */
    private int sendState = 0;

    @Override
    public void onHasPasswordResult(HasPwdResultBean hasPwdResultBean) {
        // Replies without data leave hasPassword unchanged.
        if (hasPwdResultBean != null && hasPwdResultBean.getData() != null) {
            hasPassword = hasPwdResultBean.getData().isPassword_info();
        }
    }

    @Override
    public void onVerifyPhoneResult(AddPhoneResultBean verifyPhoneResult) {
        if (verifyPhoneResult != null) {
            switch (verifyPhoneResult.getCode()) {
                // Only code 1 is success: the trimmed number is saved under userPhone, and
                // hasPassword travels in the bundle as inFlag to SettingPasswordActivity.
                case 1:
                    SpUtils.getInstance().put("userPhone", phoneInput.getText().toString().trim());
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("inFlag", hasPassword);
                    Navigator.Companion.startActivity(context, SettingPasswordActivity.class, true, bundle);
                    break;
                case 2:
                    Toast.makeText(this, "验证码已失效", Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    Toast.makeText(this, "该账户已经绑定手机号", Toast.LENGTH_SHORT).show();
                    break;
                case 4:
                    Toast.makeText(this, "该手机号已注册，请使用手机号登录", Toast.LENGTH_SHORT).show();
                    break;
                // Any code other than 1 to 4, including negative codes, is reported as a wrong
                // verification code.
                default:
                    Toast.makeText(this, "验证码错误", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }

    @Override
    public void showError(String msg) {
        ToastUtils2.show(this, msg);
    }

    @Override
    public void getNewsData() {
        presenter.checkHasPassword();
        // The listeners are attached here rather than in initView, so taps do nothing until this
        // method has run.
        sendCodeView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
    }

    @Override
    public void initView() {
        setTranslucentStatus(true);
        setTitleBarMode(2);
        tipsView = findViewById(R.id.tv_change_phone_tips);
        confirmView = findViewById(R.id.tv_input);
        phoneInput = findViewById(R.id.edit_add_phone);
        codeInput = findViewById(R.id.edit_code);
        sendCodeView = findViewById(R.id.tv_forgot_send);
        tipsView.setText(R.string.safe_certification_tips3);
    }

    @Override
    public void onSendCodeResult(SendCodeResultBean sendCodeResult) {
        if (sendCodeResult != null) {
            if (sendCodeResult.getCode() == 1) {
                startCountDown();
                ToastUtils2.show(AddMobileActivity.this, "已发送验证码");
            } else {
                // No countdown was started, so resetting to 0 lets the user retry right away; the
                // server's message is shown as it is.
                sendState = 0;
                ToastUtils2.show(AddMobileActivity.this, sendCodeResult.getMsg());
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_forgot_send:
                // Taps while a request is pending or the countdown is running are dropped.
                if (sendState == 0) {
                    if (TextUtils.isEmpty(phoneInput.getText().toString())) {
                        ToastUtils2.show(this, "手机号为空");
                    } else if (!AppUtils.isPhone(phoneInput.getText().toString().trim())) {
                        ToastUtils2.show(AddMobileActivity.this, "手机号码不正确,请核对！");
                    } else {
                        sendState = 1;
                        // The key is built from the trimmed number that is sent alongside it.
                        String key_login = "SIGN_SALT_PLACEHOLDER_" + phoneInput.getText().toString().trim();
                        String mobile_key = EncryptUtils.encrypt(key_login);
                        // The request carries the trimmed number, the key derived from it and the
                        // device model string from Build.MODEL.
                        presenter.sendPhoneCode(phoneInput.getText().toString().trim(), mobile_key, Build.MODEL);
                    }
                }
                break;
            case R.id.tv_input:
                if (TextUtils.isEmpty(phoneInput.getText().toString())) {
                    ToastUtils2.show(this, "手机号为空");
                } else if (!AppUtils.isPhone(phoneInput.getText().toString().trim())) {
                    ToastUtils2.show(AddMobileActivity.this, "手机号码不正确,请核对！");
                } else if (TextUtils.isEmpty(codeInput.getText().toString())) {
                    ToastUtils2.show(this, "验证码为空");
                } else {
                    // Both the number and the code are trimmed before binding.
                    presenter.bindPhone(phoneInput.getText().toString().trim(), codeInput.getText().toString().trim());
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps ticks from touching sendCodeView after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public MobilePresenter createPresenter() {
        return new MobilePresenter(this);
    }

    @Override
    public View setContentLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_add_mobile, null);
    }

    private void startCountDown() {
        // The guard keeps at most one live timer. onFinish clears the field, so a later successful
        // send can start a new one.
        if (countDownTimer != null) {
            return;
        }
        // The timer runs 60 seconds with one-second ticks, and remaining milliseconds are
        // truncated to whole seconds: for example, 30,900 ms shows 30 s.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                sendCodeView.setText("重新发送" + millisUntilFinished / 1000 + " s");
                sendCodeView.setTextColor(Color.parseColor("#1D1D1D"));
                sendCodeView.setBackground(getResources().getDrawable(R.drawable.draw_gary_bg));
            }

            @Override
            public void onFinish() {
                // Restores the idle look, with dark text on the draw_unselect_vip background, and
                // re-enables sending.
                sendState = 0;
                countDownTimer = null;
                sendCodeView.setText("获取验证码");
                sendCodeView.setTextColor(Color.parseColor("#1D1D1D"));
                sendCodeView.setBackground(getResources().getDrawable(R.drawable.draw_unselect_vip));
            }
        }.start();
    }
}
