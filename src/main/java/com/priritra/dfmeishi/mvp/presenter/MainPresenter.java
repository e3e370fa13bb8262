package com.priritra.dfmeishi.mvp.presenter;

import com.priritra.dfmeishi.bean.AppVersionBean;
import com.priritra.dfmeishi.bean.WXDataBean;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.mvp.view.MainView;
import com.priritra.lib_net.model.HttpParams;

/**
 * Presenter of the tab host. Once the host is set up it asks the server for the newest app version
 * (label 2 = Android, as the older host asks); each time the host comes to the front it fetches the
 * WeChat customer-service contact, which MainActivity caches for the detail screens.
 */
public class MainPresenter extends RequestPresenter<MainView> {

    public static final String CUSTOMER_SERVICE = EasteatConfig.SERVERURL + "home/public/kefu";

    public MainPresenter(MainView view) {
        super(view);
    }

    public void onMainCreated() {
        checkVersion();
    }

    public void onMainResumed() {
        loadWxData();
    }

    private void checkVersion() {
        HttpParams params = new HttpParams();
        params.put("label", 2);
        post(EasteatConfig.CHECK_VERSION, params, AppVersionBean.class, view::onVersionLoaded);
    }

    private void loadWxData() {
        post(CUSTOMER_SERVICE, null, WXDataBean.class, view::onWxDataLoaded);
    }

    @Override
    protected void onFailure(String msg) {
        // Neither request is the user's doing, so a failure stays quiet.
    }
}
