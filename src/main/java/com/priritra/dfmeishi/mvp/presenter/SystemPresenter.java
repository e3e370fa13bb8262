/*
 * Requests one page of system notices from the notice-list endpoint and passes the parsed
 * SystemResultBean to the view, or the failure text to showMessage.
 */
package com.priritra.dfmeishi.mvp.presenter;

import com.priritra.dfmeishi.bean.SystemResultBean;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.mvp.view.SystemView;
import com.priritra.lib_net.model.HttpParams;

/**
 * System notices, one page of ten from the given offset.
 */
public class SystemPresenter extends RequestPresenter<SystemView> {

    public SystemPresenter(SystemView view) {
        super(view);
    }

    /**
     * start is the offset and num is fixed at 10, so successive pages use offsets 0, 10, 20.
     */
    public void loadSystemList(int offset) {
        HttpParams params = tokenParams();
        params.put("start", offset);
        params.put("num", 10);
        post(EasteatConfig.MINE_MESSAGE_NOTICE_LIST, params, SystemResultBean.class, view::showSystemList);
    }

    @Override
    protected void onFailure(String msg) {
        view.showMessage(msg);
    }
}
