/*
 * View contract for the settings screen that covers logout, closing the screen and showing the
 * cache size.
 */
package com.priritra.dfmeishi.mvp.settings;

import com.priritra.dfmeishi.bean.login.LogoutBean;
import com.priritra.dfmeishi.support.MvpView;

/**
 * 功能: 抽象的设置页面view接口
 */
public interface ISettingView extends MvpView{
    void setLogout(LogoutBean logoutBean);//退出账号
    void Finish();//清除缓存或者退出登录
    void setCacheSize();
}
