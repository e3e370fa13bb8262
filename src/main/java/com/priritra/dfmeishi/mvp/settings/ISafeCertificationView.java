/*
 * View contract with one JSON string callback per presenter call: phone code, phone update, email
 * code, email update.
 */
package com.priritra.dfmeishi.mvp.settings;

import com.priritra.dfmeishi.support.MvpView;

/**
 * 功能: 抽象的安全认证页面view
 */
public interface ISafeCertificationView extends MvpView {

    void showPhoneCodeResult(String json);

    void updataPhoneResult(String json);

    void showEmailCodeResult(String json);

    void updataEmailResult(String json);
}
