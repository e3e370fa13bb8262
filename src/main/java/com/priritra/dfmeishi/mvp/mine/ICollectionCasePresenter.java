/*
 * Pages collected cases and Caipu entries, and cancels an entry by id and type.
 */
package com.priritra.dfmeishi.mvp.mine;

import com.priritra.dfmeishi.support.MvpPresenter;

public interface ICollectionCasePresenter extends MvpPresenter<ICollectionCaseView> {
    void getCaseList(int page);
    void getCaipuList(int page);
    void cancelCollection(String id, String type);
}
