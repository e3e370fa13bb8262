/*
 * Presenter contract for the settings screen, with one method, createDialog, keyed by an int
 * position.
 */
package com.priritra.dfmeishi.mvp.settings;

import com.priritra.dfmeishi.support.MvpPresenter;

/**
 * 功能: 抽象的设置页面presenter接口
 */
public interface ISettingPresenter  extends MvpPresenter<ISettingView>{
    void createDialog(int position);
}
