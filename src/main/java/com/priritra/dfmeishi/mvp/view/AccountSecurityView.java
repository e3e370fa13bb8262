/*
 * Callbacks through which account-security requests report back to the screen: WeChat access and
 * user info, WeChat bind and unbind, Alipay auth info and bind, and the safety summary. Each
 * receives its parsed bean, and showMessage receives text.
 */
package com.priritra.dfmeishi.mvp.view;

import com.priritra.dfmeishi.base.BaseView;
import com.priritra.dfmeishi.bean.AccuntSafeBean;
import com.priritra.dfmeishi.bean.AlipayBean;
import com.priritra.dfmeishi.bean.login.WechatAccessBean;
import com.priritra.dfmeishi.bean.login.WechatUserInfo;

/**
 * What AccountSecurityPresenter hands back to its screen, AccountSecurityActivity.
 */
public interface AccountSecurityView extends BaseView {

    void onWechatAccess(WechatAccessBean data);

    void onWechatUnbound(AlipayBean data);

    void onAlipayAuthInfo(AlipayBean data);

    void onAlipayBindResult(AlipayBean data);

    void onWechatBindResult(AlipayBean data);

    void onWechatUserInfo(WechatUserInfo data);

    void onSafeDataLoaded(AccuntSafeBean data);

    void showMessage(String msg);
}
