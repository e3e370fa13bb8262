/*
 * View contract that gets the password change result as a raw JSON string.
 */
package com.priritra.dfmeishi.mvp.settings;

import com.priritra.dfmeishi.support.MvpView;

/**
 * 功能: 抽象的修改登录密码页面view接口
 */
public interface IModifyPwdView extends MvpView{

    void showModifyPwdResult(String json);
}
