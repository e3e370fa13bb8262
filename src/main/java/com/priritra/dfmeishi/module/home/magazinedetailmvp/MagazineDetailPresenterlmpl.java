/*
 * Loads one magazine catalog's detail for the view. The request posts the catalog id and is tagged
 * 3008. The reply comes back separately as a MessageEvent, which the main-thread subscriber parses
 * with Gson into a MagazineDetaillBean and hands to the view.
 */
package com.priritra.dfmeishi.module.home.magazinedetailmvp;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.home.MagazineDetaillBean;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.lib_net.model.HttpParams;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MagazineDetailPresenterlmpl extends MvpBasePresenter<IMagazineDetailView> implements IMagazineDetailPresenter{
    @Override
    public void setmagazinedetailparameter(String magazine_catalog_id) {
        HttpParams params = new HttpParams();
        params.put("magazine_catalog_id", magazine_catalog_id);
        // addSubscribe takes the request so the base presenter keeps hold of it; the result does
        // not return here but arrives later in the subscriber below.
        addSubscribe(RequestUtils.stringRequest("https://app-server.example/home/artist/magazine_detail", params, 3008));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveShopCarBean(MessageEvent event) {
        switch (event.getEventType()) {
            // Only the 3008 tag that the request sets is handled here, so the two numbers must
            // match. Other event types on the bus fall through untouched.
            case 3008:
                getView().setmagazineDetaillist(GsonUtil.getInstance().json2Bean(event.getEventMsg(), MagazineDetaillBean.class));
                break;
        }
    }
}
