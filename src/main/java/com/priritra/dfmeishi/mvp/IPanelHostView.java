/*
 * View for the panel host: it shows user info, the default page or the sliding menu.
 */
package com.priritra.dfmeishi.mvp;

import com.priritra.dfmeishi.bean.mine.Mine;
import com.priritra.dfmeishi.support.MvpView;

public interface IPanelHostView extends MvpView {

    void setUserInfo(Mine mine);

    void showDefaultPage();

    void showSlidingMenu();
}
