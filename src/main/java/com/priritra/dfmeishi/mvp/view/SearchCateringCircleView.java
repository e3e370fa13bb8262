package com.priritra.dfmeishi.mvp.view;

import com.priritra.dfmeishi.base.BaseView;
import com.priritra.dfmeishi.bean.ArticleResultBean;

/**
 * What CateringCircleSearchPresenter hands back to its screen, SearchCateringCircleActivity.
 */
public interface SearchCateringCircleView extends BaseView {

    void showMessage(String message);

    void onArticleResult(ArticleResultBean bean);
}
