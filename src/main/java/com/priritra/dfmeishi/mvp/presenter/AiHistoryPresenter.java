/*
 * requestHistory pages through the history with num as the page size and offset sent as start, and
 * the reply goes to onHistoryLoaded.
 */
package com.priritra.dfmeishi.mvp.presenter;

import com.priritra.dfmeishi.bean.InspirationHistoryBean;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.mvp.view.AiHistoryView;
import com.priritra.lib_net.model.HttpParams;

/**
 * The user's past AI inspiration answers, num from the given offset.
 */
public class AiHistoryPresenter extends RequestPresenter<AiHistoryView> {

    public AiHistoryPresenter(AiHistoryView view) {
        super(view);
    }

    public void requestHistory(int num, int offset) {
        HttpParams params = tokenParams();
        params.put("num", num);
        params.put("start", offset);
        post(EasteatConfig.SERVERURL + "home/inspiration/history", params, InspirationHistoryBean.class,
                view::onHistoryLoaded);
    }

    @Override
    protected void onFailure(String msg) {
        view.onHistoryError(msg);
    }
}
