/*
 * Makes one call: a collect by label and id through the shared MagazineRequests endpoint and
 * parameters. The parsed result goes to showCollectResult and errors go to showMessage.
 */
package com.priritra.dfmeishi.mvp.presenter;

import com.priritra.dfmeishi.bean.DetailsDianBean;
import com.priritra.dfmeishi.mvp.view.ReadingView;

/**
 * Collecting the e-book being read (label as the screen was opened with).
 */
public class ReadingPresenter extends RequestPresenter<ReadingView> {

    public ReadingPresenter(ReadingView view) {
        super(view);
    }

    public void collect(String label, String magazineId) {
        post(MagazineRequests.COLLECT, MagazineRequests.collect(label, magazineId), DetailsDianBean.class,
                view::showCollectResult);
    }

    @Override
    protected void onFailure(String msg) {
        view.showMessage(msg);
    }
}
