package com.priritra.dfmeishi.module.shoppingcart;

import android.content.Context;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.shopping.AddressBean;
import com.priritra.dfmeishi.bean.shoppingcar.EditShoppingBean;
import com.priritra.dfmeishi.bean.shoppingcar.SelectAllBean;
import com.priritra.dfmeishi.bean.shoppingcar.ShoppingCarBean;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.config.EventBusMsgType;
import com.priritra.dfmeishi.mvp.shoppingcart.IShoppigCartView;
import com.priritra.dfmeishi.mvp.shoppingcart.IShoppingCartPresenter;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.lib_net.model.HttpParams;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The shopping cart: the cart by shop, select all / none, changing a line (count and whether it
 * is chosen; count 0 removes it) and the addresses for checkout. Every call sends the stored
 * token; replies come back as MessageEvents by type.
 */
public class ShoppingCartPresenterImpl extends MvpBasePresenter<IShoppigCartView> implements IShoppingCartPresenter {

    private final Context context;

    public ShoppingCartPresenterImpl(Context context) {
        this.context = context;
    }

    private HttpParams tokenParams() {
        HttpParams params = new HttpParams();
        params.put("token", SPUtil.getString(context, "token", ""));
        return params;
    }

    @Override
    public void getGoodsList(String uid) {
        if (isViewAttached()) {
            HttpParams params = tokenParams();
            params.put("user_id", uid);
            addSubscribe(RequestUtils.stringRequest(EasteatConfig.SHOPPING_CART, null, params, EventBusMsgType.MSG_SHOPPINGCART));
        }
    }

    /**
     * status "1" chooses every line, "2" none.
     */
    @Override
    public void selectAll(String status) {
        if (isViewAttached()) {
            HttpParams params = tokenParams();
            params.put("status", status);
            addSubscribe(RequestUtils.stringRequest(EasteatConfig.SELECT_CART, null, params, EventBusMsgType.MSG_SELECT_CART));
        }
    }

    /**
     * The cart screens call this as (cart line id, new count, chosen: "1" yes / "2" no).
     */
    @Override
    public void editGoodsCart(String cartId, String num, String cartOn) {
        if (isViewAttached()) {
            HttpParams params = tokenParams();
            params.put("id", cartId);
            params.put("num", num);
            params.put("cart_on", cartOn);
            // The cart rows take no further change until this one's answer has been shown.
            ShoppingCartFragment.isBack = false;
            addSubscribe(RequestUtils.stringRequest(EasteatConfig.EDIT_CART, null, params, EventBusMsgType.MSG_EDIT_CART));
        }
    }

    @Override
    public void getAddress() {
        if (isViewAttached()) {
            addSubscribe(RequestUtils.stringRequest(EasteatConfig.ADDRESS_LIST, null, tokenParams(), EventBusMsgType.MSG_CART_COUNT_ADDRESS));
        }
    }

    /**
     * The cart and select-all replies.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMsg(MessageEvent messageEvent) {
        if (!isViewAttached()) {
            return;
        }
        if (messageEvent.getEventType() == EventBusMsgType.MSG_SHOPPINGCART) {
            getView().setCarList(GsonUtil.getInstance().json2Bean(messageEvent.getEventMsg(), ShoppingCarBean.class));
        } else if (messageEvent.getEventType() == EventBusMsgType.MSG_SELECT_CART) {
            getView().setCartOn(GsonUtil.getInstance().json2Bean(messageEvent.getEventMsg(), SelectAllBean.class));
        }
    }

    /**
     * The line-change and address replies.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveData(MessageEvent messageEvent) {
        if (!isViewAttached()) {
            return;
        }
        if (messageEvent.getEventType() == EventBusMsgType.MSG_EDIT_CART) {
            getView().editCartList(GsonUtil.getInstance().json2Bean(messageEvent.getEventMsg(), EditShoppingBean.class));
        } else if (messageEvent.getEventType() == EventBusMsgType.MSG_CART_COUNT_ADDRESS) {
            getView().getAddress(GsonUtil.getInstance().json2Bean(messageEvent.getEventMsg(), AddressBean.class));
        }
    }
}
