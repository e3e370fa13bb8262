/*
 * Presenter that fetches the magazine list for IMagazineView.
 */
package com.priritra.dfmeishi.mvp.home;

import com.priritra.dfmeishi.support.MvpPresenter;

public interface IMagazinePresenter extends MvpPresenter<IMagazineView> {
    void getmagazineList();
}
