/*
 * Backs the order confirmation screen with three requests that carry the token: the address list,
 * order creation and payment from the balance. Each request is registered with addSubscribe and
 * tagged with its own event type. receiveShopCarBean sorts the replies by that type on the main
 * thread and hands parsed beans to the view, showing a tip instead when an order or payment reply
 * has no message. Nothing here ties the calls together; the screen decides when each one runs.
 */
package com.priritra.dfmeishi.module.shoppingcart;

import android.content.Context;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.order.CreateOrder;
import com.priritra.dfmeishi.bean.order.PayOrder;
import com.priritra.dfmeishi.bean.shopping.AddressBean;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.config.EventBusMsgType;
import com.priritra.dfmeishi.mvp.shoppingcart.IConfirmOrderPresenter;
import com.priritra.dfmeishi.mvp.shoppingcart.IConfirmOrderView;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.lib_net.model.HttpParams;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Order confirmation: the user's addresses, creating the order from the chosen goods and paying
 * the created orders from the balance. Replies come back as MessageEvents by type.
 */
public class ConfirmOrderPresenterImpl extends MvpBasePresenter<IConfirmOrderView> implements IConfirmOrderPresenter {

    /**
     * Used to read the stored token and to show tips.
     */
    private final Context context;

    public ConfirmOrderPresenterImpl(Context context) {
        this.context = context;
    }

    /**
     * Read from preferences on every request rather than kept, so a token stored after
     * construction is still used.
     */
    private String token() {
        return SPUtil.getString(context, "token", "");
    }

    @Override
    public void getLocationList() {
        if (isViewAttached()) {
            HttpParams params = new HttpParams();
            params.put("token", token());
            addSubscribe(RequestUtils.stringRequest(EasteatConfig.ADDRESS_LIST, null, params, EventBusMsgType.MSG_CONFIRM_ADDRESS));
        }
    }

    /**
     * An order of the cart lines cartId ("_id|count" entries) to the address.
     */
    @Override
    public void createOrder(String cartId, String addressId) {
        // The two overloads take their ids in opposite order, so the arguments are swapped here,
        // and this form always orders from the cart.
        createOrder(addressId, cartId, "1");
    }

    /**
     * The screens call this as (address id, goods as "_id|count" entries, is_cart): is_cart "1"
     * orders from the cart, "0" buys the goods directly.
     */
    @Override
    public void createOrder(String addressId, String goods, String isCart) {
        if (isViewAttached()) {
            // Without an address, no request is sent and the user is asked to choose one.
            if (addressId == null || addressId.length() == 0) {
                Tip.showTip(context, "请选择收货地址");
                return;
            }
            HttpParams params = new HttpParams();
            params.put("token", token());
            params.put("address_id", addressId);
            params.put("goods", goods);
            params.put("is_cart", isCart);
            addSubscribe(RequestUtils.stringRequest(EasteatConfig.CREATE_ORDER, null, params, EventBusMsgType.MSG_CREATE_ORDER));
        }
    }

    /**
     * Pays the orders (ids joined with "|") from the account balance.
     */
    @Override
    public void payOrder(String orderId) {
        if (isViewAttached()) {
            HttpParams params = new HttpParams();
            params.put("token", token());
            params.put("ids", orderId);
            addSubscribe(RequestUtils.stringRequest(EasteatConfig.PAY_ORDER, null, params, EventBusMsgType.MSG_PAY_ORDER));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveShopCarBean(MessageEvent messageEvent) {
        // While no view is attached, every reply is ignored, failures included, so no tip is
        // shown.
        if (!isViewAttached()) {
            return;
        }
        switch (messageEvent.getEventType()) {
            case EventBusMsgType.MSG_CONFIRM_ADDRESS: {
                // The address reply goes to the view as parsed, null included, without any failure
                // tip.
                AddressBean addressBean = GsonUtil.getInstance().json2Bean(messageEvent.getEventMsg(), AddressBean.class);
                getView().setReceiveAddress(addressBean);
                break;
            }
            case EventBusMsgType.MSG_CREATE_ORDER: {
                CreateOrder createOrder = GsonUtil.getInstance().json2Bean(messageEvent.getEventMsg(), CreateOrder.class);
                // An unparsable reply and a reply without a msg field both count as failure.
                if (createOrder == null || createOrder.getMsg() == null) {
                    Tip.showTip(context, "下单失败，请稍后再试");
                } else {
                    getView().setOrderResult(createOrder);
                }
                break;
            }
            case EventBusMsgType.MSG_PAY_ORDER: {
                PayOrder payOrder = GsonUtil.getInstance().json2Bean(messageEvent.getEventMsg(), PayOrder.class);
                // Payment uses the same rule: no bean or no msg means the failure tip instead of
                // the detail view.
                if (payOrder == null || payOrder.getMsg() == null) {
                    Tip.showTip(context, "支付失败");
                } else {
                    getView().showOrderDetail(payOrder);
                }
                break;
            }
            default:
                break;
        }
    }
}
