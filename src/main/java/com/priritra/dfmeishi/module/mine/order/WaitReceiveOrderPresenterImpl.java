/*
 * Fetches the user's orders with pay status 2 and deliver status 2, and confirms receipt of a
 * single order. Responses are routed by tag: a 1012 result is parsed into MyOrder for setRecycler,
 * and a 1069 response containing "success" re-requests the list from offset 0. Any ErrorEvent
 * hands the view null.
 */
package com.priritra.dfmeishi.module.mine.order;

import android.content.Context;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.shoppingcar.ErrorEvent;
import com.priritra.dfmeishi.bean.order.MyOrder;
import com.priritra.dfmeishi.mvp.mine.order.IWaitReceiveOrderPresenter;
import com.priritra.dfmeishi.mvp.mine.order.IWaitReceiveOrderView;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.lib_net.model.HttpParams;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WaitReceiveOrderPresenterImpl extends MvpBasePresenter<IWaitReceiveOrderView> implements IWaitReceiveOrderPresenter {

    private Context context;
    private String userId;
    private String token;
    public WaitReceiveOrderPresenterImpl(Context context){
        userId = SPUtil.getString(context,"user_id","");
        this.context=context;
    }

    @Override
    public void getWaitReceiveOrder(int currentPage) {
        if (!isViewAttached()) {
            return;
        }
        // The user id is re-read on each call, so the constructor's value is only a starting
        // value. Unlike the other presenters here, an empty id does not stop the request.
        userId = SPUtil.getString(context,"user_id","");
        HttpParams params = new HttpParams();
        params.put("user_id",userId);
        params.put("pay_status","2");
        params.put("deliver_status","2");
        params.put("num","10");
        params.put("start",currentPage);
        addSubscribe(RequestUtils.stringRequest("https://app.example/home/myorder/list_list",null,params,1012));
    }

    @Override
    public void confirmReceive(String orderId) {

        if (!isViewAttached()) {
            return;
        }
        // The token is read fresh for each confirmation and sent with the order id under tag 1069.
        token = SPUtil.getString(context,"token","");
        HttpParams params = new HttpParams();
        params.put("order_id",orderId);
        params.put("token",token);
        addSubscribe(RequestUtils.stringRequest("https://app.example/home/Order/confirm",null,params,1069));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveShopCarBean(MessageEvent messageEvent){
        if(messageEvent.getEventType()==1012){
            getView().setRecycler(GsonUtil.getInstance().json2Bean(messageEvent.getEventMsg(),MyOrder.class));
        }
        if(messageEvent.getEventType()==1069){
            if(messageEvent.getEventMsg().contains("success")){
                Tip.showTip(context,"确认收货成功！");
                // Reloads from the first offset itself after a confirmation, where the pay
                // presenter instead asks the view to refresh.
                getWaitReceiveOrder(0);
            }else{
                Tip.showTip(context,"确认收货失败！");
            }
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
