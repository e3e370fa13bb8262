/*
 * Presenter contract for changing the login password from a new value and its confirmation.
 */
package com.priritra.dfmeishi.mvp.settings;

import com.priritra.dfmeishi.support.MvpPresenter;

/**
 * 功能: 抽象的修改登录密码页面presenter接口
 */
public interface IModifyPwdPresenter extends MvpPresenter<IModifyPwdView>{

    void modifyPwd(String newPassword, String comfirmPassword);
}
