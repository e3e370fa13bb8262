/*
 * Presenter contract bound to INewHomeView: three requests keyed by user id, answered through that
 * view.
 */
package com.priritra.dfmeishi.module.newhome;

import com.priritra.dfmeishi.support.MvpPresenter;

public interface INewHomePresenter extends MvpPresenter<INewHomeView>{
    void getData(String uid);
    void getSign(String uid);
    void getchoise(String userid,String usertype);
}
