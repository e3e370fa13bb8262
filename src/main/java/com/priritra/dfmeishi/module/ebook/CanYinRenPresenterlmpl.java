/*
 * Requests the list for the list screen and hands the parsed reply to its view.
 * setCanYinRenparameter sends a request with empty params tagged 3021. The matching @Subscribe
 * method takes the MessageEvent of that type, parses it into CanYinRenBean, and passes it to the
 * view.
 */
package com.priritra.dfmeishi.module.ebook;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.home.CanYinRenBean;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.lib_net.model.HttpParams;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CanYinRenPresenterlmpl extends MvpBasePresenter<ICanYinRenView> implements ICanYinRenPresenter {
    @Override
    public void setCanYinRenparameter() {
        HttpParams params = new HttpParams();
        // The params are created but left empty, so the request carries no user id or token.
        addSubscribe(RequestUtils.stringRequest("https://app.example/home/artist/magazine_bidu", params, 3021));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveShopCarBean(MessageEvent messageEvent) {
        if (messageEvent.getEventType() == 3021) {
            CanYinRenBean mCanyinrenBean = GsonUtil.getInstance().json2Bean(messageEvent.getEventMsg(), CanYinRenBean.class);
            getView().setCanYinRenlist(mCanyinrenBean);

        }
    }
}
