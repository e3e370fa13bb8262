/*
 * Presenter contract that starts the magazine home page request for a given user id.
 */
package com.priritra.dfmeishi.module.home.magazinepage;

import com.priritra.dfmeishi.support.MvpPresenter;

public interface IMageazinehomepagePresenter extends MvpPresenter<IMagazinePageView> {
    void setmagazinehomepageparameter(String user_id);
}
