/*
 * Register screen callbacks that toggle the check image, enable or disable the register button,
 * switch the verify-code button state, show tips, and weizhuce.
 */
package com.priritra.dfmeishi.mvp.login;

import com.priritra.dfmeishi.support.MvpView;

public interface RegisterView extends MvpView {

    void showImageCheck();

    void showImageUnCheck();

    void showRegisterClick();

    void showRegisterUnClick();

    void showTips(String Tips);

    void showGetVerfyCodeSend();

    void showGetVerfyCodeNormal();

    void weizhuce();
}
