/*
 * Loads one magazine article by id and collects the magazine. Both calls use parameters built by
 * MagazineRequests, and the collect call goes to the same endpoint ReadingPresenter uses. Parsed
 * answers reach onMagazineDetail and onCollectResult only while the screen is still attached.
 */
package com.priritra.dfmeishi.mvp.presenter;

import com.priritra.dfmeishi.bean.DetailsDianBean;
import com.priritra.dfmeishi.bean.MagazineDetailsBean;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.mvp.view.ReadingMagazinesView;

/**
 * Reading a magazine article: its content (and the next one's), and collecting the magazine.
 */
public class ReadingMagazinesPresenter extends RequestPresenter<ReadingMagazinesView> {

    public ReadingMagazinesPresenter(ReadingMagazinesView view) {
        super(view);
    }

    public void getMagazineDetail(String detailId) {
        post(EasteatConfig.SERVERURL + "home/artist/magazine_content", MagazineRequests.byId(detailId),
                MagazineDetailsBean.class, view::onMagazineDetail);
    }

    /**
     * The label and the id pass straight through to MagazineRequests.collect, unchecked.
     */
    public void collectMagazine(String label, String magazineId) {
        post(MagazineRequests.COLLECT, MagazineRequests.collect(label, magazineId), DetailsDianBean.class,
                view::onCollectResult);
    }

    @Override
    protected void onFailure(String msg) {
        view.showMessage(msg);
    }
}
