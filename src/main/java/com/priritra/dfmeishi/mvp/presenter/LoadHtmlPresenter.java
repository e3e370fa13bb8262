/*
 * Fetches agreement text for a screen: loadContent posts the type number to AGREEMENT and passes
 * the parsed AgreementBean to onAgreementResult. Failures become a toast.
 */
package com.priritra.dfmeishi.mvp.presenter;

import com.priritra.dfmeishi.bean.login.AgreementBean;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.mvp.view.LoadHtmlView;
import com.priritra.lib_net.model.HttpParams;

/**
 * The HTML text of an agreement page, picked by the type the screen was opened with.
 */
public class LoadHtmlPresenter extends RequestPresenter<LoadHtmlView> {

    public static final String AGREEMENT = EasteatConfig.SERVERURL + "home/public/agreement";

    public LoadHtmlPresenter(LoadHtmlView view) {
        super(view);
    }

    public void loadContent(int type) {
        // This is a bare HttpParams: no token is added, only the type.
        HttpParams params = new HttpParams();
        params.put("type", type);
        post(AGREEMENT, params, AgreementBean.class, view::onAgreementResult);
    }

    @Override
    protected void onFailure(String msg) {
        view.showToast(msg);
    }
}
