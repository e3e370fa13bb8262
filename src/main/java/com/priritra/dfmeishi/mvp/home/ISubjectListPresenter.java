/*
 * Presenter that loads subjects by page and page size, both passed as strings.
 */
package com.priritra.dfmeishi.mvp.home;

import com.priritra.dfmeishi.support.MvpPresenter;

public interface ISubjectListPresenter extends MvpPresenter<ISubjectListView> {
    void getSubjectList(String page, String pageSize);
}
