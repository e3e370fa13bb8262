package com.priritra.dfmeishi.mvp.settings;

import com.priritra.dfmeishi.support.MvpPresenter;

/**
 * 功能: 抽象的关于页面presenter
 */
public interface IAboutPresenter  extends MvpPresenter<IAboutView>{

}
