/*
 * Requests one page of bought cases for IBuyedCaseView.
 */
package com.priritra.dfmeishi.mvp.mine;

import com.priritra.dfmeishi.support.MvpPresenter;

public interface IBuyedCasePresenter extends MvpPresenter<IBuyedCaseView> {
    void getBuyedCase(int page);
}
