/*
 * Presenter contract for the course home screen: one call that starts fetching its section data.
 */
package com.priritra.dfmeishi.module.zhuanti;

import com.priritra.dfmeishi.support.MvpPresenter;

public interface INewSpecialPresenter extends MvpPresenter<INewSpecialView> {
    void setspeciaListData();
}
