/*
 * Requests the current user's orders with pay status 2 and deliver status 1, ten at a time from a
 * given start offset, and passes the parsed result to the attached view. The request is tagged
 * 1011. The response arrives as a MessageEvent on the main thread, and only events with that tag
 * are parsed into MyOrder and handed to setRecycler. Any ErrorEvent sends null to the view
 * instead, whichever request raised it.
 */
package com.priritra.dfmeishi.module.mine.order;

import android.content.Context;
import android.text.TextUtils;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.order.MyOrder;
import com.priritra.dfmeishi.bean.shoppingcar.ErrorEvent;
import com.priritra.dfmeishi.mvp.mine.order.IWaitDeliverOrderPresenter;
import com.priritra.dfmeishi.mvp.mine.order.IWaitDeliverOrderView;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.lib_net.model.HttpParams;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WaitDeliverOrderPresenterImpl extends MvpBasePresenter<IWaitDeliverOrderView> implements IWaitDeliverOrderPresenter {
    /**
     * Read once in the constructor. An empty value, which is the default when the key is absent,
     * makes getWaitDeliverOrder return without sending anything.
     */
    private String userId;

    public WaitDeliverOrderPresenterImpl(Context context){
        userId = SPUtil.getString(context,"user_id","");
    }
    @Override
    public void getWaitDeliverOrder(int currnetPage) {
        if (!isViewAttached()) {
            return;
        }
        if(TextUtils.isEmpty(userId)){
            return;
        }
        HttpParams params = new HttpParams();
        params.put("user_id",userId);
        params.put("pay_status","2");
        params.put("deliver_status","1");
        params.put("num","10");
        params.put("start",currnetPage);
        // Tag 1011 is what receiveShopCarBean matches to recognise this response among all
        // MessageEvents it receives.
        addSubscribe(RequestUtils.stringRequest("https://app.example/home/myorder/list_list",null,params,1011));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveShopCarBean(MessageEvent messageEvent){
        if(messageEvent.getEventType()==1011){
            getView().setRecycler(GsonUtil.getInstance().json2Bean(messageEvent.getEventMsg(),MyOrder.class));
        }
    }

    /** A failed request: the view gets no orders, so a pending page is given back. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onErrorEvent(ErrorEvent errorEvent) {
        if (isViewAttached()) {
            getView().setRecycler(null);
        }
    }

}
