/*
 * Callbacks for the login screen: server login info, Alipay user info, the app user, WeChat access
 * and WeChat user info, each in its own bean, plus showMessage for text.
 */
package com.priritra.dfmeishi.mvp.view;

import com.priritra.dfmeishi.base.BaseView;
import com.priritra.dfmeishi.bean.AliUserInfo;
import com.priritra.dfmeishi.bean.UserBean;
import com.priritra.dfmeishi.bean.UserInfoByServer;
import com.priritra.dfmeishi.bean.login.WechatAccessBean;
import com.priritra.dfmeishi.bean.login.WechatUserInfo;

/**
 * What LoginPresenter hands back to its screen, LoginActivity.
 */
public interface LoginView extends BaseView {

    void onServerLogin(UserInfoByServer info);

    void onAliLogin(AliUserInfo info);

    void onUserLogin(UserBean userBean);

    void onWechatAccess(WechatAccessBean bean);

    void onWechatUserInfo(WechatUserInfo info);

    void showMessage(String msg);
}
