/*
 * Step-one view callbacks for enabling the next button, switching the verify-code button between
 * sent and normal, and tips.
 */
package com.priritra.dfmeishi.mvp.login;

import com.priritra.dfmeishi.support.MvpView;

public interface ResetPassOneView extends MvpView{

    void showBtnNextClickble();
    void showBtnNextUnClickble();
    void showTips(String tips);
    void showGetVerfyCodeSend();
    void showGetVerfyCodeNormal();
}
