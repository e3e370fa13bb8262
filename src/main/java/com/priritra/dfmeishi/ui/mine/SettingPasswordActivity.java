/*
 * Screen where the user must either verify an existing password or set a new one before reaching
 * MainActivity. The boolean inFlag extra chooses which presenter call submitPassword makes, and
 * onPasswordValidated and onPasswordEdited handle the two replies. On success, both replies call
 * AppUtils.onLoginSuccess, open MainActivity and finish. The back key is blocked, and getNewsData
 * needs initView to have run first.
 */
package com.priritra.dfmeishi.ui.mine;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.activity.MainActivity;
import com.priritra.dfmeishi.bean.EditPwdResultBean;
import com.priritra.dfmeishi.bean.ValidPwdResultBean;

import com.priritra.dfmeishi.base.BaseActivity;
import com.priritra.dfmeishi.mvp.presenter.SettingPasswordPresenter;
import com.priritra.dfmeishi.mvp.view.SettingPasswordView;
import com.priritra.dfmeishi.utils.Navigator;
import com.priritra.dfmeishi.utils.AppUtils;
import com.priritra.dfmeishi.utils.ToastUtils2;

/**
 * Description: 设置密码页面
 */
public class SettingPasswordActivity extends BaseActivity<SettingPasswordPresenter> implements SettingPasswordView {
    public TextView inputTitleView;
    public EditText newPasswordEdit, confirmPasswordEdit;
    /**
     * True makes submit verify the entered password; false makes it set the password.
     */
    public boolean inFlag = false;


    @Override
    public void getNewsData() {
        // The submit listener is attached here, after initView has assigned inputTitleView.
        setTranslucentStatus(true);
        inputTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitPassword();
            }
        });
    }

    @Override
    public void showMessage(String message) {
        ToastUtils2.show(this, message);
    }

    @Override
    public void initView() {
        inFlag = getIntent().getBooleanExtra("inFlag", false);
        setTitleBarMode(1);
        inputTitleView = findViewById(R.id.tv_setting_input);
        newPasswordEdit = findViewById(R.id.edit_new_paw);
        confirmPasswordEdit = findViewById(R.id.edit_sure_paw);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes back presses, so the user cannot leave without adding or
        // verifying a password.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ToastUtils2.show(this, "请添加或验证密码");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public SettingPasswordPresenter createPresenter() {
        return new SettingPasswordPresenter(this);
    }
    /**
     * 提交密码
     */
    public final void submitPassword() {
        // Checks run in order: empty new password, empty confirmation, then equality; only
        // matching non-empty values reach the presenter.
        if (TextUtils.isEmpty(newPasswordEdit.getText().toString())) {
            ToastUtils2.show(this, "密码为空");
        } else if (TextUtils.isEmpty(confirmPasswordEdit.getText().toString())) {
            ToastUtils2.show(this, "确认密码为空");
        } else if (newPasswordEdit.getText().toString().equals(confirmPasswordEdit.getText().toString())) {
            if (inFlag){
                // The confirmation text is sent, which equals the new password at this point.
                presenter.validatePassword(confirmPasswordEdit.getText().toString());
            }else {
                presenter.editPassword(confirmPasswordEdit.getText().toString());
            }
        } else {
            ToastUtils2.show(this,"两次密码不同，请重新输入");
        }
    }

    @Override
    public View setContentLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_setting_passwrod, null);
    }

    @Override
    public void onPasswordValidated(ValidPwdResultBean responseBody) {
        // A reply without data is treated as an unusable password whatever its code is.
        if (responseBody != null && responseBody.getData() != null) {
            if (responseBody.getCode()==1) {
                Toast.makeText(this, "验证密码成功", Toast.LENGTH_SHORT).show();
                AppUtils.onLoginSuccess(this);
                Navigator.Companion.startActivity(this, MainActivity.class,false,null);
                finish();
            } else {
                Toast.makeText(this, "验证密码失败", Toast.LENGTH_SHORT).show();
            }

        } else {
            Toast.makeText(this, "密码不可用，请重新设置密码", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPasswordEdited(EditPwdResultBean responseBody) {
        if (responseBody != null && responseBody.getData()!= null) {
            // When the returned password is empty, nothing is shown and the screen stays open.
            if (!TextUtils.isEmpty(responseBody.getData().getPassword())) {
                if (responseBody.getCode()==1) {

                    Toast.makeText(this, "设置密码成功", Toast.LENGTH_SHORT).show();
                    Navigator.Companion.startActivity(this, MainActivity.class,false,null);
                    AppUtils.onLoginSuccess(this);
                    finish();
                } else {
                    Toast.makeText(this, responseBody.getMsg(), Toast.LENGTH_SHORT).show();
                }

            }

        } else {
            Toast.makeText(this, "密码不可用，请重新设置密码", Toast.LENGTH_SHORT).show();
        }
    }


}
