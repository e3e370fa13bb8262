/*
 * Step-two view callbacks that toggle the save-and-login button and display tips.
 */
package com.priritra.dfmeishi.mvp.login;

import com.priritra.dfmeishi.support.MvpView;

public interface ResetPassTwoView extends MvpView{

    void showSaveAndLoginClickble();
    void showSaveAndLoginUnClickble();
    void showTips(String text);

}
