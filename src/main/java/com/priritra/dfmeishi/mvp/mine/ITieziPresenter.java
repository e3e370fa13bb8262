/*
 * Pages Tiezi entries and deletes one by id; both methods also take a string argument named
 * string.
 */
package com.priritra.dfmeishi.mvp.mine;

import com.priritra.dfmeishi.support.MvpPresenter;

public interface ITieziPresenter extends MvpPresenter<ITieziView> {
    void getTieziList(String string, int page);

    void deleteTiezi(String id, String string);
}
