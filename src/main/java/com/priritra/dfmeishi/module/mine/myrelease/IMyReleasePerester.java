/*
 * Presenter contract whose setcanshu starts loading the release list for a user id.
 */
package com.priritra.dfmeishi.module.mine.myrelease;

import com.priritra.dfmeishi.support.MvpPresenter;

public interface IMyReleasePerester extends MvpPresenter<IMyReleaseView> {
    void setcanshu(String user_id);
}
