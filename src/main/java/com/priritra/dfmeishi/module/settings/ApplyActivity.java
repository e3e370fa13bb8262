/*
 * Screen where the user types a phone number and a verification code, checks them locally and
 * answers with tips; no request is sent from this code. Tapping the code button with a number
 * starts a 60-second countdown on that button and logs an MD5 digest built from the number.
 * Tapping submit checks that both fields are filled.
 */
package com.priritra.dfmeishi.module.settings;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.utils.CountDownTimerUtils;
import com.priritra.dfmeishi.utils.MD5Utils;
import com.priritra.dfmeishi.utils.Tip;

public class ApplyActivity extends AppCompatActivity {

    @BindView(R.id.finish_img)
    ImageView finishImg;
    @BindView(R.id.heard_fl)
    FrameLayout heardFl;
    @BindView(R.id.edit_username)
    EditText editUsername;
    @BindView(R.id.tv_getverfycode)
    TextView tvGetverfycode;
    @BindView(R.id.edit_verfycode)
    EditText editVerfycode;
    @BindView(R.id.apply_phone_tv)
    TextView applyPhoneTv;
    /**
     * A new timer is created on each valid tap of the code button; onDestroy cancels only the last
     * one.
     */
    private CountDownTimerUtils countDownTimerUtils;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.finish_img, R.id.tv_getverfycode, R.id.apply_phone_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.finish_img:
                finish();
                break;
            case R.id.tv_getverfycode:
                //倒计时60秒，一次1秒
                if (TextUtils.isEmpty(editUsername.getText().toString())) {
                    Tip.showTip(ApplyActivity.this, "手机号为空");
                } else {
                    // 60000 ms total in 1000 ms steps, which gives 60 ticks on tvGetverfycode.
                    countDownTimerUtils = new CountDownTimerUtils(tvGetverfycode, 60000, 1000);
                    countDownTimerUtils.start();

                    // The digest of a fixed prefix plus the number is only written to the log
                    // here.
                    String sMsg = "guardeasteat_" + editUsername.getText().toString();
                    String sMD5 = MD5Utils.parseStrToMd5L32(sMsg);

                    Log.d("XXX", "手机号"+editUsername.getText()+"加密"+sMD5);
                }
                break;
            case R.id.apply_phone_tv:
                // The phone field is checked first, so with both fields empty only the phone tip
                // appears.
                if (TextUtils.isEmpty(editUsername.getText().toString())) {
                    Tip.showTip(ApplyActivity.this, "手机号为空");
                } else if (TextUtils.isEmpty(editVerfycode.getText().toString())) {
                    Tip.showTip(ApplyActivity.this, "验证码为空");
                } else {
                    Tip.showTip(ApplyActivity.this, "可以提交申请");
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Still null if the code button was never tapped with a number entered, hence the check.
        if (countDownTimerUtils != null) {
            countDownTimerUtils.cancel();
        }
        super.onDestroy();
    }
}
