/*
 * Presenter contract for binding a new phone or email, typed to IChangeNewPhoneView through
 * MvpPresenter.
 */
package com.priritra.dfmeishi.mvp.settings;

import com.priritra.dfmeishi.support.MvpPresenter;

/**
 * 功能: 抽象的更改绑定新手机/邮箱页面presenter接口
 */
public interface IChangeNewPhonePresenter extends MvpPresenter<IChangeNewPhoneView>{

    void getCurrentPhone(String currentCode, String account);

    void getCurrentMail(String account);
}
