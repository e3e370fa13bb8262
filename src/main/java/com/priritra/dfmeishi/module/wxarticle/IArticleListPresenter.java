/*
 * Presenter contract for loading a page of articles by offset and title.
 */
package com.priritra.dfmeishi.module.wxarticle;

import com.priritra.dfmeishi.support.MvpPresenter;

public interface IArticleListPresenter extends MvpPresenter<IArticleListView> {
    void setarticleDate(int start, String title);
}
