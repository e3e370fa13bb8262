/*
 * Runs the magazine keyword search: each call posts SearchPages.page(keyword, offset) to the
 * search address and hands the parsed MagazineSearchBean to showSearchResult. Failures reach
 * showMessage.
 */
package com.priritra.dfmeishi.mvp.presenter;

import com.priritra.dfmeishi.bean.MagazineSearchBean;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.mvp.view.MagazineSearchView;

/**
 * Magazines whose name or title holds the keyword, ten from the given offset.
 */
public class MagazineSearchPresenter extends RequestPresenter<MagazineSearchView> {

    public MagazineSearchPresenter(MagazineSearchView view) {
        super(view);
    }

    /**
     * The caller keeps track of offset and passes the next start to load further results.
     */
    public void search(String keyword, int offset) {
        post(EasteatConfig.MAGAZINESCARCHLIST, SearchPages.page(keyword, offset), MagazineSearchBean.class,
                view::showSearchResult);
    }

    @Override
    protected void onFailure(String msg) {
        view.showMessage(msg);
    }
}
