/*
 * Runs the login screen. It collects an account and a password, allows a password submit or a
 * WeChat sign-in only while the agreement checkbox is ticked, and passes each request to
 * LoginPresenter. The presenter replies through the LoginView callbacks in this class, which save
 * the token, user id and related fields in SpUtils and usually close the screen. WeChat sign-in is
 * a chain: onWechatAccess receives an access token and openid, asks for the profile, and
 * onWechatUserInfo turns that profile into the final wechatLogin request. Alipay authorisation
 * results arrive as a Message on the handler, which forwards a successful auth code to aliLogin.
 */
package com.priritra.dfmeishi.ui.mine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.activity.MainActivity;
import com.priritra.dfmeishi.bean.AliUserInfo;
import com.priritra.dfmeishi.bean.pay.AuthResult;
import com.priritra.dfmeishi.bean.UserBean;
import com.priritra.dfmeishi.bean.UserInfoByServer;
import com.priritra.dfmeishi.bean.login.WechatAccessBean;
import com.priritra.dfmeishi.bean.login.WechatUserInfo;
import com.priritra.dfmeishi.ui.agreement.WebActivity;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.priritra.dfmeishi.base.BaseActivity;
import com.priritra.dfmeishi.mvp.presenter.LoginPresenter;
import com.priritra.dfmeishi.mvp.view.LoginView;
import com.priritra.dfmeishi.utils.ActivityStack;
import com.priritra.dfmeishi.utils.AppConfig;
import com.priritra.dfmeishi.utils.AppUtils;
import com.priritra.dfmeishi.utils.Navigator;
import com.priritra.dfmeishi.utils.SpUtils;
import com.priritra.dfmeishi.utils.ToastUtils2;

import java.util.Map;

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginView, View.OnClickListener {

    /**
     * etPhone holds the account text, which is also saved as userEmail when the server returns no
     * phone. etCode holds the password, whose masking imgEye toggles.
     */
    EditText etPhone, etCode;
    ImageView imgFinish, imgWechat, imgAlipay, imgEye;
    TextView tvRegister, tvPassword, tvSubmit, tvDropdown, tvPrivacyAgreement, tvForgotAgreement;
    IWXAPI wxApi;
    CheckBox loginCheckBox;
    /**
     * Two 0/1 toggles. pwdVisible records whether etCode shows plain text, and loginTypeExpanded
     * records whether loginTypeLayout is shown. Each click flips the value and the matching view
     * state together.
     */
    int pwdVisible = 0, loginTypeExpanded = 0;
    LinearLayout loginTypeLayout;

    /**
     * Only msg.what == 2 is handled, and it expects msg.obj to be the Alipay result map. Any other
     * what value is ignored.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 支付宝授权结果
                case 2:
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultInfo = authResult.getResultStatus();
                    // Both the status and the result code must equal their fixed strings before
                    // the auth code is sent. Any other combination, including a user cancelling,
                    // shows the cancel toast and sends nothing to the server.
                    if (TextUtils.equals(resultInfo, "9000") &&
                            TextUtils.equals(authResult.getResultCode(), "200")) {
                        presenter.aliLogin(authResult.getAuthCode());
                    } else { Toast.makeText(LoginActivity.this, "取消登录", Toast.LENGTH_SHORT).show();
                    }
                    break;
            } } };

    @Override
    public void onBackPressed() {
        // super.onBackPressed() closes this screen first. If MainActivity is not on the activity
        // stack, it is then started, so backing out still leaves a main screen.
        super.onBackPressed();
        if (!ActivityStack.getInstance().contains(MainActivity.class)) {
            Navigator.Companion.startActivity(this, MainActivity.class, false, null); } }

    @Override
    public View setContentLayoutView() { return getLayoutInflater().inflate(R.layout.activity_login, null); }

    @Override
    public LoginPresenter createPresenter() { return new LoginPresenter(this); }

    @Override
    public void initView() {
        hideTitleBar();
        setTranslucentStatus(true);
        tvPrivacyAgreement = findViewById(R.id.tv_privacy_agreement);
        tvForgotAgreement = findViewById(R.id.tv_forgot_agreement);
        loginCheckBox = findViewById(R.id.login_checkBox);
        imgAlipay = findViewById(R.id.img_zhiFu);
        imgWechat = findViewById(R.id.img_wechat);
        tvSubmit = findViewById(R.id.tv_login_Submit);
        imgEye = findViewById(R.id.img_eye);
        tvDropdown = findViewById(R.id.tv_xiala);
        etCode = findViewById(R.id.img_edit_code);
        etPhone = findViewById(R.id.img_edit_phone);
        imgFinish = findViewById(R.id.img_finish);
        tvRegister = findViewById(R.id.tv_register);
        tvPassword = findViewById(R.id.tv_password);
        loginTypeLayout = findViewById(R.id.linear_login_type);
        // The WeChat API object is created and registered with AppConfig.WX_APP_ID while the view
        // is built, so it is in place before any click handler can run.
        wxApi = WXAPIFactory.createWXAPI(this, AppConfig.WX_APP_ID, true);
        wxApi.registerApp(AppConfig.WX_APP_ID);
        //注册
        tvRegister.setOnClickListener(this);
        //忘记密码
        tvPassword.setOnClickListener(this);
        //返回
        imgFinish.setOnClickListener(this);
        //密码显示切换
        imgEye.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        //展开
        tvDropdown.setOnClickListener(this);
        //微信登录
        imgWechat.setOnClickListener(this);
        //支付宝登录
        imgAlipay.setOnClickListener(this);
        //用户协议
        tvForgotAgreement.setOnClickListener(this);
        //隐私协议
        tvPrivacyAgreement.setOnClickListener(this);
    }

    @Override
    public void getNewsData() {}

    @Override
    public void onServerLogin(UserInfoByServer info) {
        // A null reply does nothing and leaves the screen open. On code 1 the token and user id
        // are saved. An account with an empty phone then goes to AddMobileActivity without the
        // success toast; otherwise the phone is saved as userPhone. Other codes show the server
        // message. Every non-null reply finishes the screen.
        if (info != null) {
            if (info.getCode() == 1) {
                SpUtils.getInstance().put("token", info.getData().getToken());
                SpUtils.getInstance().put("userId", info.getData().getId() + "");
                if(TextUtils.isEmpty(info.getData().getPhone())) Navigator.Companion.startActivity(this, AddMobileActivity.class, true, null);
                else {
                    ToastUtils2.show(this, "登录成功！");
                    SpUtils.getInstance().put("userPhone", info.getData().getPhone()); } }
            else { ToastUtils2.show(this, info.getMsg()); }
            finish(); }
    }

    @Override
    public void onAliLogin(AliUserInfo info) {
        // Needs both the reply and its data; otherwise nothing happens and the screen stays open.
        // Code 1 stores the token and id, and other codes show the server message. Either way the
        // screen then closes.
        if (info != null && info.getData() != null) {
            if (info.getCode() == 1) {
                SpUtils.getInstance().put("token", info.getData().getToken());
                SpUtils.getInstance().put("userId", info.getData().getId() + ""); ToastUtils2.show(this, "登录成功！");
            } else { ToastUtils2.show(this, info.getMsg()); }
            finish(); }
    }

    @Override
    public void onUserLogin(UserBean userBean) {
        // Unlike the other login callbacks, a failure here keeps the screen open so the input can
        // be corrected. Only code 1 with non-null data stores credentials, hides the keyboard and
        // finishes.
        if (userBean.getData() != null) {
            if (userBean.getCode() == 1) {
                AppUtils.hideKeyboard(this);
                SpUtils.getInstance().put("token", userBean.getData().getToken());
                // When the server returns no phone, the typed account text is stored as userEmail
                // instead, so exactly one of the two keys is written per successful login.
                if (userBean.getData().getPhone() != null)
                    SpUtils.getInstance().put("userPhone", userBean.getData().getPhone());
                else SpUtils.getInstance().put("userEmail", etPhone.getText().toString());
                SpUtils.getInstance().put("userId", userBean.getData().getUser_id() + "");
                SpUtils.getInstance().put("userType", userBean.getData().getUserType() + "");
                ToastUtils2.show(this, "登录成功！");
                finish();
            } else ToastUtils2.show(this, userBean.getMsg());
        } else ToastUtils2.show(this, userBean.getMsg());
    }

    @Override
    public void onWechatAccess(WechatAccessBean bean) {
        // Both the access token and the openid must be non-empty before the profile request is
        // made. A null bean, or either field empty, gives the same retry toast.
        if (bean != null) { if (!TextUtils.isEmpty(bean.getAccess_token()) && !TextUtils.isEmpty(bean.getOpenid())) {
                presenter.getWechatUserInfo(bean.getAccess_token(), bean.getOpenid());
            } else ToastUtils2.show(LoginActivity.this, "数据异常,请重试");
        } else { ToastUtils2.show(LoginActivity.this, "数据异常,请重试"); } }

    @Override
    public void onWechatUserInfo(WechatUserInfo info) {
        // Last step of the WeChat chain: the profile's openid, nickname and avatar URL become the
        // login request. A null profile ends the chain with no message.
        if (info != null) { presenter.wechatLogin(info.getOpenid(), info.getNickname(), info.getHeadimgurl()); } }

    @Override
    public void showMessage(String msg) { ToastUtils2.show(this, msg); }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_register:
                Navigator.Companion.startActivity(this, RegisterActivity.class, true, null);
                break;
            case R.id.tv_password:
                Navigator.Companion.startActivity(this, ForgotPassWordActivity.class, false, null);
                break;
            case R.id.img_finish:
                AppUtils.hideKeyboard(this);
                // When MainActivity is missing from the stack it is started and this screen is not
                // finished here. Otherwise the screen simply finishes.
                if (!ActivityStack.getInstance().contains(MainActivity.class)) {
                    Navigator.Companion.startActivity(this, MainActivity.class, false, null);
                }
                else finish();
                break;
            case R.id.img_eye:
                // The first click (state 0) shows the password in plain text with the open-eye
                // icon. The break inside the if stops control falling into the masking steps
                // below, which the next click runs, setting the state back to 0.
                if (pwdVisible == 0) {
                    pwdVisible = 1;
                    imgEye.setImageResource(R.mipmap.img_login_eye);
                    etCode.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    break;
                }
                pwdVisible = 0;
                imgEye.setImageResource(R.mipmap.img_bi);
                etCode.setTransformationMethod(PasswordTransformationMethod.getInstance());
                break;
            case R.id.tv_login_Submit:
                // The request goes to the presenter only when the agreement box is ticked. Both
                // fields are trimmed first, and this method makes no check for empty values.
                if (loginCheckBox.isChecked()) {
                    presenter.login(this, etPhone.getText().toString().trim(), etCode.getText().toString().trim());
                } else { ToastUtils2.show(this, "您未同意《用户协议》和《隐私政策》"); }
                break;
            case R.id.tv_xiala:
                if (loginTypeExpanded == 0) {
                    loginTypeExpanded = 1;
                    loginTypeLayout.setVisibility(View.VISIBLE);
                }else {
                    loginTypeExpanded = 0;
                    loginTypeLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.img_wechat:
                if (loginCheckBox.isChecked()) {
                    // wxAuthType is a shared static field. It is set to 0 before the auth request,
                    // so any later reader of AppConfig sees the value this screen chose.
                    AppConfig.wxAuthType = 0;
                    presenter.requestWechatAuth(this);
                }else { ToastUtils2.show(this, "您未同意《用户协议》和《隐私政策》"); }
                break;

            case R.id.tv_forgot_agreement:
                // Both agreement links open WebActivity with a title and an integer type: 0 for
                // the user agreement here and 1 for the privacy link below.
                Bundle bundle = new Bundle();
                bundle.putString("title", "用户协议");
                bundle.putInt("type", 0);
                Navigator.Companion.startActivity(context, WebActivity.class, false, bundle);
                break;
            case R.id.tv_privacy_agreement:
                Bundle bundle2 = new Bundle();
                bundle2.putString("title", "隐私协议");
                bundle2.putInt("type", 1);
                Navigator.Companion.startActivity(this, WebActivity.class, false, bundle2);
                break;
            default:
                break;
        }
    }
}
