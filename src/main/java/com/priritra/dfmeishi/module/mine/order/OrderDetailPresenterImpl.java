/*
 * Sends the order detail screen's network requests and turns their responses into calls on the
 * view. Each request passes a code: 1066 for detail, 1081 for confirm receipt, 1067 for cancel and
 * 1068 for pay. receiveShopCarBean, an EventBus subscriber run on the main thread, branches on the
 * same codes. A response counts as successful when its raw text contains "success". A successful
 * detail response is parsed into DetailOrder for setOrderInfo, a successful cancel or confirm
 * finishes the view, and a successful pay reloads it.
 */
package com.priritra.dfmeishi.module.mine.order;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.order.DetailOrder;
import com.priritra.dfmeishi.config.EasteatKey;
import com.priritra.dfmeishi.mvp.mine.order.IOrderDetailPresenter;
import com.priritra.dfmeishi.mvp.mine.order.IOrderDetailView;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.lib_net.model.HttpParams;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderDetailPresenterImpl extends MvpBasePresenter<IOrderDetailView> implements IOrderDetailPresenter {
    private String userId;
    private String token;
    private Context context;

    /**
     * userId and token are read here. confirmReceive, cancelOrder and payOrder re-read the token
     * before each request.
     */
    public OrderDetailPresenterImpl(Context context) {
        userId = SPUtil.getString(context, EasteatKey.USER_ID, "");
        token = SPUtil.getString(context, "token", "");
        this.context = context;
    }

    @Override
    public void getOrderInfo(String orderId) {

        // Nothing is sent unless a view is attached and the userId read in the constructor is
        // non-empty; in that case the screen stays unfilled.
        if (isViewAttached() && !TextUtils.isEmpty(userId)) {
            HttpParams params = new HttpParams("order_id", orderId);
            Log.d("SDASDASDADS", orderId);
            params.put("user_id", userId, new boolean[0]);
            addSubscribe(RequestUtils.stringRequest("https://app-api.example/home/myorder/detail", null, params, 1066));
        }
    }

    @Override
    public void confirmReceive(String orderId) {
        if (isViewAttached()) {
            // The token is read again here so that a token saved after this presenter was created
            // is still used.
            token = SPUtil.getString(context, "token", "");
            HttpParams params=new HttpParams();
            params.put("order_id",orderId,new boolean[0]);
            params.put("token",token,new boolean[0]);
            addSubscribe(RequestUtils.stringRequest("https://app-api.example/home/Order/confirm", null, params, 1081));
        }
    }

    @Override
    public void cancelOrder(String orderId) {
        token = SPUtil.getString(context, "token", "");
        // Cancel is the only action that also refuses to send with an empty token or order id.
        if (isViewAttached() && !TextUtils.isEmpty(token) && !TextUtils.isEmpty(orderId)) {

            HttpParams params=new HttpParams();
            params.put("token",token,new boolean[0]);
            params.put("order_id",orderId,new boolean[0]);
            addSubscribe(RequestUtils.stringRequest("https://app-api.example/home/Order/close", null, params, 1067));
        }
    }

    @Override
    public void payOrder(String orderId) {
        if (isViewAttached()) {
            token = SPUtil.getString(context, "token", "");
            HttpParams params=new HttpParams();
            params.put("token",token,new boolean[0]);
            // Pay sends the order id under "id", while confirm and cancel use "order_id".
            params.put("id",orderId,new boolean[0]);
            addSubscribe(RequestUtils.stringRequest("https://app-api.example/home/Order/pay", null, params, 1068));
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveShopCarBean(MessageEvent event) {
        // A detail response without "success" is dropped without any tip, while the other three
        // codes show a failure tip.
        if (event.getEventType() == 1066) {
            Log.e("订单信息>>>>>", event.getEventMsg());

            if (event.getEventMsg().contains("success")) {
                DetailOrder detailOrder = GsonUtil.getInstance().json2Bean(event.getEventMsg(), DetailOrder.class);
                getView().setOrderInfo(detailOrder);
            }
        }

        if (event.getEventType() == 1067) {
            if (event.getEventMsg().contains("success")) {
                Tip.showTip(context, "成功取消订单！");
                getView().finishSelf();

            } else {
                Tip.showTip(context, "取消失败！");
            }
        }
        if(event.getEventType()==1068){
            if(event.getEventMsg().contains("success")){
                //支付成功后刷新订单信息
                getView().refreshData();
                Tip.showTip(context, "支付成功！");
            }
            else {
                Tip.showTip(context, "支付失败！");
            }
        }
        if(event.getEventType()==1081){
            Log.e("订单信息>>>>>", event.getEventMsg());
            if(event.getEventMsg().contains("success")){
                Tip.showTip(context,"确认收货成功！");
                getView().finishSelf();
            }
            else {
                Tip.showTip(context,"确认收货失败！");
            }
        }
    }

}
