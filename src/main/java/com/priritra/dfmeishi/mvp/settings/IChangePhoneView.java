/*
 * View contract for changing the phone; each of its five callbacks gets its result as a raw JSON
 * string, not a parsed bean.
 */
package com.priritra.dfmeishi.mvp.settings;

import com.priritra.dfmeishi.support.MvpView;

/**
 * 功能: 抽象的更换手机号view接口
 */
public interface IChangePhoneView extends MvpView{

    void showPhoneCodeResult(String json);

    void showEmailCodeResult(String json);

    void showHasPwdResult(String json);

    void showAddPhoneResult(String json);

    void showAddEmailResult(String json);
}
