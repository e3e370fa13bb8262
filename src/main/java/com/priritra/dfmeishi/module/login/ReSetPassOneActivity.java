/*
 * Shows the first step of a password reset: the user enters a number and a verification code. Two
 * TextWatchers keep isname and iscode in step with whether each field is non-empty, and the next
 * button turns red only when both are set. Tapping the get-code label starts a 60-second countdown
 * and asks the presenter to send a code; the next button passes the number and code on to the
 * presenter. onCreate also builds encode from the current time.
 */
package com.priritra.dfmeishi.module.login;

import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.mvp.login.ResetPassOnePresenter;
import com.priritra.dfmeishi.mvp.login.ResetPassOneView;
import com.priritra.dfmeishi.utils.CountDownTimerUtils;
import com.priritra.dfmeishi.utils.DES3;
import com.priritra.dfmeishi.utils.MD5Utils;
import com.priritra.dfmeishi.utils.TimeUtil;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.dfmeishi.utils.ViewUtil;

import java.net.URLEncoder;

public class ReSetPassOneActivity extends FireflyMvpActivity<ResetPassOnePresenter> implements ResetPassOneView, View.OnClickListener {
    // 加密的key
    public String KEY_APP_SECURITY = "YOUR_APP_SECURITY_KEY";
    /**
     * Holds the DES3 token of the current time built in onCreate; it stays null if DES3 encoding
     * throws before the first assignment.
     */
    String encode = null;
    private FrameLayout heard_fl;
    private ImageButton ib_back;
    private EditText edit_username;
    private TextView tv_getverfycode;
    private EditText edit_verfycode;
    private Button btn_next;
    /**
     * Both flags must be true for the red button background; they only change how the button
     * looks, and onClick checks the fields again itself.
     */
    private boolean isname = false;
    private boolean iscode = false;
    /**
     * Kept so onDestroy can cancel it; each get-code tap replaces it with a new timer.
     */
    private CountDownTimerUtils downTimerUtils;

    @Override
    protected ResetPassOnePresenter createPresenter() {
        return new ResetPassOnePresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resetpassone);
        initView();
        initViewListener();
        //获取当前时间，进行DES3加密
        String time = TimeUtil.stampToDate(System.currentTimeMillis());
        try {
            encode = DES3.encode(time, KEY_APP_SECURITY);
            encode = encode.replaceAll(" ", "");
            encode = encode.replaceAll(" ", "");
            encode = encode.replaceAll("[+]", "#jia#");// 加号替换为#jia#
            encode = URLEncoder.encode(encode, "utf-8");// 转url编码
        } catch (Exception e) {
            e.printStackTrace();
        }
        edit_username.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: typing the first character sets isname; if a code is already entered,
                // the button turns red, and clearing the field turns it back.
                if (s.length() != 0) {
                    isname = true;

                } else {
                    isname = false;
                }
                if (isname && iscode) {
                    btn_next.setBackgroundResource(R.drawable.forget_red_btn_drawable);
                } else {
                    btn_next.setBackgroundResource(R.drawable.forget_btn_drawable);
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
                if (s.length() != 0) {
                    iscode = true;

                } else {
                    iscode = false;
                }
                if (isname && iscode) {
                    btn_next.setBackgroundResource(R.drawable.forget_red_btn_drawable);
                } else {
                    btn_next.setBackgroundResource(R.drawable.forget_btn_drawable);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initView() {
        heard_fl = ViewUtil.findById(this, R.id.heard_fl);
        ib_back = ViewUtil.findById(this, R.id.ib_back);
        edit_username = ViewUtil.findById(this, R.id.edit_username);
        tv_getverfycode = ViewUtil.findById(this, R.id.tv_getverfycode);
        edit_verfycode = ViewUtil.findById(this, R.id.edit_verfycode);
        btn_next = ViewUtil.findById(this, R.id.btn_next);
        // Pads the header by the status bar height so that, with the translucent status bar set
        // next, content starts below it.
        heard_fl.setPadding(0, getStatusBarHeight(), 0, 0);
        setTranslucentStatus(true);
    }

    private void initViewListener() {
        ib_back.setOnClickListener(this);
        tv_getverfycode.setOnClickListener(this);
        btn_next.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                presenter.closeResetPassOne();
                break;
            case R.id.tv_getverfycode:
                // The emptiness check uses the untrimmed text, while the values passed to the
                // presenter are trimmed.
                if (TextUtils.isEmpty(edit_username.getText().toString())) {
                    Tip.showTip(ReSetPassOneActivity.this, "号码不可以为空!");
                    return;
                }
                // 60000 ms with 1000 ms ticks gives 60 updates on the label. The timer starts
                // before the request, whatever the request's outcome.
                downTimerUtils = new CountDownTimerUtils(tv_getverfycode, 60000, 1000);
                downTimerUtils.start();
                // The hash covers a fixed prefix joined with the trimmed number, and is sent along
                // with the number and the device model.
                String s = MD5Utils.parseStrToMd5L32("YOUR_VERIFY_SALT_" + edit_username.getText().toString().trim());
                presenter.getVerfyCode(edit_username.getText().toString().trim(), s, Build.MODEL);
                break;
            case R.id.btn_next:
                if (TextUtils.isEmpty(edit_username.getText().toString())) {
                    Tip.showTip(ReSetPassOneActivity.this, "号码不可以为空!");
                    return;
                }
                if (TextUtils.isEmpty(edit_verfycode.getText().toString())) {
                    Tip.showTip(ReSetPassOneActivity.this, "验证码不可以为空!");
                    return;
                }
                // The code is not checked here; the presenter receives both values and decides the
                // route to step two.
                presenter.routeToResetPassTwo(edit_username.getText().toString().trim(), edit_verfycode.getText().toString().trim());
                break;
        }
    }

    @Override
    public void showBtnNextClickble() {

    }

    @Override
    public void showBtnNextUnClickble() {

    }

    @Override
    public void showTips(String message) {
        Tip.showTip(this, message);
    }

    @Override
    public void showGetVerfyCodeNormal() {

    }

    @Override
    public void showGetVerfyCodeSend() {

    }

    @Override
    protected void onDestroy() {
        // The timer is null when no code was ever requested; cancelling it stops further ticks on
        // the label of a destroyed screen.
        if (downTimerUtils != null) {
            downTimerUtils.cancel();
        }
        super.onDestroy();
    }
}
