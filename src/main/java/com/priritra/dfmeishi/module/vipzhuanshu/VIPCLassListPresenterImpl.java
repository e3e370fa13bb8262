/*
 * Fetches the two VIP course lists over HTTP and passes the parsed results to the view. Each
 * request carries an event type number. The response comes back as a MessageEvent with that
 * number, and recevieNewsData runs on the main thread. It parses the JSON into a VIPClassListBean
 * and sends it to setListData or setVIPListData, depending on the number.
 */
package com.priritra.dfmeishi.module.vipzhuanshu;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.VIPClassListBean;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.lib_net.model.HttpParams;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VIPCLassListPresenterImpl extends MvpBasePresenter<VIPClassListView> implements VipClassListPresenter {
    @Override
    public void getList() {
        HttpParams httpParams = new HttpParams();
        // The last argument, 3038, must match the first case in recevieNewsData, so that this
        // response reaches setListData.
        addSubscribe(RequestUtils.stringRequest(
                "https://app.example/home/cookbook/vip_special", null, httpParams, 3038));
    }

    @Override
    public void getVIPDate() {
        HttpParams httpParams = new HttpParams();
        // 3041 pairs with the second case below, which delivers this response to setVIPListData.
        addSubscribe(RequestUtils.stringRequest("https://app.example//home/cookbook/member_vip_special", null, httpParams, 3041));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recevieNewsData(MessageEvent msgevent) {
        // Events with any other type number fall through without action, so unrelated responses on
        // the same bus are ignored.
        switch (msgevent.getEventType()) {
            case 3038://获取Vip专栏
                getView().setListData(GsonUtil.getInstance().json2Bean(msgevent.getEventMsg(), VIPClassListBean.class));
                break;
            case 3041://获取VIP数据
                getView().setVIPListData(GsonUtil.getInstance().json2Bean(msgevent.getEventMsg(), VIPClassListBean.class));
                break;
        }
    }
}
