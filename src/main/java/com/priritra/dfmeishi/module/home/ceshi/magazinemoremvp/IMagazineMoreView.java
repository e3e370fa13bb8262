/*
 * Screen callbacks that receive the category magazine list and the new red-book list as parsed
 * beans from the presenter.
 */
package com.priritra.dfmeishi.module.home.ceshi.magazinemoremvp;

import com.priritra.dfmeishi.bean.NewRedBookBean;
import com.priritra.dfmeishi.bean.MagazineMoreBean;
import com.priritra.dfmeishi.support.MvpView;

public interface IMagazineMoreView  extends MvpView {
    void setmagazinemorelist(MagazineMoreBean magazineMoreBeanList);
    void getNewRedBookList(NewRedBookBean newRedBookBeanList);
}
