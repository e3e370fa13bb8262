/*
 * Resets a forgotten password by phone number or email and then logs the user in with the new
 * password. Tapping send validates the account and asks the presenter for a code. A successful
 * reply starts a 60-second countdown, and sendingCode blocks further sends until the countdown
 * ends or the request fails. Submitting passes the account, code and both password fields to the
 * presenter. A successful reset triggers login, and onLoginResult stores the session in SpUtils
 * and opens MainActivity.
 */
package com.priritra.dfmeishi.ui.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.activity.MainActivity;
import com.priritra.dfmeishi.bean.SimpleResponseBean;
import com.priritra.dfmeishi.bean.UserBean;
import com.priritra.dfmeishi.ui.agreement.WebActivity;

import com.priritra.dfmeishi.base.BaseActivity;
import com.priritra.dfmeishi.mvp.presenter.ForgotPassWordPresenter;
import com.priritra.dfmeishi.mvp.view.ForgotPassWordView;
import com.priritra.dfmeishi.utils.AppUtils;
import com.priritra.dfmeishi.utils.EncryptUtils;
import com.priritra.dfmeishi.utils.Navigator;
import com.priritra.dfmeishi.utils.SpUtils;
import com.priritra.dfmeishi.utils.ToastUtils2;

public class ForgotPassWordActivity extends BaseActivity<ForgotPassWordPresenter> implements ForgotPassWordView, View.OnClickListener {

    public EditText passwordEdit, confirmPasswordEdit;
    public EditText codeEdit, phoneEdit;
    public TextView sendCodeButton;
    public TextView agreementLink;
    public TextView submitButton;
    /**
     * 0 means a code may be requested and 1 means a request or its countdown is in progress; it is
     * set before the network call so that quick double taps send only once.
     */
    public int sendingCode = 0;
    /**
     * Non-null while a countdown runs; startCountDown uses it to avoid starting a second timer.
     */
    public CountDownTimer countDownTimer;

    @Override
    public void initView() {
        setTranslucentStatus(true);
        agreementLink = findViewById(R.id.tv_forgot_agreement);
        phoneEdit = findViewById(R.id.img_edit_phone);
        codeEdit = findViewById(R.id.img_edit_code);
        sendCodeButton = findViewById(R.id.tv_forgot_send);
        passwordEdit = findViewById(R.id.img_edit_pass);
        confirmPasswordEdit = findViewById(R.id.img_edit_confirm);
        submitButton = findViewById(R.id.tv_forgot_Submit);
        sendCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        agreementLink.setOnClickListener(this);
    }

    @Override
    public void getNewsData() {
    }

    @Override
    public void onLoginResult(UserBean bean) {
        // Without data, the server message is shown and nothing is stored.
        if (bean.getData() != null) {
            SpUtils.getInstance().put("token", bean.getData().getToken());
            SpUtils.getInstance().put("userId", bean.getData().getUser_id() + "");
            SpUtils.getInstance().put("userType", bean.getData().getUserType() + "");
            // When the server returns no phone, the typed account is stored as the email, since
            // the field accepts either.
            if (bean.getData().getPhone() != null) {
                SpUtils.getInstance().put("userPhone", bean.getData().getPhone());
            } else {
                SpUtils.getInstance().put("userEmail", phoneEdit.getText().toString());
            }
            ToastUtils2.show(this, "登录成功！");
            AppUtils.onLoginSuccess(this);
            Navigator.Companion.startActivity(this, MainActivity.class, false, null);
        } else {
            ToastUtils2.show(this, bean.getMsg());
        }
    }

    @Override
    public void onPasswordReset(SimpleResponseBean bean) {
        if (bean != null) {
            // Login reuses the trimmed account and the new password, so the user does not have to
            // type them again.
            if (bean.code == 1) {
                presenter.login(this, phoneEdit.getText().toString().trim(), passwordEdit.getText().toString().trim());
            } else {
                ToastUtils2.show(this, bean.msg);
            }
        }
    }

    @Override
    public void onCodeSent(SimpleResponseBean bean) {
        if (bean != null) {
            if (bean.code == 1) {
                startCountDown();
                ToastUtils2.show(this, "已发送验证码");
            } else {
                // Clearing the flag on failure lets the user try again at once, since no countdown
                // was started.
                sendingCode = 0;
                ToastUtils2.show(this, bean.msg);
            }
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils2.show(this, msg);
    }

    @Override
    public View setContentLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_forgot_pass_word, null);
    }

    @Override
    public ForgotPassWordPresenter createPresenter() {
        return new ForgotPassWordPresenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_forgot_Submit:
                // All four fields are passed trimmed without any checks here, together with the
                // activity as context.
                presenter.resetPassword(this, phoneEdit.getText().toString().trim(), codeEdit.getText().toString().trim(), passwordEdit.getText().toString().trim(), confirmPasswordEdit.getText().toString().trim());
                break;
            case R.id.tv_forgot_send:
                if (sendingCode == 0) {
                    if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
                        ToastUtils2.show(this, "手机号或邮箱为空");
                    } else if (AppUtils.isEmail(phoneEdit.getText().toString()) || AppUtils.isPhone(phoneEdit.getText().toString().trim())) {
                        sendingCode = 1;
                        // The trimmed account is prefixed with a fixed string before encrypting,
                        // and is sent alongside the plain trimmed account.
                        String encryPhone = EncryptUtils.encrypt("SIGN_SALT_PLACEHOLDER_" + phoneEdit.getText().toString().trim());
                        presenter.sendCode(phoneEdit.getText().toString().trim(), encryPhone);
                    } else {
                        ToastUtils2.show(this, "手机号或邮箱格式不正确,请核对！");
                    }
                }
                break;
            case R.id.tv_forgot_agreement:
                Bundle bundle = new Bundle();
                bundle.putString("title", "用户协议");
                bundle.putInt("type", 0);
                // Opens the user agreement page in WebActivity with type 0.
                Navigator.Companion.startActivity(context, WebActivity.class, false, bundle);
                break;
        }
    }

    //开始计时
    public final void startCountDown() {
        // A second successful reply while a countdown is running does not restart it.
        if (countDownTimer != null) {
            return;
        }
        // Runs for 60 000 ms with a 1 000 ms tick; the label shows whole seconds left, so 59 400
        // ms remaining displays as 59 s.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // 每过一秒调用一次
                sendCodeButton.setText("重新发送" + millisUntilFinished / 1000 + " s");
                sendCodeButton.setTextColor(Color.parseColor("#1D1D1D"));
                sendCodeButton.setBackground(getResources().getDrawable(R.drawable.draw_gary_bg));
            }

            @Override
            public void onFinish() {
                // Both the flag and the timer field are reset here, so the next tap can send a new
                // code and start a fresh countdown.
                sendingCode = 0;
                countDownTimer = null;
                sendCodeButton.setText("获取验证码");
                sendCodeButton.setTextColor(Color.parseColor("#FFFFFF"));
                sendCodeButton.setBackground(getResources().getDrawable(R.drawable.draw_forgot_code));
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super.onDestroy stops ticks from updating the button of a destroyed
        // screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }
}
