/*
 * Presenter that loads news by type, page and page size, all passed as strings.
 */
package com.priritra.dfmeishi.mvp.home;

import com.priritra.dfmeishi.support.MvpPresenter;

public interface INewsListPresenter extends MvpPresenter<INewsListView> {
    void getNewsList(String typeId, String page, String pageSize);
}
