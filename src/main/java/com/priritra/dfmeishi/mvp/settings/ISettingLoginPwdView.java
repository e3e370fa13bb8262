/*
 * View contract that gets parsed beans, a ValidPwdResult for the old password check and an
 * EditPwdResult for the edit, not JSON strings.
 */
package com.priritra.dfmeishi.mvp.settings;

import com.priritra.dfmeishi.bean.accountsafe.EditPwdResult;
import com.priritra.dfmeishi.bean.accountsafe.ValidPwdResult;
import com.priritra.dfmeishi.support.MvpView;

/**
 * 功能: 抽象的设置登录密码页面view接口
 */
public interface ISettingLoginPwdView extends MvpView{

    void showValidPwdResult(ValidPwdResult pwdResult);

    void showEditPwdResult(EditPwdResult pwdResult);
}
