/*
 * A settings screen where the user enters a phone number, a verification code and a password
 * twice, with a show/hide toggle for each password field. onCreate inflates the layout and binds
 * the views through ButterKnife. It then pads the header by the status bar height and makes the
 * bar transparent, so the layout draws beneath it. Every click goes through onViewClicked, which
 * switches on the view id. The code button starts a 60-second countdown held in a field, which
 * onDestroy cancels.
 */
package com.priritra.dfmeishi.module.settings;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.utils.CountDownTimerUtils;
import com.priritra.dfmeishi.utils.MD5Utils;
import com.priritra.dfmeishi.utils.Tip;

public class BindPhoneNumberActivity extends AppCompatActivity {

    @BindView(R.id.finish_img)
    ImageView finishImg;
    @BindView(R.id.heard_fl)
    FrameLayout heardFl;
    @BindView(R.id.forget_phone)
    EditText forgetPhone;
    @BindView(R.id.forget_clear_img)
    ImageView forgetClearImg;
    @BindView(R.id.phone_code)
    EditText phoneCode;
    @BindView(R.id.verification_code_btn)
    Button verificationCodeBtn;
    @BindView(R.id.forget_password_one)
    EditText forgetPasswordOne;
    @BindView(R.id.change_look_img_one)
    ImageView changeLookImgOne;
    @BindView(R.id.forget_password_two)
    EditText forgetPasswordTwo;
    @BindView(R.id.change_look_img_two)
    ImageView changeLookImgTwo;
    @BindView(R.id.bind_phonr_number_btn)
    Button bindPhonrNumberBtn;

    /**
     * True while the first password field is meant to be masked, so the first tap on its eye icon
     * reveals the text.
     */
    private boolean isHidden_one = true;
    private boolean isHidden_two = true;
    /**
     * Replaced with a new timer on each valid tap of the code button; kept so onDestroy can cancel
     * the most recent one.
     */
    private CountDownTimerUtils countDownTimerUtils;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bind_phone_number);

        ButterKnife.bind(this);
        // Must come after ButterKnife.bind, because heardFl is null until then; the top padding
        // keeps the header clear of the status bar that setTranslucentStatus lets the content draw
        // under.
        heardFl.setPadding(0, getStatusBarHeight(), 0, 0);
        setTranslucentStatus(true);
    }


    @OnClick({R.id.finish_img, R.id.forget_clear_img, R.id.verification_code_btn,
            R.id.change_look_img_one, R.id.change_look_img_two, R.id.bind_phonr_number_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.finish_img:
                finish();
                break;
            case R.id.forget_clear_img:
                forgetPhone.setText("");
                break;
            case R.id.verification_code_btn:
                // Only emptiness is checked, so any non-empty text, even spaces alone, starts the
                // countdown.
                if (TextUtils.isEmpty(forgetPhone.getText().toString()))
                {
                    Tip.showTip(BindPhoneNumberActivity.this,"手机号不可为空");
                    return;
                }

                // 60000 ms in total with a 1000 ms interval gives 60 ticks; the timer is handed
                // the button it belongs to.
                countDownTimerUtils = new CountDownTimerUtils(verificationCodeBtn, 60000, 1000);
                countDownTimerUtils.start();
                MD5Utils.parseStrToMd5L32("sign_salt_placeholder_" + forgetPhone.getText().toString());

                break;
            case R.id.change_look_img_one:

                // HideReturnsTransformationMethod shows the characters and
                // PasswordTransformationMethod masks them; the icon and the flag change together
                // so the next tap reverses the state.
                if (isHidden_one) {
                    //设置EditText文本为可见的
                    forgetPasswordOne.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    changeLookImgOne.setImageResource(R.mipmap.icon_yanjing_s);
                    isHidden_one = false;
                } else {
                    //设置EditText文本为隐藏的
                    forgetPasswordOne.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    changeLookImgOne.setImageResource(R.mipmap.icon_yanjing);
                    isHidden_one = true;
                }
                // Asks the tapped icon to redraw with its new image.
                view.postInvalidate();
                //切换后将EditText光标置于末尾
                CharSequence charSequence = forgetPasswordOne.getText();
                // Selection can only act on Spannable text, so other content is left as it is.
                if (charSequence instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence;
                    Selection.setSelection(spanText, charSequence.length());
                }

                break;
            case R.id.change_look_img_two:
                // The same toggle for the confirmation field, with its own flag, so the two fields
                // are shown or hidden independently.
                if (isHidden_two) {
                    //设置EditText文本为可见的
                    forgetPasswordTwo.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    changeLookImgTwo.setImageResource(R.mipmap.icon_yanjing_s);
                    isHidden_two = false;
                } else {
                    //设置EditText文本为隐藏的
                    forgetPasswordTwo.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    changeLookImgTwo.setImageResource(R.mipmap.icon_yanjing);
                    isHidden_two = true;
                }
                view.postInvalidate();
                //切换后将EditText光标置于末尾
                CharSequence charSequence2 = forgetPasswordTwo.getText();
                if (charSequence2 instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence2;
                    Selection.setSelection(spanText, charSequence2.length());
                }
                break;
            case R.id.bind_phonr_number_btn:
                // Rules run in order (phone, code, then password match), and each empty check
                // returns after its tip, so only the first failing rule is reported.
                if (TextUtils.isEmpty(forgetPhone.getText().toString()))
                {
                    Tip.showTip(BindPhoneNumberActivity.this,"手机号不可为空");
                    return;
                }
                if (TextUtils.isEmpty(phoneCode.getText().toString()))
                {
                    Tip.showTip(BindPhoneNumberActivity.this,"验证码不可为空");
                    return;
                }
                // An exact string comparison, so two empty passwords count as matching.
                if (!forgetPasswordOne.getText().toString().equals(forgetPasswordTwo.getText().toString()))
                {
                    Tip.showTip(BindPhoneNumberActivity.this,"两次密码不一致");
                }

                break;
        }
    }

    /**
     * 获取状态栏高度
     */
    protected int getStatusBarHeight() {
        // Stays 0 when the platform has no status_bar_height dimen (getIdentifier returns 0),
        // which leaves the header unpadded.
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 设置状态栏透明
     */
    protected void setTranslucentStatus(boolean on) {
        // From Lollipop the translucent flag is cleared and the window draws the bar background
        // itself in transparent, while the layout flags let content extend under it; on KitKat
        // only the translucent flag exists, and below KitKat nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window win = getWindow();
            win.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (on) {
                // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR asks for dark status bar icons and only has an
                // effect from API 23.
                win.getDecorView()
                        .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                win.getDecorView()
                        .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
            win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            win.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    protected void onDestroy() {
        // Null if the code button was never tapped successfully; cancelling stops further ticks
        // once the activity is gone.
        if (countDownTimerUtils != null) {
            countDownTimerUtils.cancel();
        }
        super.onDestroy();
    }
}
