package com.priritra.dfmeishi.mvp.settings;

import com.priritra.dfmeishi.bean.accountsafe.UnbindResult;
import com.priritra.dfmeishi.support.MvpView;

/**
 * 功能: 抽象的账户安全数据接口
 */
public interface IAccountSafeView extends MvpView {

    /**
     * 设置视图数据
     */
    void setData(String json);

    /**
     * 显示第三方解绑结果
     */
    void showUnbindResult(UnbindResult result, int platform);

    /**
     * 是否已绑定手机号
     */
    boolean hasSetPhone();
}
