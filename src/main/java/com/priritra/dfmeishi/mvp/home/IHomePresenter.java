/*
 * Presenter for the home screen: it opens the sliding menu, switches between the Chushi and
 * Manager tabs, and routes to search.
 */
package com.priritra.dfmeishi.mvp.home;

import com.priritra.dfmeishi.support.MvpPresenter;

public interface IHomePresenter extends MvpPresenter<IHomeView> {

    void showSlidingMenu();

    void showChuShiTab();

    void showManagerTab();

    void routerSearch();

}
