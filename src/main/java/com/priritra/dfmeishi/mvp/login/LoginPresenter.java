/*
 * Actions the login screen forwards to its presenter: weiXinLogin, zhiFuBaoLogin, username and
 * password login, routing to register or password reset, and closing.
 */
package com.priritra.dfmeishi.mvp.login;

import com.priritra.dfmeishi.support.MvpPresenter;

public interface LoginPresenter extends MvpPresenter<LoginView>{

    void closeLogin();
    void weiXinLogin();
    void zhiFuBaoLogin();
    void routerRegister();
    void routerFrogetPassWord();
    void normalLogin(String uerName, String passWord);
}
