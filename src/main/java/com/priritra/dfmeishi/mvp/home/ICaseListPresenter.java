/*
 * Presenter for the case list: it loads a banner, case categories, a paged advert list and a case
 * list filtered by type and keyword and sorted, with all values passed as strings.
 */
package com.priritra.dfmeishi.mvp.home;

import com.priritra.dfmeishi.support.MvpPresenter;

public interface ICaseListPresenter extends MvpPresenter<ICaseListView> {
    void getBanner();

    void getCaseList(String typeId, String page, String pageSize, String keyword, String sort);

    void getCaseCagegory();

    void getCaseAdvertList(String type, String page, String pageSize);
}
