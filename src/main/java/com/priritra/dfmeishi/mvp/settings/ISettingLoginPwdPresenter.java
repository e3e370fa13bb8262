/*
 * Presenter contract for setting the login password: check an old password and submit a new one.
 */
package com.priritra.dfmeishi.mvp.settings;

import com.priritra.dfmeishi.support.MvpPresenter;

/**
 * 功能: 抽象的设置登录密码页面presenter接口
 */
public interface ISettingLoginPwdPresenter extends MvpPresenter<ISettingLoginPwdView>{

    void checkPassword(String oldPassword);

    void editPassword(String newPassword);
}
