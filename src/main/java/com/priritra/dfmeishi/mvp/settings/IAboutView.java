package com.priritra.dfmeishi.mvp.settings;

import com.priritra.dfmeishi.support.MvpView;

/**
 * 功能: 抽象的关于页面view接口
 */
public interface IAboutView extends MvpView {

}
