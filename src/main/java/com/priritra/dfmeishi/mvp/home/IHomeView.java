/*
 * View for the home screen, switching between the Chushi and Manager tabs.
 */
package com.priritra.dfmeishi.mvp.home;

import com.priritra.dfmeishi.support.MvpView;

public interface IHomeView extends MvpView {

    void showChuShiTab();

    void showManagerTab();
}
