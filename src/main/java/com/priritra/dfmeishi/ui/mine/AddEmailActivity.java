/*
 * Lets the user bind an email address by requesting a verification code and then submitting it. A
 * tap on the send view checks the address and asks EmailPresenter to mail a code. The reply comes
 * back through onSendCodeResult, which starts a 60-second countdown on success. The submit view
 * checks both fields and calls bindEmail, whose reply arrives in onBindEmailResult. The sendState
 * flag and the countDownTimer field are shared by the click handler, the result callbacks and the
 * timer, and together they block repeat code requests while one is pending or counting down.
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
import com.priritra.dfmeishi.bean.AddPhoneResultBean;
import com.priritra.dfmeishi.bean.AlipayBean;

import com.priritra.dfmeishi.base.BaseActivity;
import com.priritra.dfmeishi.mvp.presenter.EmailPresenter;
import com.priritra.dfmeishi.mvp.view.EmailView;
import com.priritra.dfmeishi.utils.AppUtils;
import com.priritra.dfmeishi.utils.SpUtils;
import com.priritra.dfmeishi.utils.ToastUtils2;

public class AddEmailActivity extends BaseActivity<EmailPresenter> implements EmailView, View.OnClickListener {
    private EditText emailInput;
    private EditText codeInput;
    private TextView sendCodeView, submitView;
    private CountDownTimer countDownTimer;
    /**
     * 0 means a code may be requested, and 1 means a request is in flight or the countdown is
     * running. It is set to 1 before the presenter call and goes back to 0 on a failed send or
     * when the countdown ends.
     */
    private int sendState = 0;


    @Override
    public void showError(String msg) {
        ToastUtils2.show(AddEmailActivity.this, msg);
    }

    @Override
    public void getNewsData() {

    }

    @Override
    public void initView() {
        setTranslucentStatus(true);
        emailInput = findViewById(R.id.edit_add_email);
        codeInput = findViewById(R.id.edit_email_code);
        sendCodeView = findViewById(R.id.tv_add_email_send);
        submitView = findViewById(R.id.tv_Add_input);
        sendCodeView.setOnClickListener(this);
        submitView.setOnClickListener(this);
    }

    @Override
    public void onSendCodeResult(AlipayBean sendCodeResult) {
        if (sendCodeResult != null) {
            if (sendCodeResult.getCode() == 1) {
                startCountDown();
                ToastUtils2.show(AddEmailActivity.this, "已发送验证码");
            } else if (sendCodeResult.getCode() == -2) {
                // No countdown was started, so resetting to 0 lets the user correct the address
                // and send again at once.
                sendState = 0;
                Toast.makeText(AddEmailActivity.this, "该邮箱账号已被注册，请重新输入", Toast.LENGTH_SHORT).show();
            } else {
                sendState = 0;
                ToastUtils2.show(AddEmailActivity.this, sendCodeResult.getMsg());
            }
        }
    }

    @Override
    public void onBindEmailResult(AddPhoneResultBean addPhoneResult) {
        // Replies without a data object are ignored entirely, so no toast is shown for them.
        if (addPhoneResult != null && addPhoneResult.getData() != null) {
            switch (addPhoneResult.getCode()) {
                // Only code 1 counts as success: the address is stored under userEmail from the
                // field text as typed, and the screen closes. Codes 3, 4 and any other code keep
                // the screen open and show a message.
                case 1:
                    SpUtils.getInstance().put("userEmail", emailInput.getText().toString());
                    Toast.makeText(this, "绑定邮箱账号成功", Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                case 3:
                    Toast.makeText(this, "该邮箱已被绑定", Toast.LENGTH_SHORT).show();
                    break;
                case 4:
                    Toast.makeText(this, "邮箱被注册", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    Toast.makeText(this, "验证码错误", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add_email_send:
                // Taps while sendState is 1 are dropped without a message, which stops a second
                // request before the first reply arrives or while the countdown runs.
                if (sendState == 0) {
                    // The empty check uses the raw text, but the format check and the request use
                    // the trimmed text, so an entry of only spaces passes this test and reaches
                    // isEmail as an empty string.
                    if (TextUtils.isEmpty(emailInput.getText().toString())) {
                        ToastUtils2.show(AddEmailActivity.this, "邮箱账号不能为空");
                    } else if (!AppUtils.isEmail(emailInput.getText().toString().trim())) {
                        ToastUtils2.show(AddEmailActivity.this, "邮箱格式不正确,请核对！");
                    } else {
                        sendState = 1;
                        presenter.sendEmailCode(emailInput.getText().toString().trim());
                    }
                }
                break;
            case R.id.tv_Add_input:
                if (TextUtils.isEmpty(emailInput.getText().toString())) {
                    ToastUtils2.show(AddEmailActivity.this, "邮箱账号不能为空");
                } else if (!AppUtils.isEmail(emailInput.getText().toString().trim())) {
                    ToastUtils2.show(AddEmailActivity.this, "邮箱格式不正确,请核对！");
                } else if (TextUtils.isEmpty(codeInput.getText().toString())) {
                    ToastUtils2.show(AddEmailActivity.this, "验证码不能为空");
                } else {
                    // The address is trimmed but the code is sent exactly as typed.
                    presenter.bindEmail(emailInput.getText().toString().trim(), codeInput.getText().toString());
                }
                break;
        }
    }

    @Override
    public EmailPresenter createPresenter() {
        return new EmailPresenter(this);
    }

    @Override
    public View setContentLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_add_email, null);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from updating sendCodeView after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    private void startCountDown() {
        // A timer that is already running is left alone, so a second success reply cannot start
        // overlapping countdowns.
        if (countDownTimer != null) {
            return;
        }
        // The timer runs 60 seconds with a tick each second. For example, a tick at 42,700 ms
        // remaining shows 重新发送42 s, because the division truncates.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                sendCodeView.setText("重新发送" + millisUntilFinished / 1000 + " s");
                sendCodeView.setTextColor(Color.parseColor("#1D1D1D"));
                sendCodeView.setBackground(getResources().getDrawable(R.drawable.draw_gary_bg));
            }

            @Override
            public void onFinish() {
                // Clearing both sendState and the field lets the next tap send again and lets
                // startCountDown create a new timer.
                sendState = 0;
                countDownTimer = null;
                sendCodeView.setText("获取验证码");
                sendCodeView.setTextColor(Color.parseColor("#FFFFFF"));
                sendCodeView.setBackground(getResources().getDrawable(R.drawable.draw_forgot_code));
            }
        }.start();
    }
}
