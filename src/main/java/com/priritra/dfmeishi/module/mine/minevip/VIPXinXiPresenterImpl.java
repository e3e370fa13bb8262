/*
 * Sends member-info and payment requests, then routes each reply back to the attached view. Every
 * request goes through RequestUtils.stringRequest with an integer tag, and its reply arrives later
 * as a MessageEvent carrying that tag. recevieNewsData runs on the main thread and switches on the
 * tag to parse the reply and call the matching view method. The pairs are 3030 for member info,
 * 2031 for pay status, 3015 and 3016 for the two VIP orders, and 2030, which is handled here but
 * not sent by any method in this class.
 */
package com.priritra.dfmeishi.module.mine.minevip;

import android.content.Context;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.home.AliPayVipBean;
import com.priritra.dfmeishi.bean.login.WechatOrderResultBean;
import com.priritra.dfmeishi.bean.mine.VIPXinXiBean;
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

public class VIPXinXiPresenterImpl extends MvpBasePresenter<IVIPXinXiView> implements IVIPXinXiPresenter {
    /**
     * Used to read the stored token and to show failure tips.
     */
    private Context mContext;


    public VIPXinXiPresenterImpl(Context context) {
        mContext = context;
    }


    @Override
    public void setvipxinxi(String token) {
        HttpParams params = new HttpParams();
        params.put("token",token);
        // Tag 3030 sends the reply to setvipxinxiData in recevieNewsData.
        addSubscribe(RequestUtils.stringRequest("https://app-server.example/home/member/info",null,params,3030));

    }

    @Override
    public void checkPayStauts(String pay_no, int pay_type) {
        // With no view attached, nothing is sent, so no reply will need a view.
        if (!isViewAttached()) return;
        HttpParams params = new HttpParams();
        params.put("pay_no", pay_no);
        params.put("pay_type", pay_type);
        addSubscribe(RequestUtils.stringRequest("https://app-server.example/home/public/paystatus", null, params, 2031));
    }

    @Override
    public void gethandleVIP(String userid, String vipcard) {

        // The token comes from shared preferences and is an empty string if none is stored.
        String token = SPUtil.getString(mContext, "token", "");
        if (!isViewAttached()) return;
        HttpParams params = new HttpParams();
        params.put("vipcard", vipcard);
        params.put("userid", userid);
        params.put("token", token);
        // The amount is fixed at "260" here and does not depend on vipcard.
        params.put("total_amount", "260");
        addSubscribe(RequestUtils.stringRequest("https://app-server.example/Home/alipayvip/alpay", null, params, 3015));

    }

    @Override
    public void gethandleWXVIP(String userid, String vipcard, String total_fee) {

        if (!isViewAttached()) return;
        String token = SPUtil.getString(mContext, "token", "");
        HttpParams params = new HttpParams();
        params.put("vipcard", vipcard);
        params.put("userid", userid);
        // Unlike gethandleVIP, the amount comes from the caller as a string.
        params.put("total_fee", total_fee);
        params.put("token", token);
        addSubscribe(RequestUtils.stringRequest("https://app-server.example/Home/Wxpay/pays", null, params, 3016));
    }

    /**
     * Runs on the main thread, so the view methods it calls can update the UI.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recevieNewsData(MessageEvent messageEvent) {
        // The event type is the tag passed to stringRequest. Events of any other type are ignored.
        switch (messageEvent.getEventType()) {
            case 3030:
                getView().setvipxinxiData(GsonUtil.getInstance().json2Bean(messageEvent.getEventMsg(), VIPXinXiBean.class));
                break;
            case 3016:
                try {
                    JSONObject jsonOBJ = new JSONObject(messageEvent.getEventMsg());
                    // getInt throws JSONException if code is missing or is not a number. The catch
                    // below shows the same tip as a nonzero code.
                    int code = jsonOBJ.getInt("code");
                    // Only code 1 is parsed into WechatOrderResultBean; any other code shows a
                    // tip.
                    if (code == 1) {
                        getView().getHandleWXVIPOrder(GsonUtil.getInstance().json2Bean(messageEvent.getEventMsg(), WechatOrderResultBean.class));
                    } else {
                        Tip.showTip(mContext, "微信订单信息获取失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Tip.showTip(mContext, "微信订单信息获取失败");
                }
                break;
            case 3015:
                // The 3015 reply is parsed without checking a code field.
                getView().getHandleVIPOrder(GsonUtil.getInstance().json2Bean(messageEvent.getEventMsg(), AliPayVipBean.class));
                break;
            case 2030:
                getView().getWechatResult(messageEvent.getEventMsg());
                break;
            case 2031:
                // The raw reply text goes to the view unparsed.
                getView().getPayStatusResult(messageEvent.getEventMsg());
                break;


        }
    }
}
