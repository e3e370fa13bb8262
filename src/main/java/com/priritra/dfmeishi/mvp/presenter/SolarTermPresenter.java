/*
 * Fetches one page of solar-term recipes and the screen's banner as two independent posts through
 * the inherited post helper. Each parsed bean goes straight to its own SolarTermView method, and
 * onFailure shows any failure text as a toast.
 */
package com.priritra.dfmeishi.mvp.presenter;

import com.priritra.dfmeishi.bean.CaseBannerBean;
import com.priritra.dfmeishi.bean.SolarTermsBean;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.mvp.view.SolarTermView;
import com.priritra.lib_net.model.HttpParams;

/**
 * The solar-term recipes (ten from the given offset) and the screen's banner.
 */
public class SolarTermPresenter extends RequestPresenter<SolarTermView> {

    public SolarTermPresenter(SolarTermView view) {
        super(view);
    }

    /**
     * offset is sent as "start" and the page size is fixed at ten, so the caller reaches the next
     * page by adding 10 each time (0, 10, 20).
     */
    public void getSolarTerms(int offset) {
        HttpParams params = tokenParams();
        params.put("start", offset);
        params.put("num", 10);
        post(EasteatConfig.SERVERURL + "home/artist/solar_terms", params, SolarTermsBean.class, view::showSolarTerms);
    }

    /**
     * The banner's address and parameters both come from MagazineRequests, keyed only by the
     * label.
     */
    public void getBanner(String label) {
        post(MagazineRequests.BANNER, MagazineRequests.banner(label), CaseBannerBean.class, view::showBanner);
    }

    @Override
    protected void onFailure(String msg) {
        view.showToast(msg);
    }
}
