/*
 * Checks and uploads edits to one delivery address, and deletes it, for the edit screen.
 * upLoadAddress reads every field from the view, checks them in isLegal, and sends them with the
 * stored token under tag 1022; deleteAddress sends the id under tag 1025. receiveList handles both
 * tags on the main thread and closes the screen through finishSelf on success. Without a stored
 * token neither request is sent and no tip is shown.
 */
package com.priritra.dfmeishi.module.personal;

import android.content.Context;
import android.text.TextUtils;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.address.UploadAddress;
import com.priritra.dfmeishi.mvp.personal.IEditAddressPresenter;
import com.priritra.dfmeishi.mvp.personal.IEditAddressView;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.StringUtil;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.lib_net.model.HttpParams;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * EditAddressPresenterImpl类，继承自MvpBasePresenter,实现IEditAddressPresenter接口
 *
 * @see MvpBasePresenter
 * @see IEditAddressPresenter
 */

public class EditAddressPresenterImpl extends MvpBasePresenter<IEditAddressView> implements IEditAddressPresenter {
    private Context mContext;

    public EditAddressPresenterImpl(Context context) {
        this.mContext = context;
    }

    @Override
    public void upLoadAddress() {
        if (isLegal()) {
            if (isViewAttached()) {
                // Read on each call, unlike in the list presenter, so a token stored after this
                // presenter was made is used.
                String token = SPUtil.getString(mContext, "token", "");
                if (!TextUtils.isEmpty(token)) {
                    HttpParams httpParams = new HttpParams();
                    // The id names which address is updated, location_id is the region id kept by
                    // the view, and is_default is the bean's current value after any toggles.
                    httpParams.put("id", getView().getReceiveAddressId());
                    httpParams.put("token", token);
                    httpParams.put("location_id", getView().getAddressId());
                    httpParams.put("address", getView().getReceiverAddress());
                    httpParams.put("name", getView().getReceiverName());
                    httpParams.put("phone", getView().getReceiverPhone());
                    httpParams.put("is_default", getView().getIsDefault());

                    String url = "https://api.shop.example/home/deliveraddress/update";

                    addSubscribe(RequestUtils.stringRequest(url, null, httpParams, 1022));
                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveList(MessageEvent messageEvent) {
        if (messageEvent.getEventType() == 1022) {
            UploadAddress updateAddress = GsonUtil.getInstance().json2Bean(messageEvent.getEventMsg(), UploadAddress.class);
            // Only the exact message "update success" counts; any other reply, failure included,
            // leaves the screen open with no tip.
            if (updateAddress.getMsg().equals("update success")) {
                Tip.showTip(mContext, "收货地址更新成功！");
                getView().finishSelf();
            }
        }

        if (messageEvent.getEventType() == 1025) {
            UploadAddress deletAddress = GsonUtil.getInstance().json2Bean(messageEvent.getEventMsg(), UploadAddress.class);
            // Delete success is a substring test, so any message containing "success" closes the
            // screen.
            if (deletAddress.getMsg().contains("success")) {
                Tip.showTip(mContext, "删除成功！");
                getView().finishSelf();
            } else {
                Tip.showTip(mContext, "删除失败！");
            }
        }

    }

    @Override
    public void deleteAddress(String addressId) {

        if (isViewAttached()) {
            String token = SPUtil.getString(mContext, "token", "");
            if (!TextUtils.isEmpty(token)) {
                HttpParams httpParams = new HttpParams();
                httpParams.put("token", token);
                httpParams.put("id", addressId);
                String url = "https://api.shop.example/home/deliveraddress/delete";
                // Tag 1025 keeps this reply apart from the list screen's 1024 delete, which the
                // other presenter handles.
                addSubscribe(RequestUtils.stringRequest(url, null, httpParams, 1025));
            }
        }
    }

    /**
     * 上传数据之前检查用户填写的各个属性是否完整合法
     */
    private boolean isLegal() {
        // Checks run in order and stop at the first failure, showing only that tip; for example, a
        // filled name with an empty phone shows the phone-missing tip and never reaches the
        // mobile-format check.
        if (TextUtils.isEmpty(getView().getReceiverName())) {
            Tip.showTip(mContext, "请填写收货人姓名");
            return false;
        }
        if (TextUtils.isEmpty(getView().getReceiverPhone())) {
            Tip.showTip(mContext, "请填写收货人电话");
            return false;
        }
        // A non-empty trimmed phone must also pass StringUtil.isMobile.
        if (!StringUtil.isMobile(getView().getReceiverPhone())) {
            Tip.showTip(mContext, "请输入正确的手机号码！");
            return false;
        }
        // The region id comes from the stored location or the picked county, so this fails only if
        // neither gave a value.
        if (TextUtils.isEmpty(getView().getAddressId())) {
            Tip.showTip(mContext, "请选择所在地区！");
            return false;
        }
        if (TextUtils.isEmpty(getView().getReceiverAddress())) {
            Tip.showTip(mContext, "请填写详细地址！");
            return false;
        }

        return true;
    }
}
