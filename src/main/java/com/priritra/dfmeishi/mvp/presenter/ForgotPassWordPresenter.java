/*
 * Sends a verification code built by RegisterPresenter.codeParams, checks the reset form locally
 * before posting it, and logs in with the account and new password. Neither the reset nor the
 * login uses token parameters. Failures and form errors both appear as toasts.
 */
package com.priritra.dfmeishi.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.priritra.dfmeishi.bean.SimpleResponseBean;
import com.priritra.dfmeishi.bean.UserBean;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.mvp.view.ForgotPassWordView;
import com.priritra.lib_net.model.HttpParams;

/**
 * Password reset by verification code (phone or email), then the login with the new password.
 */
public class ForgotPassWordPresenter extends RequestPresenter<ForgotPassWordView> {

    public ForgotPassWordPresenter(ForgotPassWordView view) {
        super(view);
    }

    public void sendCode(String account, String sign) {
        post(EasteatConfig.GET_VALID_CODE, RegisterPresenter.codeParams(account, sign), SimpleResponseBean.class,
                view::onCodeSent);
    }

    /**
     * The checks run in this order and stop at the first failure with a toast, sending no request:
     * empty account, empty code, either password empty, then mismatch. Example: password "abc"
     * with confirm "abd" passes the emptiness checks and stops at the mismatch. equals is reached
     * only with a non-empty password, so it cannot throw.
     */
    public void resetPassword(Context context, String account, String code, String password, String confirm) {
        if (TextUtils.isEmpty(account)) {
            view.showToast("手机号或邮箱为空");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            view.showToast("验证码为空");
            return;
        }
        if (TextUtils.isEmpty(password) || TextUtils.isEmpty(confirm)) {
            view.showToast("密码为空");
            return;
        }
        if (!password.equals(confirm)) {
            view.showToast("两次输入的密码不一致");
            return;
        }
        HttpParams params = new HttpParams();
        params.put("username", account);
        params.put("validcode", code);
        // Only the first password is sent; confirm serves only the local check.
        params.put("password", password);
        post(EasteatConfig.SERVERURL + "home/user/resetpassword", params, SimpleResponseBean.class, view::onPasswordReset);
    }

    public void login(Context context, String account, String password) {
        HttpParams params = new HttpParams();
        params.put("username", account);
        params.put("password", password);
        post(EasteatConfig.USER_LOGIN, params, UserBean.class, view::onLoginResult);
    }

    @Override
    protected void onFailure(String msg) {
        view.showToast(msg);
    }
}
