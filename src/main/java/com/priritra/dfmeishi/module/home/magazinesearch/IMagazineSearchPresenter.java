/*
 * Presenter contract that fetches a page of magazine search results from an offset, or orders one
 * magazine.
 */
package com.priritra.dfmeishi.module.home.magazinesearch;

import com.priritra.dfmeishi.support.MvpPresenter;

public interface IMagazineSearchPresenter extends MvpPresenter<IMagazineSearchView> {
    void setsearchdata(String uerid,String titile,int start);
    void getmagazineordermeter(String artirid,String uerid,String token);
}
