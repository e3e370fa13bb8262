/*
 * Lets the user either verify an existing login password or set a new one, with the mode chosen by
 * the "haspwd" intent extra. initView reads the extras, sets the title and tip text, and shows or
 * hides the confirm field. onClick checks the input locally and passes it to the presenter's
 * checkPassword or editPassword. The presenter later calls showValidPwdResult or
 * showEditPwdResult, which toast the outcome and close the screen on success. The "type" extra
 * only changes the tip text and whether phone or email is read.
 */
package com.priritra.dfmeishi.module.settings;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.accountsafe.EditPwdResult;
import com.priritra.dfmeishi.bean.accountsafe.ValidPwdResult;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.mvp.settings.ISettingLoginPwdPresenter;
import com.priritra.dfmeishi.mvp.settings.ISettingLoginPwdView;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.dfmeishi.utils.ViewUtil;

/**
 * 设置登录密码  （验证登录密码）
 */

public class SettingLoginPwdActivity extends FireflyMvpActivity<ISettingLoginPwdPresenter> implements ISettingLoginPwdView, View.OnClickListener {
    private ImageView iv_back;
    private TextView tv_title;
    private TextView tv_nextStep;
    private TextView tv_tips;
    private EditText et_pwd;
    private EditText et_confirm_pwd;
    private String phoneNum;
    private int type; //1  验证手机    2 验证邮箱
    private String email;
    private boolean hasPwd; //true  表示 有登录密码   先验证密码 false 表示没有登录密码  设置新的密码

    @Override
    protected ISettingLoginPwdPresenter createPresenter() {
        // The presenter gets this activity as its context and reads the stored user id through it.
        return new SettingLoginPwdPresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_login_pwd);
        initView();
    }

    private void initView() {
        // Missing extras default to type 0 and hasPwd false, so with no extras the screen opens in
        // set-password mode and leaves the tip text unset.
        type = getIntent().getIntExtra("type", 0);
        hasPwd = getIntent().getBooleanExtra("haspwd", false);
        LinearLayout ll_confirm_psw = ViewUtil.findById(this, R.id.ll_confirm_psw);
        tv_title = ViewUtil.findById(this, R.id.tv_common_title_content);
        tv_nextStep = ViewUtil.findById(this, R.id.tv_common_title_right);
        iv_back = ViewUtil.findById(this, R.id.iv_common_title_left);
        tv_tips = ViewUtil.findById(this, R.id.tv_activtiy_setting_login_pwd_tips);
        et_pwd = ViewUtil.findById(this, R.id.et_activity_change_phone);
        et_confirm_pwd = ViewUtil.findById(this, R.id.et_activity_change_phone_identify);
        // In verify mode only one password field is needed, so both the confirm field and its
        // container are hidden.
        if (hasPwd) {
            tv_title.setText("安全验证");
            et_confirm_pwd.setVisibility(View.GONE);
            et_pwd.setHint("登录密码");
            ll_confirm_psw.setVisibility(View.GONE);
            // A type other than 1 or 2 leaves the tip text unchanged and reads neither phone nor
            // email.
            if (type == 1) {
                phoneNum = getIntent().getStringExtra("phone");
                tv_tips.setText(getString(R.string.check_login_pwd_by_phone));
            } else if (type == 2) {
                email = getIntent().getStringExtra("email");
                tv_tips.setText(getString(R.string.check_login_pwd_by_email));
            }
        } else {
            tv_title.setText("设置登录密码");
            // Set mode needs the password entered twice, so the confirm field and its container
            // are made visible.
            et_confirm_pwd.setVisibility(View.VISIBLE);
            ll_confirm_psw.setVisibility(View.VISIBLE);
            if (type == 1) {
                phoneNum = getIntent().getStringExtra("phone");
                tv_tips.setText(getString(R.string.setting_login_pwd_by_phone));
            } else if (type == 2) {
                email = getIntent().getStringExtra("email");
                tv_tips.setText(getString(R.string.setting_login_pwd_by_email));
            }
        }
        // The right-hand title button is the submit button in both modes.
        tv_nextStep.setText("保存");
        iv_back.setOnClickListener(this);
        tv_nextStep.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == iv_back) {
            finish();
        } else if (v == tv_nextStep) {
            if (hasPwd) {
                // The input is trimmed before the check, so a spaces-only entry counts as empty
                // and outer spaces are never sent.
                String s = et_pwd.getText().toString().trim();
                if (TextUtils.isEmpty(s)) {
                    Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    presenter.checkPassword(s);
                }
            } else {
                String s = et_pwd.getText().toString().trim();
                if (TextUtils.isEmpty(s)) {
                    Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
                } else if (s.equals(et_confirm_pwd.getText().toString().trim())) {
                    presenter.editPassword(s);
                } else {
                    Toast.makeText(this, "两次输入密码不同，请重新输入", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void showEditPwdResult(EditPwdResult editPwdResult) {
        // Success needs a non-null result, non-null data with a non-empty password, and code 1.
        // Every other case, including a null result, falls through to the failure toast.
        if (editPwdResult != null && editPwdResult.getData() != null && !TextUtils.isEmpty(editPwdResult.getData().getPassword())) {
            if (editPwdResult.getCode() == 1) {
                Toast.makeText(this, "设置密码成功", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
        }
        Toast.makeText(this, "设置密码失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showValidPwdResult(ValidPwdResult validPwdResult) {
        // A null result shows no message and leaves the screen open. Only code 1 closes it.
        if (validPwdResult != null) {
            if (validPwdResult.getCode() == 1) {
                Toast.makeText(this, "验证密码成功", Toast.LENGTH_SHORT).show();
                finish();
                return;
            } else {
                Toast.makeText(this, "验证密码失败", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
