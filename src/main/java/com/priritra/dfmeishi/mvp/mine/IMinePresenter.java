/*
 * A single getData call; the view answers through setData or reLogin.
 */
package com.priritra.dfmeishi.mvp.mine;

import com.priritra.dfmeishi.support.MvpPresenter;

public interface IMinePresenter extends MvpPresenter<IMineView> {
    void getData();
}
