/*
 * First password-reset step: request a verify code for a phone, then route to step two with the
 * user name and code.
 */
package com.priritra.dfmeishi.mvp.login;

import com.priritra.dfmeishi.support.MvpPresenter;

public interface ResetPassOnePresenter extends MvpPresenter<ResetPassOneView>{

    void closeResetPassOne();
    void getVerfyCode(String phone, String checkCode, String key);
    void routeToResetPassTwo(String userName, String verifyCode);
}
