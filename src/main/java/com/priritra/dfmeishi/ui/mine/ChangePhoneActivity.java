/*
 * Lets a user replace the phone number bound to their account, following the same flow as the
 * email screen. initView loads the bound number from SpUtils under "userPhone", getNewsData
 * attaches the click listeners, and onClick validates the fields and calls the presenter. A code
 * request also sends a value made by EncryptUtils.encrypt from a fixed prefix joined to the new
 * number. Results arrive in onSendCodeResult and onPhoneChanged. sendState and countDownTimer keep
 * the send-code button locked from the request until it fails or the 60-second countdown ends.
 */
package com.priritra.dfmeishi.ui.mine;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.AlipayBean;

import com.priritra.dfmeishi.base.BaseActivity;
import com.priritra.dfmeishi.mvp.presenter.ChangePhonePresenter;
import com.priritra.dfmeishi.mvp.view.ChangePhoneView;
import com.priritra.dfmeishi.utils.AppUtils;
import com.priritra.dfmeishi.utils.EncryptUtils;
import com.priritra.dfmeishi.utils.SpUtils;
import com.priritra.dfmeishi.utils.ToastUtils2;

public class ChangePhoneActivity extends BaseActivity<ChangePhonePresenter> implements ChangePhoneView, View.OnClickListener {
    public EditText newPhoneInput;
    public TextView submitView;
    /**
     * Number read in initView. A code request for this same number is refused.
     */
    public String boundPhone;
    public EditText codeInput;
    public TextView sendCodeView;
    public EditText passwordInput;
    public TextView currentPhoneView;

    /**
     * Holds the running countdown, or null when none is active. Its null check is what stops
     * startCountDown from creating a duplicate.
     */
    public CountDownTimer countDownTimer;
    /**
     * 1 from the moment a code is requested until failure or the end of the countdown; while it is
     * 1, taps on the send button do nothing.
     */
    public int sendState = 0;


    @Override
    public void onPhoneChanged(AlipayBean alipayBean) {
        if (alipayBean != null) {
            // Code 1 saves the typed number under "userPhone" and closes the screen. Codes 2, 3
            // and 0 report an expired code, a wrong password and a wrong code, and anything else
            // gets a generic failure message. A null bean is ignored.
            if (alipayBean.getCode() == 1) {
                SpUtils.getInstance().put("userPhone", newPhoneInput.getText().toString());

                Toast.makeText(ChangePhoneActivity.this, "更换手机号成功", Toast.LENGTH_SHORT).show();
                ChangePhoneActivity.this.finish();
            } else if (alipayBean.getCode() == 2) {
                Toast.makeText(ChangePhoneActivity.this, "短信验证码失效", Toast.LENGTH_SHORT).show();
            } else if (alipayBean.getCode() == 3) {
                Toast.makeText(ChangePhoneActivity.this, "您输入的登录密码不正确", Toast.LENGTH_SHORT).show();
            } else if (alipayBean.getCode() == 0) {
                Toast.makeText(ChangePhoneActivity.this, "短信验证码错误", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(ChangePhoneActivity.this, "更换手机号失败", Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public void showMessage(String message) {
        ToastUtils2.show(this, message);
    }

    @Override
    public void getNewsData() {
        // Depends on initView having found these views first; otherwise they are still null.
        sendCodeView.setOnClickListener(this);
        submitView.setOnClickListener(this);
    }

    @Override
    public void initView() {
        setTranslucentStatus(true);

        submitView = (TextView) findViewById(R.id.tv_input);

        currentPhoneView = (TextView) findViewById(R.id.tv_bang_phone);
        newPhoneInput = (EditText) findViewById(R.id.edit_new_phone);
        codeInput = (EditText) findViewById(R.id.edit_code);
        sendCodeView = (TextView) findViewById(R.id.tv_forgot_send);
        passwordInput = (EditText) findViewById(R.id.edit_password);


        // Falls back to the default passed to get when nothing is stored, leaving only the label
        // prefix visible.
        currentPhoneView.setText("当前绑定号码: " + SpUtils.getInstance().get("userPhone", "").toString());
        boundPhone = SpUtils.getInstance().get("userPhone", "").toString();
    }

    @Override
    public void onSendCodeResult(AlipayBean bean) {
        if (bean != null) {
            // On success sendState stays 1 and the countdown takes over the lock. Code -2 (number
            // already registered) and all other codes unlock the button immediately.
            if (bean.getCode() == 1) {
                startCountDown();
                ToastUtils2.show(ChangePhoneActivity.this, "已发送验证码");
            } else if (bean.getCode() == -2) {
                sendState = 0;

                Toast.makeText(ChangePhoneActivity.this, "该手机号码已被注册，请重新输入", Toast.LENGTH_SHORT).show();
            } else {
                sendState = 0;
                ToastUtils2.show(ChangePhoneActivity.this, bean.getMsg());
            }
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Empty-field checks run in order and stop at the first failure. The number is sent as
        // typed, with no format or same-number check here.
        if (id == R.id.tv_input) {
            if (TextUtils.isEmpty(newPhoneInput.getText().toString())) {
                ToastUtils2.show(ChangePhoneActivity.this, "手机号码不能为空");
                return;
            }
            if (TextUtils.isEmpty(codeInput.getText().toString())) {
                ToastUtils2.show(ChangePhoneActivity.this, "验证码不能为空");
                return;
            }
            if (TextUtils.isEmpty(passwordInput.getText().toString())) {
                ToastUtils2.show(ChangePhoneActivity.this, "密码不能为空");
                return;
            }
            presenter.changePhone(newPhoneInput.getText().toString(), codeInput.getText().toString(), passwordInput.getText().toString());
        } else if (id == R.id.tv_forgot_send) {
            // only one send request at a time; reset when the request fails or the countdown ends
            if (sendState == 0) {

                if (TextUtils.isEmpty(newPhoneInput.getText().toString())) {
                    ToastUtils2.show(ChangePhoneActivity.this, "手机号码不能为空");
                    return;
                }

                // The format check sees the trimmed text and is reached only when the field is
                // non-empty.
                if (!AppUtils.isPhone(newPhoneInput.getText().toString().trim())){
                    ToastUtils2.show(ChangePhoneActivity.this, "手机号码不正确,请核对！");
                    return;
                }


                // Compared with String.equals against the number loaded in initView.
                if(newPhoneInput.getText().toString().equals(boundPhone)){
                    ToastUtils2.show(ChangePhoneActivity.this, "手机号码不能与之前相同");
                    return;
                }

                // Set before the request so a pending request cannot be duplicated by repeated
                // taps.
                sendState = 1;
                // The prefix is joined to the untrimmed number, the same text passed to sendCode.
                String password = EncryptUtils.encrypt("guardeasteat_" + newPhoneInput.getText().toString());
                presenter.sendCode(newPhoneInput.getText().toString(), password);
            }
        }
    }

    @Override

    public ChangePhonePresenter createPresenter() {
        return new ChangePhonePresenter(this);
    }

    @Override
    public View setContentLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_change_phpne, null);
    }

    public final void startCountDown() {
        // Returns early if a timer already exists, so a repeated success never runs two timers.
        if (countDownTimer != null) {
            return;
        }
        // A 60,000 ms countdown ticking every 1,000 ms, so the label counts down about once a
        // second for a minute.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 59999 ms shows 59 and 1999 ms shows 1.
                sendCodeView.setText("重新发送" + millisUntilFinished / 1000 + " s");
                // Each tick re-applies the grey waiting style; onFinish switches back to white
                // text on the send-code drawable.
                sendCodeView.setTextColor(Color.parseColor("#1D1D1D"));
                sendCodeView.setBackground(getResources().getDrawable(R.drawable.draw_gary_bg));
            }

            @Override
            public void onFinish() {
                // Resetting both fields reopens the send button and allows a fresh timer next
                // time.
                sendState = 0;
                countDownTimer = null;
                sendCodeView.setText("获取验证码");
                sendCodeView.setTextColor(Color.parseColor("#FFFFFF"));
                sendCodeView.setBackground(getResources().getDrawable(R.drawable.draw_forgot_code));
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            // Cancelling prevents onFinish from later updating views of an activity that is being
            // destroyed.
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }


}
