/*
 * Sends the voice list and payment requests for the activity and routes the answers back to it.
 * Each request goes through RequestUtils.stringRequest with a numeric tag, and only while a view
 * is attached. The response arrives later as a MessageEvent carrying that tag, which
 * recevieNewsData matches to a view callback, parsing the JSON into beans on the way. WeChat's own
 * payment result arrives as a separate event tagged 2030 and is relayed by receiveWechatPay. Both
 * subscribers run on the main thread.
 */
package com.priritra.dfmeishi.module.mine;

import android.content.Context;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.login.WechatOrderResultBean;
import com.priritra.dfmeishi.bean.mine.VoiceCurriculumBean;
import com.priritra.dfmeishi.bean.pay.AliResult;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.lib_net.model.HttpParams;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class VoiceCurriculumListPresenterImpl extends MvpBasePresenter<VoiceListView> implements
    VoiceCurriculumPresenter {
    /**
     * Context used to read the saved token and to show toasts.
     */
    private Context mContext;

    public VoiceCurriculumListPresenterImpl(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void getVoiceListData(int start) {
        if (isViewAttached()) {
            HttpParams params = new HttpParams();
            // offset is the activity's start, and num fixes the page size at 10, the same step the
            // activity adds on load-more.
            params.put("offset", start);
            params.put("num", "10");

            addSubscribe(RequestUtils.stringRequest("https://app-server.example/home/myaskanswer/list_list",
                    null,
                    params,
                    5022));
        }
    }

    @Override
    public void getAlipayInfo(String total_amount) {
        if (isViewAttached()) {
            // The token saved in SPUtil is sent with the order. An empty string is sent when none
            // is stored.
            String token = SPUtil.getString(mContext, "token", "");
            HttpParams params = new HttpParams();
            params.put("token", token);
            params.put("total_amount", total_amount);

            addSubscribe(RequestUtils.stringRequest("https://app-server.example/home/alipay/alpay",
                    null,
                    params,
                    2040));
        }
    }

    @Override
    public void getWechatInfo(String total_fee) {
        if (isViewAttached()) {
            String token = SPUtil.getString(mContext, "token", "");
            HttpParams params = new HttpParams();
            params.put("token", token);
            params.put("total_fee", total_fee);

            addSubscribe(RequestUtils.stringRequest("https://app-server.example/home/wxpay/pays",
                    null,
                    params,
                    2035));
        }
    }

    @Override
    public void checkPayStauts(String pay_no, int mWhichPay) {
        if (isViewAttached()) {
            HttpParams params = new HttpParams();
            params.put("pay_no", pay_no);
            params.put("pay_type", mWhichPay);

            addSubscribe(RequestUtils.stringRequest("https://app-server.example/home/public/paystatus",
                    null,
                    params,
                    2031));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recevieNewsData(MessageEvent messageEvent) {
        int eventType = messageEvent.getEventType();
        switch (eventType) {
            case 5022:
                VoiceCurriculumBean mVoiceCurriculumBean = GsonUtil.getInstance().json2Bean(messageEvent.getEventMsg(),
                        VoiceCurriculumBean.class);
                getView().setPopData(mVoiceCurriculumBean);
                break;
            case 2040:
                AliResult aliResult =
                        GsonUtil.getInstance().json2Bean(messageEvent.getEventMsg(), AliResult.class);
                getView().getAlipayOrderInfo(aliResult);
                break;
            case 2035:
                // The WeChat order reaches the view only when the reply's code is 1. Another code,
                // or JSON that cannot be parsed, shows a toast here and the view receives nothing.
                try {
                    JSONObject jsonObject = new JSONObject(messageEvent.getEventMsg());
                    if (jsonObject.getInt("code") == 1) {
                        WechatOrderResultBean wechatOrderResultBean =
                                GsonUtil.getInstance().json2Bean(messageEvent.getEventMsg(),
                                        WechatOrderResultBean.class);
                        getView().getWechatOrderInfo(wechatOrderResultBean);
                    } else {
                        Tip.showTip(mContext, "微信订单信息获取失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Tip.showTip(mContext, "微信订单信息获取失败");
                }
                break;
            case 2031:
                getView().getPayStatusResult(messageEvent.getEventMsg());
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveWechatPay(MessageEvent messageEvent) {
        // Other event types that reach this method are ignored, and the code string is passed on
        // unparsed.
        if (messageEvent.getEventType() == 2030) {
            getView().getWechatResult(messageEvent.getEventMsg());
        }
    }
}
