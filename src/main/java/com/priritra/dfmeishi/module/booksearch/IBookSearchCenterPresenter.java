/*
 * Presenter contract: setcanshu requests one result page for a title, user and offset.
 */
package com.priritra.dfmeishi.module.booksearch;

import com.priritra.dfmeishi.support.MvpPresenter;

public interface IBookSearchCenterPresenter extends MvpPresenter<IBookSearchrView> {

    void setcanshu(String title,String user_id,int start);
}
