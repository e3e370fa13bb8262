/*
 * Lets the user change the login password. changePassword checks the three fields in order and
 * only then calls presenter.modifyPassword. The presenter reports back through showModifyResult or
 * showError. A link opens ForgotPassWordActivity.
 */
package com.priritra.dfmeishi.ui.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.ModifyPwdResult;

import com.priritra.dfmeishi.base.BaseActivity;
import com.priritra.dfmeishi.mvp.presenter.ModifyLoginPresenter;
import com.priritra.dfmeishi.mvp.view.ModifyLoginView;
import com.priritra.dfmeishi.utils.Navigator;
import com.priritra.dfmeishi.utils.ToastUtils2;

public class ModifyLoginActivity extends BaseActivity<ModifyLoginPresenter> implements ModifyLoginView, View.OnClickListener {

    public EditText editPass;
    public TextView tvForgotPassword;
    public EditText editNewPass;
    public EditText editConfirmPass;
    public TextView tvInput;

    @Override
    public ModifyLoginPresenter createPresenter() {
        return new ModifyLoginPresenter(this);
    }

    @Override
    public View setContentLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_modify_login, null);
    }

    @Override
    public void showModifyResult(ModifyPwdResult result) {
        if (result != null) {
            // Code 1 counts as success, so the server message is shown and the screen closes. Any
            // other code shows the message and leaves the form open for another try. A null result
            // does nothing.
            if (result.getCode() == 1) {
                Toast.makeText(ModifyLoginActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(ModifyLoginActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void showError(String msg) {
        ToastUtils2.show(this, msg);
    }

    @Override
    public void getNewsData() {

    }

    @Override
    public void initView() {
        setTranslucentStatus(true);
        editPass = (EditText) findViewById(R.id.edit_pass);
        tvForgotPassword = (TextView) findViewById(R.id.tv_forgot_password);
        editNewPass = (EditText) findViewById(R.id.edit_new_pass);
        editConfirmPass = (EditText) findViewById(R.id.edit_confirm_pass);
        tvInput = (TextView) findViewById(R.id.tv_input);

        tvForgotPassword.setOnClickListener(this);
        tvInput.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_forgot_password:
                Navigator.Companion.startActivity(ModifyLoginActivity.this, ForgotPassWordActivity.class, false, null);
                break;
            case R.id.tv_input:
                changePassword();
                break;
        }
    }

    public final void changePassword() {
        // Leading and trailing spaces are trimmed before both the checks and the request, so " abc
        // " is sent as "abc".
        String oldPass = editPass.getText().toString().trim();
        String newPass = editNewPass.getText().toString().trim();
        String confirmPass = editConfirmPass.getText().toString().trim();

        // The checks run in this order and the first one that fails shows a toast and returns. The
        // order is empty old password, empty new password, confirmation mismatch, then new equal
        // to old.
        if (TextUtils.isEmpty(oldPass)) {
            Toast.makeText(ModifyLoginActivity.this, "原登录密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(newPass)) {
            Toast.makeText(ModifyLoginActivity.this, "新的登录密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        // An empty confirmation with a non-empty new password fails here, because the strings
        // differ.
        if (!confirmPass.equals(newPass)) {
            Toast.makeText(ModifyLoginActivity.this, "新的登录密码与确认密码不一致", Toast.LENGTH_SHORT).show();
            return;
        }

        // Example: old "a1", new "a1", confirm "a1" passes the match check above and is rejected
        // here.
        if (newPass.equals(oldPass)) {
            Toast.makeText(ModifyLoginActivity.this, "新的登录密码与原密码不能一致", Toast.LENGTH_SHORT).show();
            return;
        }

        // The request is reached only when all four checks pass.
        presenter.modifyPassword(oldPass, newPass);
    }
}
