/*
 * Shows and edits the account's security bindings: phone, email, password, WeChat and Alipay
 * links, and account cancellation. Each time the screen resumes it shows a progress dialog and
 * asks the presenter for data. The presenter answers with a raw JSON string through setData, which
 * dismisses the dialog and fills the rows. The bound state of the two third-party accounts is kept
 * only in the selected flag of their icons. onClick reads that flag to choose a bind or unbind
 * dialog code, and showUnbindResult clears it after a successful unbind.
 */
package com.priritra.dfmeishi.module.settings;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.accountsafe.AccuntSafe;
import com.priritra.dfmeishi.bean.accountsafe.UnbindResult;
import com.priritra.dfmeishi.config.EasteatKey;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.module.login.LoginActivity;
import com.priritra.dfmeishi.module.mine.ApplyCancellationActivity;
import com.priritra.dfmeishi.mvp.settings.IAccountSafePresenter;
import com.priritra.dfmeishi.mvp.settings.IAccountSafeView;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.dfmeishi.utils.ViewUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.autolayout.AutoLinearLayout;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountSafeActivity extends FireflyMvpActivity<IAccountSafePresenter> implements IAccountSafeView, View.OnClickListener {
    /**
     * Shared loading dialog, created in initViews and shown in onResume; setData dismisses it when
     * the response arrives.
     */
    private ProgressDialog progressDialog;
    private ImageView iv_bind_alipay;
    private ImageView iv_bind_wechat;
    private LinearLayout ll_change_email;
    private LinearLayout ll_change_phone;
    private LinearLayout ll_change_pwd;
    /**
     * Tracks whether the last response carried a non-empty phone. It is set only in setData and
     * exposed through hasSetPhone, so it stays false until data arrives.
     */
    public boolean setPhone = false;
    private TextView tv_phoneNum,tv_emailAddress,tv_wechatName,tv_alipayName,tv_title,tv_title_back;
    /**
     * Last parsed account response, replaced on each successful setData.
     */
    private AccuntSafe accuntSafe;
    private AutoLinearLayout account_number_ll;
    private FrameLayout message_fl;
    /**
     * WeChat API handle, created and registered in onCreate and unregistered in onDestroy.
     */
    private IWXAPI iwxapi;

    /**
     * 用mvpimpl实例化该类的presenter，传入自身
     */
    @Override
    protected IAccountSafePresenter createPresenter() {
        // The activity is passed as both constructor arguments.
        return new AccountSafePresenterImpl(this,this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_safe);
        initViews();
        iwxapi = WXAPIFactory.createWXAPI(this, EasteatKey.WECHAT_APP_ID);
        iwxapi.registerApp(EasteatKey.WECHAT_APP_ID);
    }

    @Override
    public boolean hasSetPhone() {
        return setPhone;
    }

    private void initViews() {
        //账户注销
        account_number_ll=ViewUtil.findById(this,R.id.account_number_ll);
        // The dialog is cancelable, so the user can close it while the request is still pending;
        // setData then skips the dismiss because isShowing is false.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(true);
        message_fl=ViewUtil.findById(this,R.id.message_fl);
        setTranslucentStatus(true);
        // Pads the title bar by the status bar height, since the translucent status bar overlaps
        // the layout.
        message_fl.setPadding(0,getStatusBarHeight(),0,0);
        tv_phoneNum = ViewUtil.findById(this, R.id.tv_activity_account_safe_phone_num);
        tv_emailAddress = ViewUtil.findById(this, R.id.tv_activity_account_safe_email_address);
        tv_wechatName = ViewUtil.findById(this, R.id.tv_activity_account_safe_wechat_name);
        tv_alipayName = ViewUtil.findById(this, R.id.tv_activity_account_safe_alipay_name);
        tv_title=ViewUtil.findById(this,R.id.tv_message_common_title_content);
        tv_title_back=ViewUtil.findById(this,R.id.tv_message_common_title_back);

        ll_change_email = (LinearLayout) ViewUtil.findById(this, R.id.ll_activity_account_safe_change_email);
        ll_change_phone = (LinearLayout) ViewUtil.findById(this, R.id.ll_activity_account_safe_change_phone);
        ll_change_pwd = (LinearLayout) ViewUtil.findById(this, R.id.ll_activity_account_safe_change_password);
        iv_bind_alipay = (ImageView) ViewUtil.findById(this, R.id.tv_activity_account_safe_alipay_bind);
        iv_bind_wechat = (ImageView) ViewUtil.findById(this, R.id.tv_activity_account_safe_wechat_bind);

        tv_title.setText("账户与安全");
        tv_title_back.setText("设置");

        tv_title_back.setOnClickListener(this);
        ll_change_phone.setOnClickListener(this);
        ll_change_email.setOnClickListener(this);
        ll_change_pwd.setOnClickListener(this);
        account_number_ll.setOnClickListener(this);
        iv_bind_alipay.setOnClickListener(this);
        iv_bind_wechat.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so returning from a change or bind screen
        // reloads the bindings. The dialog stays up until setData dismisses it.
        progressDialog.setMessage("正在获取数据...");
        progressDialog.show();
        presenter.getData();
    }

    @Override
    public void onClick(View v) {
        if (v == ll_change_phone) { //具体逻辑：1、如果没绑定手机号，则跳转到绑定手机号 2、如果已经绑定手机号，则跳转到绑定新手机号页面
            //未绑定手机号
            if ("未绑定".equals(tv_phoneNum.getText().toString()) || TextUtils.isEmpty(tv_phoneNum.getText().toString())) {
                Intent intent = new Intent(this, ChangePhoneActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("phone",tv_phoneNum.getText().toString());
                startActivity(intent);
            } else { //已绑定手机号
                Intent intent = new Intent(this, ChangeNewPhoneActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("phone", tv_phoneNum.getText().toString());
                startActivity(intent);
            }
        } else if (v == ll_change_email) {
            // Applies the same rule to email, with type 2 and the email extra; setData writes the
            // placeholder when the response email is empty.
            if ("未绑定".equals(tv_emailAddress.getText().toString()) || TextUtils.isEmpty(tv_emailAddress.getText().toString())) {
                Intent intent = new Intent(this, ChangePhoneActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("email", tv_emailAddress.getText().toString());
                startActivity(intent);
            } else {
                //绑定新邮箱
                Intent intent = new Intent(this, ChangeNewPhoneActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("email", tv_emailAddress.getText().toString());
                startActivity(intent);
            }
        } else if (v == ll_change_pwd) {
            startActivity(new Intent(this, ModifyPwdActivity.class));
        } else if (v == tv_title_back) {
            finish();
        } else if (v == iv_bind_alipay) {
            // The icon's selected flag mirrors the bound state set in setData. Selected means
            // bound, so a tap asks the presenter for dialog 2 (unbind); otherwise it asks for
            // dialog 4 (bind).
            if (iv_bind_alipay.isSelected()) {
                //执行解绑
                presenter.createDialog(2);
            } else {
                //执行绑定
                presenter.createDialog(4);
            }
        } else if (v == iv_bind_wechat) {
            // WeChat uses dialog code 1 to unbind and 3 to bind.
            if (iv_bind_wechat.isSelected()) {//wechat
                //执行解绑
                presenter.createDialog(1);
            } else {
                //执行绑定
                presenter.createDialog(3);
            }
        }else if (v==account_number_ll){
            startActivity(new Intent(this, ApplyCancellationActivity.class));
        }
    }


    @Override
    public void setData(String s) {
        // The dialog may already be gone if the user cancelled it, hence the isShowing check.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        try {
            JSONObject json = new JSONObject(s);
            // Only code 1 counts as success. The raw string is parsed twice: first for the code,
            // then into AccuntSafe with Gson.
            if (json.getInt("code") == 1) {
                accuntSafe = GsonUtil.getInstance().json2Bean(s, AccuntSafe.class);
                if (accuntSafe.getData() != null) {
                    // An empty phone shows the placeholder, sets setPhone false and shows a tip;
                    // any non-empty phone is shown as is and sets setPhone true.
                    tv_phoneNum.setText(TextUtils.isEmpty(accuntSafe.getData().getPhone()) ? "未绑定" : accuntSafe.getData().getPhone());
                    if (TextUtils.isEmpty(accuntSafe.getData().getPhone())) {
                        setPhone=false;
                        Tip.showTip(this,"您还没有绑定手机号码！");
                    } else {
                        setPhone=true;
                    }
                    tv_emailAddress.setText(!TextUtils.isEmpty(accuntSafe.getData().getEmail()) ? accuntSafe.getData().getEmail() : "未绑定");
                    //微信账号
                    iv_bind_wechat.setSelected(!TextUtils.isEmpty(accuntSafe.getData().getWechat()));
                    //支付宝
                    iv_bind_alipay.setSelected(!TextUtils.isEmpty(accuntSafe.getData().getAlipay()));
                    tv_alipayName.setText(TextUtils.isEmpty(accuntSafe.getData().getAliname()) ? "" : accuntSafe.getData().getAliname());
                    tv_wechatName.setText(!TextUtils.isEmpty(accuntSafe.getData().getNickname()) ? accuntSafe.getData().getNickname() : "");
                } else {
                    Tip.showTip(this, "账户信息获取失败");
                }
            } else {
                // For a code other than 1, only a body containing "need token" is handled: the
                // user is sent to login and this screen closes. Other failures leave the rows
                // unchanged and show no message.
                if (s.contains("need token")){
                    Tip.showTip(this,"请先登录");
                    startActivity(new Intent(this,LoginActivity.class));
                    finish();
                }
            }
        } catch (JSONException e) {
            // Malformed JSON or a missing code field lands here with a failure tip; the dialog was
            // already dismissed above.
            e.printStackTrace();
            Tip.showTip(this, "账户信息获取失败");
        }
    }

    @Override
    public void showUnbindResult(UnbindResult result, int from) {
        // A null result or any code other than 1 is a failure. For both failure and success
        // messages, from 1 means WeChat and any other value means Alipay.
        if (result == null || result.getCode() != 1) {
            if (from == 1) {
                Toast.makeText(this, "解绑微信失败", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "解绑支付宝失败", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        if (from == 1) {
            Toast.makeText(this, "解绑微信成功", Toast.LENGTH_SHORT).show();
            // On success the icon is deselected and its name cleared locally, so the next tap
            // offers binding without waiting for a reload.
            iv_bind_wechat.setSelected(false);
            tv_wechatName.setText("");
        } else {
            Toast.makeText(this, "解绑支付宝成功", Toast.LENGTH_SHORT).show();
            iv_bind_alipay.setSelected(false);
            tv_alipayName.setText("");
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerApp call in onCreate.
        iwxapi.unregisterApp();
    }
}
