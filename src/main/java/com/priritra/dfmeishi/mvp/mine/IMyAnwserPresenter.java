/*
 * Requests one page of answers for IMyAnwserView.
 */
package com.priritra.dfmeishi.mvp.mine;

import com.priritra.dfmeishi.support.MvpPresenter;

public interface IMyAnwserPresenter extends MvpPresenter<IMyAnwserView> {
    void getAnwserList(int page);
}
