/*
 * Presenter contract for security verification: request a code for a phone or an email, then
 * update that account with the code and a password.
 */
package com.priritra.dfmeishi.mvp.settings;

import com.priritra.dfmeishi.support.MvpPresenter;

/**
 * 功能: 抽象的安全认证页面presenter
 */
public interface ISafeCertificationPresenter extends MvpPresenter<ISafeCertificationView>{

    void getIdentifyNumByPhone(String account,String type);

    void updataPhone(String account, String code, String pwd);

    void getIdentifyNumByEmail(String email);

    void updataEmail(String account, String code, String pwd);
}
