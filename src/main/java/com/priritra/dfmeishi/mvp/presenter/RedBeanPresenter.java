package com.priritra.dfmeishi.mvp.presenter;

import com.priritra.dfmeishi.bean.BalanceBean;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.mvp.view.RedBeanView;
import com.priritra.lib_net.model.HttpParams;

/**
 * The red-bean (balance) records: all of them, or one kind ("1" top-ups, "2" spending), a page of
 * ten from the given offset.
 */
public class RedBeanPresenter extends RequestPresenter<RedBeanView> {

    public RedBeanPresenter(RedBeanView view) {
        super(view);
    }

    public void loadAll(int offset) {
        post(EasteatConfig.BALANCE_DETAIL, MessagePages.page(offset), BalanceBean.class, view::onBalanceLoaded);
    }

    public void loadByType(int offset, String type) {
        HttpParams params = MessagePages.page(offset);
        params.put("type", type);
        post(EasteatConfig.BALANCE_DETAIL, params, BalanceBean.class, view::onBalanceRefreshed);
    }

    @Override
    protected void onFailure(String msg) {
        view.showMessage(msg);
    }
}
