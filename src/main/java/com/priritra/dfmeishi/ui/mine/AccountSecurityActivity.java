/*
 * Shows the user's account security state and drives the binding of phone, email, WeChat and
 * Alipay. getNewsData asks the presenter for the account data. onSafeDataLoaded stores it in
 * safeData, fills the labels and sets hasPhone and hasEmail, which onClick uses to choose between
 * the add and change screens. WeChat binding runs through callbacks: onWechatAccess fetches the
 * profile, onWechatUserInfo calls bindWechat, and a success result reloads the data. Alipay
 * binding gets auth info, runs the SDK auth on a worker thread and returns the auth code through
 * authHandler to bindAlipay.
 */
package com.priritra.dfmeishi.ui.mine;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.AuthTask;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.AccuntSafeBean;
import com.priritra.dfmeishi.bean.AlipayBean;
import com.priritra.dfmeishi.bean.pay.AuthResult;
import com.priritra.dfmeishi.bean.login.WechatAccessBean;
import com.priritra.dfmeishi.bean.login.WechatUserInfo;

import com.priritra.dfmeishi.base.BaseActivity;
import com.priritra.dfmeishi.mvp.presenter.AccountSecurityPresenter;
import com.priritra.dfmeishi.mvp.view.AccountSecurityView;
import com.priritra.dfmeishi.utils.AppUtils;
import com.priritra.dfmeishi.utils.Navigator;
import com.priritra.dfmeishi.utils.ToastUtils2;

import java.util.Map;

public class AccountSecurityActivity extends BaseActivity<AccountSecurityPresenter> implements AccountSecurityView, View.OnClickListener {

    public TextView emailText;
    public RelativeLayout emailLayout;
    public RelativeLayout phoneLayout;
    public TextView phoneText;
    public RelativeLayout passwordLayout;
    public RelativeLayout cancelLayout;
    public RelativeLayout wechatLayout;
    public TextView wechatText;
    public RelativeLayout alipayLayout;
    public TextView alipayText;
    /**
     * Holds the last account data from a code-1 load. It stays null until then, and while it is
     * null both binding rows ignore taps.
     */
    public AccuntSafeBean.DataBean safeData;
    /**
     * Both flags start false, so taps made before the first load open the add screens rather than
     * the change screens.
     */
    public boolean hasPhone = false;
    public boolean hasEmail = false;

    @Override
    public void initView() {
        setTranslucentStatus(true);
        emailText = (TextView) findViewById(R.id.tv_user_email);
        emailLayout = (RelativeLayout) findViewById(R.id.rl_user_email);
        phoneLayout = (RelativeLayout) findViewById(R.id.rl_user_phone);
        phoneText = (TextView) findViewById(R.id.tv_user_phone);
        passwordLayout = (RelativeLayout) findViewById(R.id.rl_user_pass);
        cancelLayout = (RelativeLayout) findViewById(R.id.rl_user_finish);
        wechatLayout = (RelativeLayout) findViewById(R.id.rl_bang_wx);
        wechatText = (TextView) findViewById(R.id.tv_user_wx_name);
        alipayLayout = (RelativeLayout) findViewById(R.id.rl_bang_zhi);
        alipayText = (TextView) findViewById(R.id.tv_user_zhi_name);

        passwordLayout.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);
        cancelLayout.setOnClickListener(this);
        wechatLayout.setOnClickListener(this);
        alipayLayout.setOnClickListener(this);
        emailLayout.setOnClickListener(this);
    }

    @Override
    public void getNewsData() {
        // The same loadAccountSafe call is repeated after each successful bind or unbind, so the
        // labels and flags are refreshed from the server.
        presenter.loadAccountSafe();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_user_email:
                if (hasEmail) {
                    Navigator.Companion.startActivity(AccountSecurityActivity.this, ChangeEmailActivity.class, true, null);
                } else {
                    Navigator.Companion.startActivity(AccountSecurityActivity.this, AddEmailActivity.class, true, null);
                }
                break;
            case R.id.rl_user_phone:
                if (hasPhone) {
                    Navigator.Companion.startActivity(AccountSecurityActivity.this, ChangePhoneActivity.class, true, null);
                } else {
                    Navigator.Companion.startActivity(AccountSecurityActivity.this, AddMobileActivity.class, true, null);
                }
                break;
            case R.id.rl_user_pass:
                Navigator.Companion.startActivity(AccountSecurityActivity.this, ModifyLoginActivity.class, true, null);
                break;
            case R.id.rl_user_finish:
                Navigator.Companion.startActivity(AccountSecurityActivity.this, CancellationActivity.class, true, null);
                break;
            case R.id.rl_bang_wx:
                if (safeData != null) {
                    // There are three outcomes, based on the wechat value. Null starts WeChat
                    // authorization, a non-empty string unbinds with argument 1, and an empty
                    // string also starts authorization. This matches how onSafeDataLoaded labels
                    // the row.
                    if (safeData.getWechat() == null) {
                        presenter.authorizeWechat(AccountSecurityActivity.this);
                    } else {
                        if (safeData.getWechat() != null && !TextUtils.isEmpty(safeData.getWechat())) {
                            presenter.unbindWechat(1);
                        } else {
                            if (TextUtils.isEmpty(safeData.getWechat())) {
                                presenter.authorizeWechat(AccountSecurityActivity.this);
                            }
                        }
                    }
                }
                break;
            case R.id.rl_bang_zhi:
                if (safeData != null) {
                    // Only an account whose alipay value is null starts the auth flow. Once alipay
                    // is non-null, even if empty, a tap does nothing here.
                    if (safeData.getAlipay() == null) {
                        presenter.getAlipayAuthInfo();
                    }
                }
                break;
        }
    }

    @Override
    public AccountSecurityPresenter createPresenter() {
        return new AccountSecurityPresenter(AccountSecurityActivity.this);
    }

    @Override
    public View setContentLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_account_security, null);
    }


    /**
     * Tags the messages that carry an Alipay auth result; authHandler ignores any other what
     * value.
     */
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * The Handler is built with no Looper argument, so it binds to the thread that creates the
     * activity, which is the main thread. handleMessage can therefore show toasts and call the
     * presenter.
     */
    @SuppressLint("HandlerLeak")
    public Handler authHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        // Only the auth code from the result is sent; the server's answer comes
                        // back in onAlipayBindResult.
                        presenter.bindAlipay(authResult.getAuthCode());
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(AccountSecurityActivity.this, "取消登录", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        };
    };

    /**
     * authV2 returns its result map synchronously, so the call runs on a new thread instead of the
     * UI thread, and the map is handed back through authHandler. Each call starts its own thread.
     */
    public final void startAlipayAuth(final String authInfo) {
        Runnable authRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造AuthTask 对象
                AuthTask authTask = new AuthTask(AccountSecurityActivity.this);
                // 调用授权接口，获取授权结果
                Map<String, String> result = authTask.authV2(authInfo, true);

                // The raw result map travels in obj and is cast back with an unchecked cast in
                // handleMessage.
                Message msg = new Message();
                msg.what = SDK_AUTH_FLAG;
                msg.obj = result;
                authHandler.sendMessage(msg);
            }
        };

        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }


    @Override
    public void onWechatAccess(WechatAccessBean data) {
        if (data != null) {
            // Both the access token and the openid are needed to fetch the WeChat profile. If
            // either is empty, or data is null, only an error toast is shown.
            if (!TextUtils.isEmpty(data.getAccess_token()) && !TextUtils.isEmpty(data.getOpenid())) {
                presenter.getWechatUserInfo(data.getAccess_token(), data.getOpenid());
            } else {
                ToastUtils2.show(AccountSecurityActivity.this, "数据异常,请重试");
            }
        } else {
            ToastUtils2.show(AccountSecurityActivity.this, "数据异常,请重试");
        }
    }

    @Override
    public void onWechatUnbound(AlipayBean data) {
        if (data != null) {
            // Code 1 means success and triggers a reload. Any other code, or a null response, is
            // reported as a failed unbind.
            if (data.getCode() == 1) {
                ToastUtils2.show(AccountSecurityActivity.this, "解绑微信成功");
                presenter.loadAccountSafe();
            } else {
                ToastUtils2.show(AccountSecurityActivity.this, "解绑失败");
            }
        } else {
            ToastUtils2.show(AccountSecurityActivity.this, "解绑失败");
        }
    }

    @Override
    public void onAlipayAuthInfo(AlipayBean data) {
        // The auth info string from getData goes straight to AuthTask; a null response is ignored
        // with no message.
        if (data != null) {
            startAlipayAuth(data.getData());
        }
    }

    @Override
    public void onAlipayBindResult(AlipayBean data) {
        if (data != null) {
            // Codes 1, 0 and 5 each get a toast, and only code 1 reloads. Any other code gives no
            // feedback, and onWechatBindResult follows the same rule.
            if (data.getCode() == 1) {
                ToastUtils2.show(AccountSecurityActivity.this, "绑定成功！");
                presenter.loadAccountSafe();
            } else if (data.getCode() == 0) {
                ToastUtils2.show(AccountSecurityActivity.this, "绑定失败！");
            } else if (data.getCode() == 5) {
                ToastUtils2.show(AccountSecurityActivity.this, "该支付宝账号已绑定其他用户！");
            }
        }
    }

    @Override
    public void onWechatBindResult(AlipayBean data) {
        if (data != null) {
            if (data.getCode() == 1) {
                ToastUtils2.show(AccountSecurityActivity.this, "绑定成功！");
                presenter.loadAccountSafe();
            } else if (data.getCode() == 0) {
                ToastUtils2.show(AccountSecurityActivity.this, "绑定失败！");
            } else if (data.getCode() == 5) {
                ToastUtils2.show(AccountSecurityActivity.this, "该微信账号已绑定其他用户！");
            }
        }
    }

    @Override
    public void onWechatUserInfo(WechatUserInfo data) {
        if (data != null) {
            // The bind request sends the openid, nickname and avatar URL from the WeChat profile.
            // A null profile ends the flow without any message.
            presenter.bindWechat(data.getOpenid(), data.getNickname(), data.getHeadimgurl());
        }
    }

    @Override
    public void onSafeDataLoaded(AccuntSafeBean data) {
        // Only code 1 updates the screen, and code 1001 means the login has expired. Any other
        // code leaves the previous labels, flags and safeData unchanged.
        if (data.getCode() == 1) {
            if (data != null) {
                if (data.getData() != null) {
                    safeData = data.getData();
                    // An empty or null phone or email shows placeholder text instead.
                    phoneText.setText(TextUtils.isEmpty(data.getData().getPhone()) ? "未绑定" : data.getData().getPhone());
                    if (TextUtils.isEmpty(data.getData().getEmail())) {
                        hasEmail = false;
                    } else {
                        hasEmail = true;
                    }
                    emailText.setText(TextUtils.isEmpty(data.getData().getEmail()) ? "未添加" : data.getData().getEmail());
                    // WeChat counts as bound only when its value is non-null and non-empty. Alipay
                    // counts as bound whenever its value is non-null. Both rules match the checks
                    // in onClick.
                    if (data.getData().getWechat() != null) {
                        if (!TextUtils.isEmpty(data.getData().getWechat())) {
                            wechatText.setText("已绑定");
                        } else {
                            wechatText.setText("未绑定");
                        }
                    } else {
                        wechatText.setText("未绑定");
                    }
                    if (data.getData().getAlipay() != null) {
                        alipayText.setText("已绑定");
                    } else {
                        alipayText.setText("未绑定");
                    }
                    // The missing-phone toast appears on every load, including the reloads after
                    // bind and unbind results.
                    if (TextUtils.isEmpty(data.getData().getPhone())) {
                        hasPhone = false;
                        ToastUtils2.show(AccountSecurityActivity.this, "您还没有绑定手机号码！");
                    } else {
                        hasPhone = true;
                    }
                }
            }
        } else if (data.getCode() == 1001) {
            // handleLoginExpired runs first with this activity as context, and then the screen
            // closes.
            AppUtils.handleLoginExpired(AccountSecurityActivity.this);
            finish();
        }
    }

    @Override
    public void showMessage(String msg) {
        // Messages pushed by the presenter are shown as toasts.
        ToastUtils2.show(AccountSecurityActivity.this, msg);
    }
}
