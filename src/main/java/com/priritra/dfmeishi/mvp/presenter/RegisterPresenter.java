package com.priritra.dfmeishi.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.priritra.dfmeishi.bean.AlipayBean;
import com.priritra.dfmeishi.bean.SimpleResponseBean;
import com.priritra.dfmeishi.bean.UserBean;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.mvp.view.RegisterView;
import com.priritra.dfmeishi.utils.AppUtils;
import com.priritra.lib_net.model.HttpParams;

/**
 * Sign-up with a phone number or an email address: the verification code, the registration
 * (checked here, since the screen sends the fields as typed) and the login that follows it.
 */
public class RegisterPresenter extends RequestPresenter<RegisterView> {

    public RegisterPresenter(RegisterView view) {
        super(view);
    }

    /**
     * sign is the screen's check string of the account; a phone goes as any1, an email as any2.
     */
    public void sendCode(String account, String sign) {
        post(EasteatConfig.GET_VALID_CODEA, codeParams(account, sign), SimpleResponseBean.class,
                view::onSendCodeResult);
    }

    public void register(Context context, String account, String code, String password, String confirm) {
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(code) || TextUtils.isEmpty(password)
                || TextUtils.isEmpty(confirm)) {
            view.showMessage("请检查输入的信息");
            return;
        }
        if (!password.equals(confirm)) {
            view.showMessage("两次输入的密码不一致");
            return;
        }
        HttpParams params = new HttpParams();
        params.put("username", account);
        params.put("password", password);
        params.put("validcode", code);
        post(EasteatConfig.USER_REGISTER, params, AlipayBean.class, view::onVerifyResult);
    }

    public void login(Context context, String account, String password) {
        HttpParams params = new HttpParams();
        params.put("username", account);
        params.put("password", password);
        post(EasteatConfig.USER_LOGIN, params, UserBean.class, view::onUserLogin);
    }

    static HttpParams codeParams(String account, String sign) {
        HttpParams params = new HttpParams();
        if (AppUtils.isEmail(account)) {
            params.put("any2", account);
        } else {
            params.put("any1", account);
        }
        params.put("sign", sign);
        return params;
    }

    @Override
    protected void onFailure(String msg) {
        view.showMessage(msg);
    }
}
