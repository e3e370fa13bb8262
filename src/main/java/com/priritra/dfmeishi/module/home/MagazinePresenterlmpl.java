/*
 * Presenter that fetches a magazine list and hands it back to its view. getmagazineList sends a
 * string request through RequestUtils tagged with event type 3005. The response arrives as a
 * MessageEvent, and receiveShopCarBean, run on the main thread, parses its JSON into a
 * MagazineBean and passes it to setmagazinelist.
 */
package com.priritra.dfmeishi.module.home;

import android.content.Context;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.home.MagazineBean;
import com.priritra.dfmeishi.mvp.home.IMagazinePresenter;
import com.priritra.dfmeishi.mvp.home.IMagazineView;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.lib_net.model.HttpParams;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MagazinePresenterlmpl extends MvpBasePresenter<IMagazineView> implements IMagazinePresenter {
    Context context;

    public MagazinePresenterlmpl(Context context) {
        this.context = context;
    }
    @Override
    public void getmagazineList() {
        HttpParams params =new HttpParams();
        // The subscription returned by the request is handed to addSubscribe, so the base
        // presenter keeps hold of it. Page index and size are fixed in the query string, and
        // params stays empty.
        addSubscribe(RequestUtils.stringRequest("http://api.cookbook.example/magazine/list.json?" +
                "pageIndex=14&pageSize=5&kind=0",null,params,3005));
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveShopCarBean(MessageEvent messageEvent){
        // Each MessageEvent delivered here is checked against the 3005 tag, which separates this
        // response from other traffic on the bus.
        if (3005==messageEvent.getEventType()){
            MagazineBean bean= GsonUtil.getInstance().json2Bean(messageEvent.getEventMsg(),MagazineBean.class);
            getView().setmagazinelist(bean);

        }

    }
}
