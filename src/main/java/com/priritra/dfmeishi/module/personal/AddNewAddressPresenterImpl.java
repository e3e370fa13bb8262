/*
 * Presenter for the add-address screen. It checks the view's fields and builds a form of location,
 * address, name, phone, default flag and stored token. It sends that form as a string request
 * tagged 1004. MessageEvent objects are handled on the main thread, but only those carrying that
 * tag; a reply containing "success" shows a tip and tells the view to close. The token is read
 * once from shared preferences when the presenter is built.
 */
package com.priritra.dfmeishi.module.personal;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.mvp.personal.IAddNewAddressPresenter;
import com.priritra.dfmeishi.mvp.personal.IAddNewAddressView;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.StringUtil;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.lib_net.model.HttpParams;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddNewAddressPresenterImpl extends MvpBasePresenter<IAddNewAddressView> implements IAddNewAddressPresenter {
    private String token;
    private Context mContext;

    public AddNewAddressPresenterImpl(Context mContext) {
        // Read once here, so a token stored after construction is not picked up; a missing token
        // becomes the empty string.
        this.token = SPUtil.getString(mContext, "token", "");
        this.mContext = mContext;
    }

    @Override
    public void addNewAddress(String url) {
        // Validation runs before the attach check and calls getView directly, so the view must be
        // attached whenever this is called.
        if (!confirmData()) return;
        if (isViewAttached()) {
            HttpParams httpParams = new HttpParams();
            httpParams.put("location_id", getView().getLocationId());
            httpParams.put("address", getView().getAddress());
            httpParams.put("name", getView().getName());
            httpParams.put("phone", getView().getPhone());
            httpParams.put("is_default", getView().getIsDefault());
            httpParams.put("token", token);
            Log.d("asddadsaafasfa", getView().getLocationId() + "下一个" + getView().getAddress() + "下一个" + getView().getName() + "下一个" + getView().getPhone() + "下一个" + getView().getIsDefault());
            // The 1004 tag is what receiveData matches to recognise replies to this request.
            addSubscribe(RequestUtils.stringRequest(url, null, httpParams, 1004));
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveData(MessageEvent messageEvent) {
        if (messageEvent.getEventType() == 1004) {
            // Success is judged by a substring match on the raw reply text, not by parsing it; any
            // reply without "success" counts as failure.
            if (messageEvent.getEventMsg().contains("success")) {
                Tip.showTip(mContext, "添加成功！");
                getView().addComplete();
            } else {
                Tip.showTip(mContext, "添加失败！");
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure, so each attempt shows one tip only. The
     * order is name, phone present, phone format via StringUtil.isMobile, area picked, then
     * detailed address. It returns true only when all pass.
     */
    private boolean confirmData() {
        if (TextUtils.isEmpty(getView().getName())) {
            Tip.showTip(mContext, "收货人不能为空!");
        } else if (TextUtils.isEmpty(getView().getPhone())) {
            Tip.showTip(mContext, "手机号码不能为空!");
        } else if (!StringUtil.isMobile(getView().getPhone())) {
            Tip.showTip(mContext, "非法的手机号码！");
        } else if (TextUtils.isEmpty(getView().getLocationId())) {
            Tip.showTip(mContext, "所在地区不能为空！");
        } else if (TextUtils.isEmpty(getView().getAddress())) {
            Tip.showTip(mContext, "详细地址不能为空！");
        } else {
            return true;
        }
        return false;
    }
}
