/*
 * Presenter for an article fragment. Refresh takes no page number and load-more takes one; all
 * numeric values are passed as strings.
 */
package com.priritra.dfmeishi.mvp.article;

import com.priritra.dfmeishi.support.MvpPresenter;

public interface IArticleFragmentPresenter extends MvpPresenter<IArticleFragmentView> {
    void loadmoreArticle(String articleId, String pageSize, String pageNo);

    void refreshArticle(String articleId, String pageSize);
}
