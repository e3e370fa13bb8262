/*
 * Confirms a change of the login phone number or email using a verification code plus the login
 * password. The intent's "type" extra picks the mode (1 phone, 2 email). It fixes which new
 * address is shown, which code request the resend button makes, and which update request save
 * makes. A Handler-driven countdown shares countdown and tvIdentify with the code-result
 * callbacks, which restart it after a successful send. The presenter returns each raw response to
 * one of four callbacks, each of which reads the "code" field and shows a message. The progress
 * dialog opened on save is dismissed in all of them.
 */
package com.priritra.dfmeishi.module.settings;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.mvp.settings.ISafeCertificationPresenter;
import com.priritra.dfmeishi.mvp.settings.ISafeCertificationView;
import com.priritra.dfmeishi.utils.MD5Utils;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.dfmeishi.utils.ViewUtil;

import org.json.JSONException;
import org.json.JSONObject;

/*
修改登录邮箱/手机号的时候  用验证码和登录密码进行安全验证

 */

public class SafeCertificationActivity extends FireflyMvpActivity<ISafeCertificationPresenter> implements ISafeCertificationView, View.OnClickListener {


    private TextView tvTitle;
    private ImageView ivBack;
    private TextView tvRight;
    private TextView tvTips;
    private TextView tvNum;
    private Button tvIdentify;
    private TextView tvTypeText;
    private EditText etIdentify;
    private EditText etPassword;
    private ImageView ivChangeType;
    private String phoneNum;//新手机号
    private String emailAddress;//新邮箱地址
    /**
     * 1 means phone and 2 means email. The intent default 0 matches neither, which leaves both
     * addresses null.
     */
    private int type;
    /**
     * Created once in initViews with setCancelable(false), so once shown it closes only through a
     * result callback's dismiss().
     */
    private ProgressDialog dialog;

    @Override
    protected ISafeCertificationPresenter createPresenter() {
        return new SafeCertificationPresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safe_certification);
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Dropping every queued message stops the countdown from posting further ticks after the
        // screen is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initViews() {
        // Only the address that matches type is read, and the other field stays null.
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            phoneNum = getIntent().getStringExtra("phone");
        } else if (type == 2) {
            emailAddress = getIntent().getStringExtra("mail");
        }

        tvTitle = ViewUtil.findById(this, R.id.tv_common_title_content);
        tvRight = ViewUtil.findById(this, R.id.tv_common_title_right);
        ivBack = ViewUtil.findById(this, R.id.iv_common_title_left);
        tvTips = ViewUtil.findById(this, R.id.tv_safe_certification_tips);
        tvNum = ViewUtil.findById(this, R.id.tv_activity_safe_certification_num);//手机号或者邮箱号
        tvIdentify = ViewUtil.findById(this, R.id.tv_activity_safe_certification_time);
        tvTypeText = ViewUtil.findById(this, R.id.tv_activity_safe_certification_text);
        etIdentify = ViewUtil.findById(this, R.id.et_activity_safe_certification_identify);
        etPassword = ViewUtil.findById(this, R.id.et_activity_change_new_password);
        ivChangeType = ViewUtil.findById(this, R.id.iv_activity_safe_certification_type);
        if (type == 2) {
            tvTips.setText(getString(R.string.safe_certification_tips2, "邮箱地址"));
            tvTypeText.setText("新的邮箱地址");
            tvNum.setText(emailAddress);
            ivChangeType.setImageResource(R.mipmap.home_mobile);

        } else if (type == 1) {
            tvTips.setText(getString(R.string.safe_certification_tips2, "手机号"));
            tvTypeText.setText("新的手机号");
            tvNum.setText(phoneNum);
            ivChangeType.setImageResource(R.mipmap.email_address);

        }

        tvRight.setText("验证并保存");
        tvTitle.setText("安全验证");

        tvRight.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        tvIdentify.setOnClickListener(this);


        // On entry the resend button is disabled and the countdown starts at once, so a code
        // request becomes possible only after the countdown ends.
        tvIdentify.setEnabled(false);
        handler.sendEmptyMessage(1);

        dialog = new ProgressDialog(this);
        dialog.setCancelable(false);
        dialog.setMessage("正在请求数据...");
        dialog.setTitle("提示");
    }

    @Override
    public void onClick(View v) {

        if (v == ivBack) {
            finish();
        } else if (v == tvRight) {
            // Input is not trimmed, so a code or password made only of spaces passes the empty
            // checks.
            String identifyCode = etIdentify.getText().toString();
            String password = etPassword.getText().toString();
            if (TextUtils.isEmpty(identifyCode)) {
                Toast.makeText(this, "验证码", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(password)) {
                Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            //验证
            if (type == 2) {
                presenter.updataEmail(emailAddress, identifyCode, password);

            } else if (type == 1) {
                presenter.updataPhone(phoneNum, identifyCode, password);

            }
            // The dialog is shown after the request is queued and is dismissed in
            // updataPhoneResult or updataEmailResult.
            dialog.show();

        } else if (v == tvIdentify) {

            if (type == 2) {
                presenter.getIdentifyNumByEmail(emailAddress);

            } else if (type == 1) {
                //md5加密后的字符串作为any2   固定前缀加上手机号
                String any2 = MD5Utils.parseStrToMd5L32("SALT_PLACEHOLDER_" + phoneNum);

                // any2 depends only on phoneNum, so every request for the same number sends the
                // same value.
                presenter.getIdentifyNumByPhone(phoneNum, any2);

            }
        }
    }


    /**
     * Counts the seconds elapsed in the current countdown; the button shows 60 minus this value.
     */
    private int countdown;
    private Handler handler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // Trace from countdown 0: message 1 shows 60 and increments, repeating each second
            // until countdown is 60 and the label reads 0. Message 2 follows a second later,
            // re-enables the button and sets countdown to 1, so each later run starts its label at
            // 59.
            switch (msg.what) {
                case 1:
                    if (tvIdentify != null) {
                        tvIdentify.setText("再次发送" + (60 - countdown));
                        if ((60 - countdown) > 0) {
                            countdown++;
                            handler.sendEmptyMessageDelayed(1, 1000);
                        } else {

                            handler.sendEmptyMessageDelayed(2, 1000);
                        }
                    }
                    break;
                case 2:
                    if (tvIdentify != null) {
                        countdown = 1;

                        tvIdentify.setText("获取验证码");
                        tvIdentify.setEnabled(true);
                    }
                    break;
            }
        }
    };

    @Override
    public void showEmailCodeResult(String result) {


        // The dialog is dismissed before parsing, so it closes on every outcome, including a parse
        // failure.
        dialog.dismiss();
        JSONObject object = null;
        try {
            object = new JSONObject(result);
            // getInt throws when "code" is missing or not numeric, and the catch reports that as a
            // failed send.
            int code = object.getInt("code");
            if (code == 1) {
                // Disabling the button and posting message 1 a second later restarts the countdown
                // shown on it.
                tvIdentify.setEnabled(false);
                handler.sendEmptyMessageDelayed(1, 1000);
                Tip.showTip(this, "验证码发送成功");

            } else {
                Toast.makeText(this, "发送验证码失败", Toast.LENGTH_SHORT).show();

            }
        } catch (JSONException e) {
            e.printStackTrace();

            Toast.makeText(this, "发送验证码失败", Toast.LENGTH_SHORT).show();
        }


    }


    @Override
    public void showPhoneCodeResult(String result) {


        dialog.dismiss();
        JSONObject object = null;
        try {
            object = new JSONObject(result);
            int code = object.getInt("code");
            if (code == 1) {
                // This is the same restart as the email path, but no success tip is shown for a
                // phone code.
                tvIdentify.setEnabled(false);
                handler.sendEmptyMessageDelayed(1, 1000);
            } else {
                Toast.makeText(this, "发送验证码失败", Toast.LENGTH_SHORT).show();

            }
        } catch (JSONException e) {
            e.printStackTrace();

            Toast.makeText(this, "发送验证码失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void updataPhoneResult(String result) {
        //code=1保存成功  code=2短信验证码失效，重新点击发送短信 3原密码不正确 0短信验证码错误
        dialog.dismiss();
        JSONObject object = null;
        try {
            object = new JSONObject(result);
            int code = object.getInt("code");
            // Success only shows a toast; the screen stays open whatever the outcome.
            if (code == 1) {
                Toast.makeText(this, "更换手机成功", Toast.LENGTH_SHORT).show();
            } else if (code == 2) {
                Toast.makeText(this, "短信验证码失效", Toast.LENGTH_SHORT).show();

            } else if (code == 3) {
                Toast.makeText(this, "您输入的登录密码不正确", Toast.LENGTH_SHORT).show();
            } else if (code == 0) {
                Toast.makeText(this, "短信验证码错误", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "更换手机失败", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this, "更换手机失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void updataEmailResult(String result) {

        dialog.dismiss();
        JSONObject object = null;
        try {
            object = new JSONObject(result);
            int code = object.getInt("code");
            // Codes mirror the phone update: 1 saved, 2 code expired, 3 wrong login password, 0
            // wrong code, anything else failure.
            if (code == 1) {
                Toast.makeText(this, "更换邮箱地址成功", Toast.LENGTH_SHORT).show();
            } else if (code == 2) {
                Toast.makeText(this, "验证码失效", Toast.LENGTH_SHORT).show();
            } else if (code == 3) {
                Toast.makeText(this, "您输入的登录密码不正确", Toast.LENGTH_SHORT).show();
            } else if (code == 0) {
                Toast.makeText(this, "验证码错误", Toast.LENGTH_SHORT).show();

            } else {
                Toast.makeText(this, "更换邮箱地址失败", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this, "更换邮箱地址失败", Toast.LENGTH_SHORT).show();
        }
    }
}
