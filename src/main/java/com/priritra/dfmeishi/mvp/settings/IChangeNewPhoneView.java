/*
 * View contract with one refresh callback for a new phone and one for an email.
 */
package com.priritra.dfmeishi.mvp.settings;

import com.priritra.dfmeishi.support.MvpView;

/**
 * 功能: 抽象的更改绑定新手机/邮箱页面view接口
 */
public interface IChangeNewPhoneView extends MvpView {

    void refreshByPhone(String newPhone);

    void refreshByEmail(String email);
}
