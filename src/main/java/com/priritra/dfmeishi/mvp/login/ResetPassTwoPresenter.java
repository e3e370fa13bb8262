/*
 * Second reset step: takes the verify code, the password twice and the phone, then saves and logs
 * in.
 */
package com.priritra.dfmeishi.mvp.login;

import com.priritra.dfmeishi.support.MvpPresenter;

public interface ResetPassTwoPresenter extends MvpPresenter<ResetPassTwoView>{

    void saveAndLogin(String verify, String password, String passwordAgain,String phone);
    void closeResetPassTwo();
}
