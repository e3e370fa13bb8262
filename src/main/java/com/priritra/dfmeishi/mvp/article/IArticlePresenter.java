/*
 * Presenter for the article list, fetching tags by id and page size.
 */
package com.priritra.dfmeishi.mvp.article;

import com.priritra.dfmeishi.support.MvpPresenter;

public interface IArticlePresenter extends MvpPresenter<IArticleListView> {
    void getListTags(String id, String pageSize);
}
