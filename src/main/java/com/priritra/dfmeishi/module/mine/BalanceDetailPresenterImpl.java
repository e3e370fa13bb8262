/*
 * Requests pages of the balance history from the home/mybalance/blist endpoint in three forms: all
 * entries, label "1" and label "2". Each reply goes to the matching setter of the attached
 * IBalanceDetailView. Each request method reads the stored user_id afresh, builds the same params
 * apart from label, and tags the request with its own number. receiveShopCarBean, an EventBus
 * subscriber run on the main thread, uses that number to route a MessageEvent back to setAllList,
 * setReceiveList or setPayList. Nothing is sent, and the view gets no callback, while no view is
 * attached or no user_id is stored.
 */
package com.priritra.dfmeishi.module.mine;

import android.content.Context;
import android.text.TextUtils;

import com.priritra.dfmeishi.bean.BaseBean;
import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.mine.balance.BalanceBean;
import com.priritra.dfmeishi.mvp.mine.IBalanceDetailPresenter;
import com.priritra.dfmeishi.mvp.mine.IBalanceDetailView;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.lib_net.model.HttpParams;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BalanceDetailPresenterImpl extends MvpBasePresenter<IBalanceDetailView> implements IBalanceDetailPresenter {

    private String user_id;

    private Context context;

    public BalanceDetailPresenterImpl(Context context) {
        this.context = context;
    }

    /**
     * Omits label, so the reply is the unfiltered list. num fixes the page size at 10, and offset
     * comes from the caller, for example 0, 10 and 20 for the first three pages. The 1061 passed
     * last is the number receiveShopCarBean checks to send the reply to setAllList.
     */
    @Override
    public void getAllList(int offset) {
        if (!isViewAttached()) {
            return;
        }
        user_id = SPUtil.getString(context, "user_id", "");
        if (TextUtils.isEmpty(user_id)) {
            return;
        }
        HttpParams params = new HttpParams();
        params.put("user_id", user_id);
        params.put("num", "10");
        params.put("offset", offset);
        String serverUrl = "https://api.example/";
        addSubscribe(RequestUtils.stringRequest(serverUrl + "home/mybalance/blist", null, params, 1061));
    }

    /**
     * Same request as getAllList but with label "1" and tag 1062, which routes the reply to
     * setReceiveList.
     */
    @Override
    public void getReceiveList(int offset) {
        if (!isViewAttached()) {
            return;
        }
        user_id = SPUtil.getString(context, "user_id", "");
        if (TextUtils.isEmpty(user_id)) {
            return;
        }
        HttpParams params = new HttpParams();
        params.put("user_id", user_id);
        params.put("label", "1");
        params.put("num", "10");
        params.put("offset", offset);
        String serverUrl = "https://api.example/";
        addSubscribe(RequestUtils.stringRequest(serverUrl + "home/mybalance/blist", null, params, 1062));
    }

    /**
     * Same request with label "2" and tag 1063, so the reply ends up in setPayList.
     */
    @Override
    public void getPayList(int offset) {
        if (!isViewAttached()) {
            return;
        }
        user_id = SPUtil.getString(context, "user_id", "");
        if (TextUtils.isEmpty(user_id)) {
            return;
        }
        HttpParams params = new HttpParams();
        params.put("user_id", user_id);
        params.put("label", "2");
        params.put("num", "10");
        params.put("offset", offset);
        String serverUrl = "https://api.example/";
        addSubscribe(RequestUtils.stringRequest(serverUrl + "home/mybalance/blist", null, params, 1063));
    }

    /**
     * Each matching reply is parsed into BalanceBean and handed on whatever code it carries;
     * events with any other type are ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveShopCarBean(MessageEvent messageEvent) { // 结果回调

        if (messageEvent.getEventType() == 1061) {
            BaseBean commitDoorBean = GsonUtil.getInstance().json2Bean(messageEvent.getEventMsg(), BaseBean.class);
            getView().setAllList(GsonUtil.getInstance().json2Bean(messageEvent.getEventMsg(), BalanceBean.class));
        }
        if (messageEvent.getEventType() == 1062) {
            BaseBean commitDoorBean = GsonUtil.getInstance().json2Bean(messageEvent.getEventMsg(), BaseBean.class);
            getView().setReceiveList(GsonUtil.getInstance().json2Bean(messageEvent.getEventMsg(), BalanceBean.class));
        }
        if (messageEvent.getEventType() == 1063) {
            BaseBean commitDoorBean = GsonUtil.getInstance().json2Bean(messageEvent.getEventMsg(), BaseBean.class);
            getView().setPayList(GsonUtil.getInstance().json2Bean(messageEvent.getEventMsg(), BalanceBean.class));
        }
    }
}
