/*
 * Loads the user's two subscription lists, yearly magazine volumes and yearly electronic journals.
 * Each is a separate post that starts from tokenParams(), goes to its own endpoint, is parsed into
 * its own bean and is handed to its own view method. The two calls share no state and can run in
 * either order.
 */
package com.priritra.dfmeishi.mvp.presenter;

import com.priritra.dfmeishi.bean.PayYearDZKBean;
import com.priritra.dfmeishi.bean.SubScriptionBean;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.mvp.view.SubscriptionView;

/**
 * The user's subscriptions: yearly magazine volumes and yearly electronic journals.
 */
public class SubscriptionPresenter extends RequestPresenter<SubscriptionView> {

    public SubscriptionPresenter(SubscriptionView view) {
        super(view);
    }

    public void loadMagazine() {
        post(EasteatConfig.SERVERURL + "home/mymagazine/subscribe", tokenParams(), SubScriptionBean.class,
                view::showMagazineList);
    }

    public void loadElectronic() {
        post(EasteatConfig.SERVERURL + "home/mymagazine/subscribe_dianzikan", tokenParams(), PayYearDZKBean.class,
                view::showElectronicList);
    }

    @Override
    protected void onFailure(String msg) {
        view.showMessage(msg);
    }
}
