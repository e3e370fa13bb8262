/*
 * Callback contract an MVP view implements to receive an ArticleResult for its post list.
 */
package com.priritra.dfmeishi.module.postlist;

import com.priritra.dfmeishi.bean.article.ArticleResult;
import com.priritra.dfmeishi.support.MvpView;

public interface NewPostListView extends MvpView {

    void setListData(ArticleResult result);
}
