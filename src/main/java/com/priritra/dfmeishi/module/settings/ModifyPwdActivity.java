/*
 * Lets a user change the login password. initViews wires the title bar's save text, back icon and
 * forget link to onClick. savePwd checks the three fields locally and only then hands the old and
 * new passwords to the presenter. The presenter later calls showModifyPwdResult with the raw
 * response string. That method reads the integer "code" field to choose between closing on
 * success, reporting a wrong old password, sending the user to LoginActivity, or showing a generic
 * failure toast.
 */
package com.priritra.dfmeishi.module.settings;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.accountsafe.ModifyPwdResult;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.module.login.LoginActivity;
import com.priritra.dfmeishi.module.login.ReSetPassOneActivity;
import com.priritra.dfmeishi.mvp.settings.IModifyPwdPresenter;
import com.priritra.dfmeishi.mvp.settings.IModifyPwdView;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.dfmeishi.utils.ViewUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyPwdActivity extends FireflyMvpActivity<IModifyPwdPresenter> implements IModifyPwdView, View.OnClickListener {

    private TextView tvTitle;
    private ImageView ivBack;
    private TextView tvRight;
    private FrameLayout head_fl;
    private EditText etPwdOld;
    private EditText etPwdNew;
    private EditText etPwdNewConfirm;
    private TextView tvForget;

    @Override
    protected IModifyPwdPresenter createPresenter() {
        return new ModifyPwdPresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pwd);
        initViews();
    }

    private void initViews() {
        tvTitle= ViewUtil.findById(this,R.id.tv_common_title_content);
        tvRight= ViewUtil.findById(this,R.id.tv_common_title_right);
        ivBack= ViewUtil.findById(this,R.id.iv_common_title_left);
        tvTitle.setText("修改登录密码");
        tvRight.setText("保存");
        // The header is padded at the top by getStatusBarHeight() once setTranslucentStatus(true)
        // has run, which pushes the title bar content down by that height.
        head_fl= (FrameLayout) ViewUtil.findById(this,R.id.head_fl);
        setTranslucentStatus(true);
        head_fl.setPadding(0,getStatusBarHeight(),0,0);
        etPwdOld= (EditText) ViewUtil.findById(this,R.id.et_activity_modifypwd_old);
        etPwdNew= (EditText) ViewUtil.findById(this,R.id.et_activity_modifypwd_new);
        etPwdNewConfirm= (EditText) ViewUtil.findById(this,R.id.et_activity_modifypwd_new_confirm);
        tvForget= (TextView) ViewUtil.findById(this,R.id.tv_activity_modifypwd_forget);
        // Only these three views get this activity as their click listener, and onClick tells them
        // apart by reference.
        tvRight.setOnClickListener(this);
        tvForget.setOnClickListener(this);
        ivBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == ivBack) {
            finish();
        }else if (v == tvRight){
            savePwd();
        }else if (v == tvForget){
            // The forget link opens ReSetPassOneActivity on top without finishing this screen, so
            // pressing back returns here.
            startActivity(new Intent(this, ReSetPassOneActivity.class));

        }
    }

    /**
     * Checks run in a fixed order. The first one that fails shows a toast and returns, so at most
     * one message appears and no request is sent. Each value is trimmed first, so "  " counts as
     * empty. An empty confirmation needs no check of its own: the new password is already
     * non-empty, so the equality test rejects it. Example: old "abc" with new and confirm both
     * "abc" passes the first three checks and stops at the last.
     */
    private void savePwd() {
        String pwdOld=etPwdOld.getText().toString().trim();
        String pwdNew=etPwdNew.getText().toString().trim();
        String pwdNewConfirm=etPwdNewConfirm.getText().toString().trim();
        if(TextUtils.isEmpty(pwdOld)){
            Toast.makeText(this,"原登录密码不能为空",Toast.LENGTH_SHORT).show();
            return;
        }
        if(TextUtils.isEmpty(pwdNew)){
            Toast.makeText(this,"新的登录密码不能为空",Toast.LENGTH_SHORT).show();
            return;
        }
        if(!pwdNewConfirm.equals(pwdNew)){
            Toast.makeText(this,"新的登录密码与确认密码不一致",Toast.LENGTH_SHORT).show();
            return;
        }
        if(pwdNew.equals(pwdOld)){
            Toast.makeText(this,"新的登录密码与原密码不能一致",Toast.LENGTH_SHORT).show();
            return;
        }
        presenter.modifyPwd(pwdOld,pwdNew);
    }

    @Override
    public void showModifyPwdResult(String result) {
        JSONObject object = null;
        try {
            object = new JSONObject(result);

        // getInt throws JSONException when "code" is missing or not numeric, and the catch below
        // reports that as a generic failure.
        int code = object.getInt("code");
        if(code==1){
            // Code 1 alone is not treated as success. The body is mapped again with Gson, and only
            // a non-null data object with a non-empty password closes the screen. Any missing
            // piece gives the failure toast.
            ModifyPwdResult modifyPwdResult = GsonUtil.getInstance().json2Bean(result, ModifyPwdResult.class);
            if(modifyPwdResult!=null){
                if(modifyPwdResult.getData()!=null){
                    if(!TextUtils.isEmpty(modifyPwdResult.getData().getPassword())){
                        Toast.makeText(this,"修改密码成功",Toast.LENGTH_SHORT).show();
                        finish();
                    }else {
                        Toast.makeText(this,"修改密码失败",Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(this,"修改密码失败",Toast.LENGTH_SHORT).show();
                }
            }else {
                Toast.makeText(this,"修改密码失败",Toast.LENGTH_SHORT).show();
            }
        }else if(code==0){
            Toast.makeText(this,"旧密码错误",Toast.LENGTH_SHORT).show();
        }else if(result.contains("need token")){
            Tip.showTip(this,"请先登录");
            startActivity(new Intent(this,LoginActivity.class));
            finish();
        }else {
            Toast.makeText(this,"修改密码失败",Toast.LENGTH_SHORT).show();
        }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this,"修改密码失败",Toast.LENGTH_SHORT).show();
        }
    }
}
