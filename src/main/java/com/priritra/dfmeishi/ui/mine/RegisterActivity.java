/*
 * Registration screen where the user enters a phone number or email, a verification code, a
 * password and its confirmation. Tapping send checks the account text, signs it and asks the
 * presenter for a code; a reply with code 1 starts a 60-second countdown on the send button. The
 * sendState flag gates sending: it is set to 1 when a request goes out and reset to 0 on a failed
 * reply or when the countdown ends. A verify result with code 1 immediately logs in with the typed
 * phone and password, and onUserLogin stores the session in SpUtils and opens MainActivity.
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
import com.priritra.dfmeishi.bean.AlipayBean;
import com.priritra.dfmeishi.bean.SimpleResponseBean;
import com.priritra.dfmeishi.bean.UserBean;
import com.priritra.dfmeishi.ui.agreement.WebActivity;

import com.priritra.dfmeishi.base.BaseActivity;
import com.priritra.dfmeishi.mvp.presenter.RegisterPresenter;
import com.priritra.dfmeishi.utils.Navigator;
import com.priritra.dfmeishi.utils.EncryptUtils;
import com.priritra.dfmeishi.utils.SpUtils;
import com.priritra.dfmeishi.utils.ToastUtils2;
import com.priritra.dfmeishi.utils.AppUtils;
import com.priritra.dfmeishi.mvp.view.RegisterView;

/**
 * Description:注册页面
 */
public class RegisterActivity extends BaseActivity<RegisterPresenter> implements View.OnClickListener, RegisterView {
    public EditText img_reg_edit_phone;
    public EditText img_reg_edit_code;
    public EditText img_reg_edit_pass;
    public EditText img_reg_edit_confirm;
    public TextView tv_reg_agreement, tv_reg_Submit;
    public TextView tv_forgot_send;
    /**
     * Non-null only while a countdown runs; startCountDown relies on this to avoid starting a
     * second timer, and onFinish and onDestroy clear it.
     */
    public CountDownTimer countDownTimer;
    /**
     * 0 lets the send button request a code; 1 ignores further taps until the request fails or the
     * countdown finishes.
     */
    public int sendState = 0;
    public TextView tv_register_login;

    @Override
    public void showMessage(String message) {
        ToastUtils2.show(this, message);
    }

    @Override
    public void getNewsData() {
    }

    @Override
    public void initView() {
        setTranslucentStatus(true);
        tv_forgot_send = findViewById(R.id.tv_forgot_send);
        img_reg_edit_phone = findViewById(R.id.img_reg_edit_phone);
        img_reg_edit_code = findViewById(R.id.img_reg_edit_code);
        img_reg_edit_pass = findViewById(R.id.img_reg_edit_pass);
        img_reg_edit_confirm = findViewById(R.id.img_reg_edit_confirm);
        tv_reg_agreement = findViewById(R.id.tv_reg_agreement);
        tv_reg_Submit = findViewById(R.id.tv_reg_Submit);
        tv_register_login = findViewById(R.id.tv_register_login);
        tv_register_login.setOnClickListener(this);
        tv_reg_Submit.setOnClickListener(this);
        tv_forgot_send.setOnClickListener(this);
        tv_reg_agreement.setOnClickListener(this);
    }

    @Override
    public void onVerifyResult(AlipayBean responseBody) {
        if (responseBody != null) {
            if (responseBody.getCode()==1) {
                // Reuses the trimmed account and password typed on this screen, so a successful
                // verify leads straight to onUserLogin without a separate login step.
                presenter.login(this,img_reg_edit_phone.getText().toString().trim(),img_reg_edit_pass.getText().toString().trim());
            }else {
                ToastUtils2.show(this,responseBody.getMsg());
            }
        }
    }

    @Override
    public void onUserLogin(UserBean responseBody) {
        // Non-null data counts as a successful login; otherwise the server message is shown and
        // the screen stays open.
        if (responseBody.getData()!=null){
            SpUtils.getInstance().put("token",responseBody.getData().getToken());
            // The numeric user id is joined with an empty string so it is stored as text.
            SpUtils.getInstance().put("userId",responseBody.getData().getUser_id()+"");
            // The input accepts a phone number or an email, so when the server returns no phone
            // the untrimmed typed text is saved as the email instead.
            if (responseBody.getData().getPhone()!=null){
                SpUtils.getInstance().put("userPhone",responseBody.getData().getPhone());
            }else {
                SpUtils.getInstance().put("userEmail",img_reg_edit_phone.getText().toString());
            }
            SpUtils.getInstance().put("userType",responseBody.getData().getUserType()+"");
            ToastUtils2.show(this, "登录成功！");
            AppUtils.onLoginSuccess(this);
            Navigator.Companion.startActivity(this, MainActivity.class, false, null);
        }else{
            ToastUtils2.show(this,responseBody.getMsg());
        }

    }

    @Override
    public void onClick(View v) {
        String encryptStr;
        switch (v.getId()) {
            case R.id.tv_reg_Submit:
                // All four fields are passed trimmed with no local check, unlike the send-code
                // branch, which validates the account first.
                presenter.register(this,img_reg_edit_phone.getText().toString().trim(),img_reg_edit_code.getText().toString().trim(),
                    img_reg_edit_pass.getText().toString().trim(),img_reg_edit_confirm.getText().toString().trim());
                break;
            case R.id.tv_reg_agreement:
                Bundle bundle = new Bundle();
                bundle.putString("title", "用户协议");
                bundle.putInt("type", 0);
                Navigator.Companion.startActivity(context, WebActivity.class, false, bundle);
                break;
            case R.id.tv_forgot_send:
                // Taps while a request is pending or the countdown runs fall through without any
                // message.
                if (sendState == 0) {
                    if (TextUtils.isEmpty(img_reg_edit_phone.getText().toString())) {
                        ToastUtils2.show(this, "手机号或邮箱为空");
                    } else if (!AppUtils.isPhone(img_reg_edit_phone.getText().toString()) && !AppUtils.isEmail(img_reg_edit_phone.getText().toString().trim())) {
                        ToastUtils2.show(this, "手机号或邮箱格式不正确,请核对！");
                    } else {
                        // Set before the request so a second tap cannot send again before
                        // onSendCodeResult answers.
                        sendState = 1;
                        // 发送验证码时附带的校验串
                        encryptStr = "YOUR_SIGN_SALT_"+img_reg_edit_phone.getText().toString().trim();
                        // The fixed prefix plus the trimmed account goes through
                        // EncryptUtils.encrypt, and the result is sent alongside the account as
                        // its security code.
                        String securityCode = EncryptUtils.encrypt(encryptStr);
                        presenter.sendCode(img_reg_edit_phone.getText().toString().trim(),securityCode);

                    }
                }
                break;
            case R.id.tv_register_login:
                Navigator.Companion.startActivity(this, LoginActivity.class, true, null);

                break;
        }
    }

    @Override
    public RegisterPresenter createPresenter() {
        return new RegisterPresenter(this);
    }

    @Override
    public View setContentLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_register, null);
    }

    public final void startCountDown() {
        // Keeps a running countdown from being restarted if a second success reply arrives.
        if (countDownTimer != null) {
            return;
        }
        // Runs 60 000 ms in total and ticks every 1000 ms; each tick greys the button and shows
        // the remaining seconds.
        countDownTimer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division, e.g. 30000 ms left shows 30 and 59999 ms shows 59.
                tv_forgot_send.setText("重新发送" + (millisUntilFinished / 1000) + " s");
                tv_forgot_send.setTextColor(Color.parseColor("#1D1D1D"));
                tv_forgot_send.setBackground(getResources().getDrawable(R.drawable.draw_gary_bg));
            }

            @Override
            public void onFinish() {
                // Clearing both the flag and the timer lets the button send again and lets a later
                // startCountDown build a new timer.
                sendState = 0;
                countDownTimer = null;
                tv_forgot_send.setText("获取验证码");
                tv_forgot_send.setTextColor(Color.parseColor("#FFFFFF"));
                tv_forgot_send.setBackground(getResources().getDrawable(R.drawable.draw_forgot_code));

            }
        };
        countDownTimer.start();
    }

    @Override
    public void onSendCodeResult(SimpleResponseBean responseBody) {
        if (responseBody != null) {
            if (responseBody.code==1) {
                // The countdown starts only on code 1; any other code resets sendState so the user
                // can retry at once.
                startCountDown();
                ToastUtils2.show(this, "已发送验证码");
            } else {
                sendState = 0;
                ToastUtils2.show(this, responseBody.msg);

            }
        }

    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            // Cancelling stops pending ticks from updating views after the activity is gone.
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

}
