/*
 * View contract through which a presenter hands a loaded BookMagazinementBean to the screen for
 * display.
 */
package com.priritra.dfmeishi.module.bookfragment.bookfenlei;

import com.priritra.dfmeishi.bean.login.BookMagazinementBean;
import com.priritra.dfmeishi.support.MvpView;

public interface IMagazinementBookView extends MvpView {
    void setShuJu(BookMagazinementBean bookMagazinementBean);

}
