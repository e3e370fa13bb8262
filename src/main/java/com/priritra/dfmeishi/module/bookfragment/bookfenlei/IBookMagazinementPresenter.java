/*
 * Presenter contract bound to IMagazinementBookView, with one request method that takes a string
 * tag.
 */
package com.priritra.dfmeishi.module.bookfragment.bookfenlei;

import com.priritra.dfmeishi.support.MvpPresenter;

 public interface IBookMagazinementPresenter extends MvpPresenter<IMagazinementBookView> {
    void getshuju(String tag);
}
