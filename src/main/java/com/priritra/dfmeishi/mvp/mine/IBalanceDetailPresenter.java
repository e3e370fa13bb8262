/*
 * Loads paged balance records as the all, receive or pay list, one method for each list.
 */
package com.priritra.dfmeishi.mvp.mine;

import com.priritra.dfmeishi.support.MvpPresenter;

public interface IBalanceDetailPresenter extends MvpPresenter<IBalanceDetailView> {
    void getAllList(int page);

    void getReceiveList(int page);

    void getPayList(int page);
}
