/*
 * View for the article list, receiving the tags to display as an ArticleTagResult.
 */
package com.priritra.dfmeishi.mvp.article;

import com.priritra.dfmeishi.bean.article.ArticleTagResult;
import com.priritra.dfmeishi.support.MvpView;

public interface IArticleListView extends MvpView {
    void initTags(ArticleTagResult articleTagResult);
}
