/*
 * Presenter for the panel host screen, tied to IPanelHostView; it covers user info and creating
 * dialogs or popups.
 */
package com.priritra.dfmeishi.mvp;

import android.view.View;

import com.priritra.dfmeishi.support.MvpPresenter;

public interface IPanelHostPresenter extends MvpPresenter<IPanelHostView> {
    void getUserInfo();

    void getNewDialog();

    void getNewPopwindow(View v);

    void createDialog();
}
