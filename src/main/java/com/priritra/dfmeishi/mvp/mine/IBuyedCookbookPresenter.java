/*
 * Requests one page of bought cookbooks for IBuyedCookbookView.
 */
package com.priritra.dfmeishi.mvp.mine;

import com.priritra.dfmeishi.support.MvpPresenter;

public interface IBuyedCookbookPresenter extends MvpPresenter<IBuyedCookbookView> {

    void getBuyedCookbook(int page);
}
