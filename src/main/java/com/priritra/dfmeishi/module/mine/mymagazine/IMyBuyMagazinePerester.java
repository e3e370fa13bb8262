/*
 * Presenter contract that starts loading the purchased magazine list.
 */
package com.priritra.dfmeishi.module.mine.mymagazine;

import com.priritra.dfmeishi.support.MvpPresenter;

public interface IMyBuyMagazinePerester extends MvpPresenter<IBuymagazineView> {

    void setmybuymagazinecanshu();
}
