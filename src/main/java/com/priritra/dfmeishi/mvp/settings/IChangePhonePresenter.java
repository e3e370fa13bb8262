/*
 * Presenter contract for changing the bound phone or email, typed to IChangePhoneView. Phone and
 * email each get a code request method and a next step method, and checkHasPwd takes no arguments.
 */
package com.priritra.dfmeishi.mvp.settings;

import com.priritra.dfmeishi.support.MvpPresenter;

/**
 * 功能: 抽象的更换手机号页面presenter接口
 */
public interface IChangePhonePresenter extends MvpPresenter<IChangePhoneView>{

    void getIdentifyNumByPhone(String phoneNum, String areaCode, String type);

    void goNextStepByPhone(String account, String code);

    void getIdentifyNumByEmail(String email);

    void goNextStepByEmail(String email, String code);

    void checkHasPwd();
}
