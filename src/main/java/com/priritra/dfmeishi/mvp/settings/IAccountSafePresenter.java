/*
 * Presenter contract for the account safety screen, bound to IAccountSafeView through
 * MvpPresenter.
 */
package com.priritra.dfmeishi.mvp.settings;

import com.priritra.dfmeishi.support.MvpPresenter;

/**
 * 功能: 抽象的账户安全页面presenter
 */
public interface IAccountSafePresenter extends MvpPresenter<IAccountSafeView> {

    void getData();

    void unbindThirdPlatefrom(int position);

    void createDialog(int position);

}
