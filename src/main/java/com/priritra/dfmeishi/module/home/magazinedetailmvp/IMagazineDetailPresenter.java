/*
 * Presenter contract for the magazine detail screen: it takes a catalog id and starts loading.
 */
package com.priritra.dfmeishi.module.home.magazinedetailmvp;

import com.priritra.dfmeishi.support.MvpPresenter;

public interface IMagazineDetailPresenter extends MvpPresenter<IMagazineDetailView>{
    void setmagazinedetailparameter(String magazine_catalog_id);
}
