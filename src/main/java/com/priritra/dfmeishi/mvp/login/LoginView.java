/*
 * Screen side of the login contract; the presenter drives the button state, the progress display
 * and the tips through these calls, then ends with finishSelf.
 */
package com.priritra.dfmeishi.mvp.login;

import com.priritra.dfmeishi.support.MvpView;

public interface LoginView extends MvpView{

    //隐藏掉系统软键盘，并关闭Activity
    void finishSelf();
    //显示登陆的时候不能点击  显示登陆后可以点击
    void showLoginButtonClick(boolean click);

    //显示正在登陆 以及登陆提示
    void showLogining();
    //显示登陆失败提示
    void showTips(String tips);
}
