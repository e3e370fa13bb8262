package com.priritra.dfmeishi.mvp.view;

import com.priritra.dfmeishi.base.BaseView;
import com.priritra.dfmeishi.bean.BalanceBean;

/**
 * What RedBeanPresenter hands back to its screen, RedBeanDetailsActivity.
 */
public interface RedBeanView extends BaseView {

    void showMessage(String msg);

    void onBalanceLoaded(BalanceBean info);

    void onBalanceRefreshed(BalanceBean info);
}
