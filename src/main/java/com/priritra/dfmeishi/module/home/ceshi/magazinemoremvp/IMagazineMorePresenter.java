/*
 * Requests for the three magazine categories and a red-book list; results return through
 * IMagazineMoreView callbacks.
 */
package com.priritra.dfmeishi.module.home.ceshi.magazinemoremvp;

import com.priritra.dfmeishi.support.MvpPresenter;

public interface IMagazineMorePresenter  extends MvpPresenter<IMagazineMoreView> {
    void setmagazinemoreparameter(String page);
    void setjinglirenparameter( String page);
    void setsauceparameter();
    void setNewRedBook();
}
