/*
 * Callbacks for subscriptions: the magazine list and the electronic list arrive as different bean
 * types through separate methods, and message text goes to showMessage.
 */
package com.priritra.dfmeishi.mvp.view;

import com.priritra.dfmeishi.base.BaseView;
import com.priritra.dfmeishi.bean.PayYearDZKBean;
import com.priritra.dfmeishi.bean.SubScriptionBean;

/**
 * What SubscriptionPresenter hands back to its screen, SubscriptionActivity.
 */
public interface SubscriptionView extends BaseView {

    void showMessage(String message);

    void showMagazineList(SubScriptionBean subScriptionBean);

    void showElectronicList(PayYearDZKBean payYearDZKBean);
}
