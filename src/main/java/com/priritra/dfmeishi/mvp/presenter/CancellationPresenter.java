/*
 * cancelAccount posts only tokenParams() to the cancellation URL and passes the reply to
 * onCancelResult. No other field names the account, and failures reach the view as a message.
 */
package com.priritra.dfmeishi.mvp.presenter;

import com.priritra.dfmeishi.bean.CancelBean;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.mvp.view.CancellationView;

/**
 * Closing the signed-in account.
 */
public class CancellationPresenter extends RequestPresenter<CancellationView> {

    public CancellationPresenter(CancellationView view) {
        super(view);
    }

    public void cancelAccount() {
        post(EasteatConfig.USERCANCELLATION, tokenParams(), CancelBean.class, view::onCancelResult);
    }

    @Override
    protected void onFailure(String msg) {
        view.showMessage(msg);
    }
}
