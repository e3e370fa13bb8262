/*
 * Runs the consultation detail screen by sending three HTTP requests: the detail, the user's info
 * and the purchase. Each request goes through RequestUtils with an event-type number, and its
 * reply comes back as a MessageEvent carrying that same number. receiveData gets these events on
 * the main thread and sends each reply to its handler by that number. The only shared state is
 * userBalance, which the user-info reply fills in just before the pay dialog is shown. So
 * getUserBalance reflects the server only after getUserInfo's reply has been handled. Requests are
 * sent only while a view is attached.
 */
package com.priritra.dfmeishi.module.consultingservice.mvp;

import android.content.Context;
import android.text.TextUtils;

import com.priritra.dfmeishi.bean.ConsultingServiceBean;
import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.config.EasteatKey;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.dfmeishi.utils.JsonUtil;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.lib_net.model.HttpParams;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class ConsultingServiceDetailImpl extends MvpBasePresenter<IConsultingServiceDetailView> implements IConsultingServiceDetailPresenter {

    public Context context;

    /**
     * Stays 0 until a successful user-info reply contains a balance field, and a later reply
     * without that field leaves the old value in place.
     */
    public double userBalance = 0d;//用户余额

    public ConsultingServiceDetailImpl(Context context) {
        this.context = context;
    }

    @Override
    public void setDetaildate(String entity_id) {
        if (isViewAttached()) {
            HttpParams params = new HttpParams();

            params.put("id", entity_id);
            // The token is added only when one is stored, so the detail can be fetched without
            // being logged in; getUserInfo and pay always send it, even when it is empty.
            if (!TextUtils.isEmpty(SPUtil.getString(context, EasteatKey.USER_TOKEN, ""))) {
                params.put("token", SPUtil.getString(context, EasteatKey.USER_TOKEN, ""));
            }
            RequestUtils.stringRequest("https://app.example/home/ask/detail", null, params, 1842);
        }
    }

    @Override
    public double getUserBalance() {
        return userBalance;
    }

    @Override
    public void getUserInfo() {
        if (isViewAttached()) {
            HttpParams params = new HttpParams();
            params.put("token",SPUtil.getString(context, EasteatKey.USER_TOKEN, ""));
            RequestUtils.stringRequest("https://app.example/home/user/info", null, params, 1811);
        }
    }

    @Override
    public void pay(String entity_id) {
        if (isViewAttached()) {
            HttpParams params = new HttpParams();
            params.put("token", SPUtil.getString(context, EasteatKey.USER_TOKEN, ""));
            params.put("id", entity_id);
            RequestUtils.stringRequest("https://app.example/home/ask/buy", null, params, 1812);
        }

    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveData(MessageEvent messageEvent) {
        // The event types 1842, 1811 and 1812 must match the numbers passed to stringRequest in
        // setDetaildate, getUserInfo and pay; any other event type is ignored.
        if (1842 == messageEvent.getEventType()) {
            ConsultingServiceBean entity_hot_detail = GsonUtil.getInstance().json2Bean(messageEvent.getEventMsg(), ConsultingServiceBean.class);
            getView().getDetailDate(entity_hot_detail);
        } else if (1811 == messageEvent.getEventType()) { //获取用户信息
            onGetUserInfo(messageEvent.getEventMsg());
        }else if (1812 == messageEvent.getEventType()) {
            onBuyQuestionResp(messageEvent.getEventMsg());
        }
    }

    /**
     * 购买提问
     *
     * @param result
     */
    private void onBuyQuestionResp(String result) {
        JSONObject json = JsonUtil.transStringToJsonobject(result);
        String code = JsonUtil.getStringFromJson(json, "code");
        // Any code other than RESULT_SUCCESS, including a missing code, takes the failure branch,
        // and paySuccess is not called.
        if (EasteatKey.RESULT_SUCCESS.equals(code)) {
            Tip.showTip(context, "围观支付成功");
            getView().paySuccess();
        } else {
            Tip.showTip(context, "围观支付失败");
        }
    }

    /**
     * 获取用户信息
     *
     * @param result
     */
    private void onGetUserInfo(String result) {
        JSONObject userJson = JsonUtil.transStringToJsonobject(result);
        String code = JsonUtil.getStringFromJson(userJson, "code");
        if (EasteatKey.RESULT_SUCCESS.equals(code)) {
            String balance;
            JSONObject jsonObj = JsonUtil.getJsonObjFromJsonObj(userJson, "data");
            // If data has no balance key, the pay dialog still opens with whatever userBalance
            // already holds.
            if (jsonObj.has("balance")) {
                balance = JsonUtil.getStringFromJson(jsonObj, "balance");
                // An empty balance string becomes "0.00", so Double.valueOf yields 0.0 instead of
                // throwing NumberFormatException; a non-numeric string would still throw.
                if (TextUtils.isEmpty(balance)) {
                    balance = "0.00";
                }
                userBalance = Double.valueOf(balance);
            }
            // The dialog opens only on a success code, and the balance is already stored when it
            // does, so the view can read getUserBalance from inside showPayDialog.
            getView().showPayDialog();
        }
    }
}
