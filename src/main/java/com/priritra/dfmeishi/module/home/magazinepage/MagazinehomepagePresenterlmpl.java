/*
 * Fetches the magazine home page for one user and hands it to the view. The user id is posted in a
 * request tagged 3012. The reply arrives later as a MessageEvent, which is parsed on the main
 * thread with Gson into a MagazineHomeBean.
 */
package com.priritra.dfmeishi.module.home.magazinepage;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.home.MagazineHomeBean;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.lib_net.model.HttpParams;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MagazinehomepagePresenterlmpl extends MvpBasePresenter<IMagazinePageView> implements IMageazinehomepagePresenter {
    @Override
    public void setmagazinehomepageparameter(String user_id) {
        HttpParams params = new HttpParams();
        params.put("user_id", user_id);
        addSubscribe(RequestUtils.stringRequest("https://app-server.example//home/index/artist", params, 3012));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveShopCarBean(MessageEvent event) {
        switch (event.getEventType()) {
            // This 3012 must equal the tag passed with the request, or the parsed result never
            // reaches the view. Other event types are ignored.
            case 3012:
                getView().setMagazinrhomepageList(GsonUtil.getInstance().json2Bean(event.getEventMsg(), MagazineHomeBean.class));
                break;
        }
    }
}
