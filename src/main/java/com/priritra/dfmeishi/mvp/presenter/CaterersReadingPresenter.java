/*
 * Loads the must-read screen's banner, for a label the caller chooses, and the magazine list,
 * requested with the token parameters; both results and any failure message go to the one view.
 */
package com.priritra.dfmeishi.mvp.presenter;

import com.priritra.dfmeishi.bean.CaseBannerBean;
import com.priritra.dfmeishi.bean.CaterersReadBean;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.mvp.view.CaterersReadingView;

/**
 * "Must-read for caterers": the screen's banner and the magazines.
 */
public class CaterersReadingPresenter extends RequestPresenter<CaterersReadingView> {

    public CaterersReadingPresenter(CaterersReadingView view) {
        super(view);
    }

    public void loadBanner(String label) {
        post(MagazineRequests.BANNER, MagazineRequests.banner(label), CaseBannerBean.class, view::onHeaderLoaded);
    }

    public void loadMagazines() {
        post(EasteatConfig.CANYINRENLIST, tokenParams(), CaterersReadBean.class, view::onReadingLoaded);
    }

    @Override
    protected void onFailure(String msg) {
        view.showError(msg);
    }
}
