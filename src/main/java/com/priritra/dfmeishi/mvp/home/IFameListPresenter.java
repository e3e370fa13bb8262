/*
 * Presenter for the fame list: a short list capped by an int limit per type and city, and a paged
 * list filtered by type, province and city.
 */
package com.priritra.dfmeishi.mvp.home;

import com.priritra.dfmeishi.support.MvpPresenter;

public interface IFameListPresenter extends MvpPresenter<IFameListView> {
    void getFameListLimit(String typeId, String cityId, int limit);

    void getFameList(String page, String pageSize, String type, String province, String city, int type2);
}
