/*
 * Posts a keyword search page for catering-circle posts to the post list endpoint and hands the
 * ArticleResultBean to the view; failures go to showMessage.
 */
package com.priritra.dfmeishi.mvp.presenter;

import com.priritra.dfmeishi.bean.ArticleResultBean;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.mvp.view.SearchCateringCircleView;

/**
 * Catering-circle posts whose title holds the keyword, ten from the given offset.
 */
public class CateringCircleSearchPresenter extends RequestPresenter<SearchCateringCircleView> {

    public CateringCircleSearchPresenter(SearchCateringCircleView view) {
        super(view);
    }

    public void search(int offset, String keyword) {
        // Note the argument order: offset comes first here, while SearchPages.page takes the
        // keyword first.
        post(EasteatConfig.SERVERURL + "home/post/list_list", SearchPages.page(keyword, offset), ArticleResultBean.class,
                view::onArticleResult);
    }

    @Override
    protected void onFailure(String msg) {
        view.showMessage(msg);
    }
}
