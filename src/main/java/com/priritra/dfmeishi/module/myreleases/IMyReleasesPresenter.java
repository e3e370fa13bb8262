/*
 * Presenter contract the release fragments call with a user id to request lists.
 */
package com.priritra.dfmeishi.module.myreleases;

import com.priritra.dfmeishi.support.MvpPresenter;

public interface IMyReleasesPresenter extends MvpPresenter<IMyReleasesView> {

    //请求网络数据
    void getmenushuju(String id);

    void getanlishuju(String id);
}
