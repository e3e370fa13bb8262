/*
 * Sends the list, delete and set-default requests for the delivery address screen, tagging each
 * with its own event type, and turns the matching replies into view calls. A request is skipped
 * when no view is attached, and a login tip is shown instead when no token was stored. Replies
 * arrive as MessageEvent posts, handled on the main thread by receiveShopCarBean. That handler
 * parses the body and, on success, has the view show or reload the list.
 */
package com.priritra.dfmeishi.module.personal;

import android.content.Context;
import android.text.TextUtils;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.address.UploadAddress;
import com.priritra.dfmeishi.bean.shopping.AddressBean;
import com.priritra.dfmeishi.mvp.personal.IDeliveryAddressPresenter;
import com.priritra.dfmeishi.mvp.personal.IDeliveryAddressView;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.dfmeishi.utils.ProgressDialogUtil;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.lib_net.model.HttpParams;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 收货地址列表界面
 * <p>
 * DeliveryAddressPresenterImpl类，继承自MvpBasePresenter,实现IDeliveryAddressPresenter接口
 *
 * @see MvpBasePresenter
 * @see IDeliveryAddressPresenter
 */
public class DeliveryAddressPresenterImpl extends MvpBasePresenter<IDeliveryAddressView> implements IDeliveryAddressPresenter {
    private Context mContext;
    /**
     * Read once in the constructor, so a token stored later is not seen by this presenter
     * instance; every request method tests it.
     */
    private String token;

    public DeliveryAddressPresenterImpl(Context context) {
        mContext = context;
        token=SPUtil.getString(mContext,"token","");
    }

    @Override
    public void getDeliverAddressList() {
        if (isViewAttached()) {
            if (!TextUtils.isEmpty(token)) {
                HttpParams httpParams = new HttpParams();
                httpParams.put("token",token);
                String url = "https://api.shop.example/home/deliveraddress/list_list";
                // The tag 1021 is what receiveShopCarBean matches to route this reply to
                // setAddressList.
                addSubscribe(RequestUtils.stringRequest(url, null, httpParams, 1021));
            } else {
                Tip.showTip(mContext, "请先登录！");
            }
        }
    }

    @Override
    public void deleteAddress(String addressId) {
        if (isViewAttached()) {
            if (!TextUtils.isEmpty(token)) {
                HttpParams httpParams = new HttpParams();
                httpParams.put("token",token);
                httpParams.put("id", addressId);
                String url = "https://api.shop.example/home/deliveraddress/delete";
                // Tagged 1024 rather than the 1025 that EditAddressPresenterImpl uses for the same
                // endpoint, so each presenter only reacts to the deletes it started.
                addSubscribe(RequestUtils.stringRequest(url, null, httpParams, 1024));
            } else {
                Tip.showTip(mContext, "请先登录！");
            }
        }

    }

    @Override
    public void setDefaultAddress(String id) {
        if (isViewAttached()) {
            if (!TextUtils.isEmpty(token)) {
                HttpParams httpParams = new HttpParams();
                httpParams.put("token", token);
                httpParams.put("id", id);
                String url = "https://api.shop.example/home/deliveraddress/setDefault";

                //设置默认地址时显示dialog
                ProgressDialogUtil.showDialog(mContext);

                addSubscribe(RequestUtils.stringRequest(url, null, httpParams, 1023));
            } else {
                Tip.showTip(mContext, "请先登录！");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveShopCarBean(MessageEvent messageEvent) {
        if (messageEvent.getEventType() == 1021) {
            // The whole reply body is parsed into AddressBean, and setAddressList then chooses
            // between the list and the empty view.
            getView().setAddressList(GsonUtil.getInstance().json2Bean(messageEvent.getEventMsg(), AddressBean.class));
        }

        if (messageEvent.getEventType() == 1023) {
            //设置默认地址完成后取消dialog
            ProgressDialogUtil.cancelDialog();

            UploadAddress address = GsonUtil.getInstance().json2Bean(messageEvent.getEventMsg(), UploadAddress.class);
            // Success is a substring test on the message, not the exact match used for updates in
            // EditAddressPresenterImpl.
            if (address.getMsg().contains("success")) {
                getView().setDefaultSuccess();
            } else {
                Tip.showTip(mContext, "设置失败！");
            }
        }

        if (messageEvent.getEventType() == 1024) {
            UploadAddress deletAddress = GsonUtil.getInstance().json2Bean(messageEvent.getEventMsg(), UploadAddress.class);
            if (deletAddress.getMsg().contains("success")) {
                // On success the view fetches the list again rather than removing the row itself.
                getView().deletaAddress();
            } else {
                Tip.showTip(mContext, "删除失败！");
            }
        }
    }
}
