/*
 * Register presenter contract: it checks the entered credentials and verify code, reacts to
 * check-image clicks by an int code, requests verify codes, and routes to the agreement.
 */
package com.priritra.dfmeishi.mvp.login;

import com.priritra.dfmeishi.support.MvpPresenter;

public interface RegisterPresenter extends MvpPresenter<RegisterView> {

    void closeRegister();

    void checkPassWord(String userName, String password, String passWordRepeat, String verifyCode);

    void imageCheckClick(int switchCode);

    void routeToAgreement();

    /**
     * The code comes first here and the phone number second, while
     * ResetPassOnePresenter.getVerfyCode puts the phone first.
     */
    void getVerfyCode(String code, String phoneNum,String key);
}
