/*
 * Lets a user replace the email address bound to their account. initView reads the bound address
 * from SpUtils under "userEmail", getNewsData wires the send-code and submit buttons, and onClick
 * validates the input before calling the presenter's sendCode or changeEmail. The presenter
 * reports back through onSendCodeResult and onEmailChanged, which turn result codes into toasts.
 * On success the new address is written back under "userEmail" and the screen closes. sendState
 * and countDownTimer together lock the send-code button while a request is pending or the
 * 60-second countdown runs.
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
import com.priritra.dfmeishi.mvp.presenter.ChangeEmailPresenter;
import com.priritra.dfmeishi.mvp.view.ChangeEmailView;
import com.priritra.dfmeishi.utils.AppUtils;
import com.priritra.dfmeishi.utils.SpUtils;
import com.priritra.dfmeishi.utils.ToastUtils2;

public class ChangeEmailActivity extends BaseActivity<ChangeEmailPresenter> implements ChangeEmailView, View.OnClickListener {
    public TextView currentEmailView;
    public EditText emailCodeInput;
    public EditText newEmailInput;
    public TextView sendCodeView;
    public EditText passwordInput;
    public TextView submitView;

    /**
     * Non-null only while the resend countdown is running; startCountDown sets it, and onFinish
     * and onDestroy clear it.
     */
    public CountDownTimer countDownTimer;
    /**
     * 0 means a code may be requested. It becomes 1 when a request goes out and stays 1 until the
     * request fails in onSendCodeResult or the countdown's onFinish resets it.
     */
    public int sendState = 0;
    /**
     * Address loaded in initView, used to refuse a code request for the address already bound.
     */
    public String boundEmail = "";

    @Override
    public void onEmailChanged(AlipayBean alipayBean) {
        if (alipayBean != null) {
            // Code 1 is success: the typed address is saved under "userEmail" so a later initView
            // shows it, then the screen finishes. Codes 2, 3 and 0 report an expired code, a wrong
            // login password and a wrong code. Any other code gets a generic failure toast, and a
            // null bean shows nothing.
            if (alipayBean.getCode() == 1) {
                SpUtils.getInstance().put("userEmail", newEmailInput.getText().toString());

                Toast.makeText(ChangeEmailActivity.this, "更换邮箱账号成功", Toast.LENGTH_SHORT).show();
                ChangeEmailActivity.this.finish();
            } else if (alipayBean.getCode() == 2) {
                Toast.makeText(ChangeEmailActivity.this, "短信验证码失效", Toast.LENGTH_SHORT).show();
            } else if (alipayBean.getCode() == 3) {
                Toast.makeText(ChangeEmailActivity.this, "您输入的登录密码不正确", Toast.LENGTH_SHORT).show();
            } else if (alipayBean.getCode() == 0) {
                Toast.makeText(ChangeEmailActivity.this, "短信验证码错误", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(ChangeEmailActivity.this, "更换邮箱账号失败", Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public void showMessage(String message) {
        ToastUtils2.show(this, message);
    }

    @Override
    public void getNewsData() {
        // Uses views assigned in initView, so initView must have run first or these calls throw
        // NullPointerException.
        sendCodeView.setOnClickListener(this);
        submitView.setOnClickListener(this);
    }

    @Override
    public void initView() {
        setTranslucentStatus(true);

        newEmailInput = (EditText) findViewById(R.id.edit_new_email);
        currentEmailView = (TextView) findViewById(R.id.tv_bang_email);
        emailCodeInput = (EditText) findViewById(R.id.edit_code_email);
        sendCodeView = (TextView) findViewById(R.id.tv_forgot_email_send);

        passwordInput = (EditText) findViewById(R.id.edit_email_password);
        submitView = (TextView) findViewById(R.id.tv_email_input);

        // A missing key falls back to the default passed to get, so the label then shows only its
        // prefix.
        currentEmailView.setText("当前绑定邮箱: " + SpUtils.getInstance().get("userEmail", "").toString());
        boundEmail = SpUtils.getInstance().get("userEmail", "").toString();
    }

    @Override
    public void onSendCodeResult(AlipayBean bean) {
        if (bean != null) {
            // Only success starts the countdown, leaving sendState at 1 so the button stays
            // locked. Code -2 (address already registered) and every other code reset it at once
            // so the user can correct the address and retry.
            if (bean.getCode() == 1) {
                startCountDown();
                ToastUtils2.show(ChangeEmailActivity.this, "已发送验证码");
            } else if (bean.getCode() == -2) {
                sendState = 0;

                Toast.makeText(ChangeEmailActivity.this, "该邮箱账号已被注册，请重新输入", Toast.LENGTH_SHORT).show();
            } else {
                sendState = 0;
                ToastUtils2.show(ChangeEmailActivity.this, bean.getMsg());
            }
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Submit checks the three fields in this order and stops at the first empty one. Format
        // and the same-address rule are enforced only on the send-code path.
        if (id == R.id.tv_email_input) {
            if (TextUtils.isEmpty(newEmailInput.getText().toString())) {
                ToastUtils2.show(ChangeEmailActivity.this, "邮箱账号不能为空");
                return;
            }
            if (TextUtils.isEmpty(emailCodeInput.getText().toString())) {
                ToastUtils2.show(ChangeEmailActivity.this, "验证码不能为空");
                return;
            }
            if (TextUtils.isEmpty(passwordInput.getText().toString())) {
                ToastUtils2.show(ChangeEmailActivity.this, "密码不能为空");
                return;
            }
            presenter.changeEmail(newEmailInput.getText().toString().trim(), emailCodeInput.getText().toString(), passwordInput.getText().toString());
        } else if (id == R.id.tv_forgot_email_send) {
            // only one send request at a time; reset when the request fails or the countdown ends
            if (sendState == 0) {

                if (TextUtils.isEmpty(newEmailInput.getText().toString())) {
                    ToastUtils2.show(ChangeEmailActivity.this, "邮箱账号不能为空");
                    return;
                }

                // The empty check runs first, so the format check only sees non-empty text, and it
                // validates the trimmed value.
                if (!AppUtils.isEmail(newEmailInput.getText().toString().trim())){
                    ToastUtils2.show(ChangeEmailActivity.this, "邮箱格式不正确,请核对！");
                    return;
                }

                // Exact String.equals against the address read in initView.
                if(newEmailInput.getText().toString().equals(boundEmail)){
                    ToastUtils2.show(ChangeEmailActivity.this, "邮箱账号不能与之前相同");
                    return;
                }

                // Set before the request goes out so further taps are ignored while it is pending.
                sendState = 1;
                presenter.sendCode(newEmailInput.getText().toString().trim());
            }
        }
    }

    @Override

    public ChangeEmailPresenter createPresenter() {
        return new ChangeEmailPresenter(this);
    }

    @Override
    public View setContentLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_change_email, null);
    }

    public final void startCountDown() {
        // Keeps a repeated success result from starting a second timer alongside the first.
        if (countDownTimer != null) {
            return;
        }
        // 60,000 ms in total with a 1,000 ms interval gives about 60 ticks before onFinish.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 59999 ms shows 59 and 999 ms shows 0.
                sendCodeView.setText("重新发送" + millisUntilFinished / 1000 + " s");
                // Grey text and background mark the button as waiting; onFinish restores white
                // text and the send-code drawable.
                sendCodeView.setTextColor(Color.parseColor("#1D1D1D"));
                sendCodeView.setBackground(getResources().getDrawable(R.drawable.draw_gary_bg));
            }

            @Override
            public void onFinish() {
                // Clearing both fields lets the next tap request a code and lets startCountDown
                // build a new timer.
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
            // Cancelling stops later onTick and onFinish callbacks, which would otherwise touch
            // the views of a destroyed activity.
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }


}
