/*
 * Presenter contract bound to IRecommendView, exposing one request method keyed by a string tag.
 */
package com.priritra.dfmeishi.module.bookfragment.bookfenlei;

import com.priritra.dfmeishi.support.MvpPresenter;

 public interface IRecommendPresenter extends MvpPresenter<IRecommendView> {
    void getshuju(String tag);
}
