/*
 * Builds Alipay and WeChat payment orders for top-ups, shop orders, magazine purchases and VIP
 * cards, and checks the status of a payment. Each request method only runs while a view is
 * attached, and sends the token from SPUtil plus its amounts through RequestUtils with a numeric
 * type tag. The EventBus subscribers below pick out replies by that same tag, parse them into
 * beans and call the matching view method on the main thread. WeChat replies are checked for code
 * 1 before parsing, while Alipay replies go to the view without a code check. The only state kept
 * is the context.
 */
package com.priritra.dfmeishi.module.mine;

import android.content.Context;
import android.util.Log;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.home.AliPayVipBean;
import com.priritra.dfmeishi.bean.home.MagazineWechatOrderResultBean;
import com.priritra.dfmeishi.bean.login.WechatOrderResultBean;
import com.priritra.dfmeishi.bean.pay.AliResult;
import com.priritra.dfmeishi.bean.MagazineAliPayBean;
import com.priritra.dfmeishi.mvp.mine.IRechargePresenter;
import com.priritra.dfmeishi.mvp.mine.IRechargeView;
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

/**
 * 充值Presenter的实现类
 */

public class RechargePresenterImpl extends MvpBasePresenter<IRechargeView> implements IRechargePresenter {
    /**
     * Used both to read the saved token through SPUtil and to show toasts from the WeChat reply
     * handlers.
     */
    private Context mContext;

    public RechargePresenterImpl(Context context) {
        this.mContext = context;
    }


    /**
     * Requests an Alipay top-up order for total_amount. The request is tagged 2024, which
     * receiveAliResult handles, so the view gets the reply as an AliResult.
     */
    @Override
    public void getAlipayInfo(String total_amount) {
        if (isViewAttached()) {
            String token = SPUtil.getString(mContext, "token", "");
            HttpParams map = new HttpParams();
            map.put("token", token);
            map.put("total_amount", total_amount);
            addSubscribe(RequestUtils.stringRequest("https://api.meals.example/home/alipay/alpay", null, map, 2024));
        }
    }

    /**
     * Follows the same reply path as getAlipayInfo (type 2024, parsed as AliResult), but also
     * sends the order type, redbean and ids, and calls a different endpoint. Because the tag is
     * shared, the two replies cannot be told apart by type.
     */
    @Override
    public void getAlipayInfos(String total_amounts, String types, String redbean, String ids) {
        if (isViewAttached()) {
            String token = SPUtil.getString(mContext, "token", "");
            HttpParams map = new HttpParams();
            map.put("token", token);
            map.put("total_amount", total_amounts);
            map.put("type", types);
            map.put("redbean", redbean);
            map.put("ids", ids);
            addSubscribe(RequestUtils.stringRequest("https://api.meals.example/home/newalipay/alpay", null, map, 2024));
        }
    }

    /**
     * WeChat counterpart of getAlipayInfos: the amount goes under total_fee rather than
     * total_amount, and type 2035 routes the reply to receiveWechatOrder.
     */
    @Override
    public void getWechatInfos(String total_feee, String types, String redbean, String ids) {
        if (isViewAttached()) {
            String token = SPUtil.getString(mContext, "token", "");
            HttpParams map = new HttpParams();
            map.put("token", token);
            map.put("type", types);
            map.put("total_fee", total_feee);
            map.put("redbean", redbean);
            map.put("ids", ids);
            Log.d("ceshishujuaa", types+"下一个"+ total_feee+"下一个"+redbean+"下一个"+ids);
            addSubscribe(RequestUtils.stringRequest("https://api.meals.example/home/wxpayshop/pays", null, map, 2035));
        }

    }
    /**
     * Plain WeChat top-up. It shares type 2035 with getWechatInfos, so both replies reach
     * getWechatOrderInfo after the same code check.
     */
    @Override
    public void getWechatInfo(String total_fee) {
        if (isViewAttached()) {
            String token = SPUtil.getString(mContext, "token", "");
            HttpParams map = new HttpParams();
            map.put("token", token);
            map.put("total_fee", total_fee);
            addSubscribe(RequestUtils.stringRequest("https://api.meals.example/home/wxpay/pays", null, map, 2035));
        }
    }


    /**
     * Queries an existing payment by its number and payment kind. Unlike the order requests it
     * sends no token, and its type 2031 reply is forwarded unparsed by receivePayResult.
     */
    @Override
    public void checkPayStauts(String pay_no, int pay_type) {
        if (isViewAttached()) {
            HttpParams map = new HttpParams();
            map.put("pay_no", pay_no);
            map.put("pay_type", pay_type);
            addSubscribe(RequestUtils.stringRequest("https://api.meals.example/home/public/paystatus", null, map, 2031));
        }
    }

    /**
     * Magazine purchase by WeChat: sends the magazine id and user id along with the token and fee.
     * The 3010 tag makes receiveWechcatOrder parse the reply as MagazineWechatOrderResultBean.
     */
    @Override
    public void getMagazineWeachtInfo(String id, String userid, String total_fee) {
        String token = SPUtil.getString(mContext, "token", "");
        if (isViewAttached()) {
            HttpParams map = new HttpParams();
            map.put("id", id);
            map.put("userid", userid);
            map.put("token", token);
            map.put("total_fee", total_fee);
            addSubscribe(RequestUtils.stringRequest("https://api.meals.example/home/wxpay/pays", null, map, 3010));
        }

    }

    /**
     * Alipay variant of the magazine purchase, tagged 3011. receiveAliResultmagazine hands the
     * parsed MagazineAliPayBean to the view without checking a code.
     */
    @Override
    public void getMagazineAIliInfo(String id, String userid, String total_amount) {
        String token = SPUtil.getString(mContext, "token", "");
        if (isViewAttached()) {
            HttpParams map = new HttpParams();
            map.put("id", id);
            map.put("userid", userid);
            map.put("token", token);
            map.put("total_amount", total_amount);
            addSubscribe(RequestUtils.stringRequest("https://api.meals.example/home/alipaymagazine/alpay", null, map, 3011));
        }

    }

    /**
     * 开通VIP
     *
     * @param userid  用户ID
     * @param vipcard 选择对应的card
     */
    @Override
    public void gethandleVIP(String userid, String vipcard) {
        String token = SPUtil.getString(mContext, "token", "");
        if (isViewAttached()) {
            HttpParams map = new HttpParams();
            map.put("vipcard", vipcard);
            map.put("userid", userid);
            map.put("token", token);
            // The amount is the fixed string "260" whatever vipcard is chosen; only vipcard and
            // userid vary between calls.
            map.put("total_amount", "260");
            addSubscribe(RequestUtils.stringRequest("https://api.meals.example/Home/alipayvip/alpay", null, map, 3015));
        }
    }

    /**
     * 开通VIP微信支付
     */
    @Override
    public void gethandleWXVIP(String userid, String vipcard, String total_fee) {
        String token = SPUtil.getString(mContext, "token", "");
        if (isViewAttached()) {
            HttpParams map = new HttpParams();
            map.put("vipcard", vipcard);
            map.put("userid", userid);
            map.put("total_fee", total_fee);
            map.put("token", token);
            // The reply is tagged 3016 and handled by receivehandleWechatOrder. Unlike
            // gethandleVIP, the fee here comes from the caller.
            addSubscribe(RequestUtils.stringRequest("https://api.meals.example/Home/Wxpay/pays", null, map, 3016));
        }
    }

    /**
     * EventBus gives every posted MessageEvent to each subscriber method below on the main thread,
     * so each one acts only on its own type and ignores the rest.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivePayResult(MessageEvent messageEvent) {
        if (messageEvent.getEventType() == 2031) {
            String result = messageEvent.getEventMsg();
            // The raw reply string is passed on as is, leaving the status check to the view.
            getView().getPayStatusResult(result);
        }
    }

    /**
     * 杂志支付宝订单信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveAliResultmagazine(MessageEvent messageEvent) {
        if (messageEvent.getEventType() == 3011) {
            String result = messageEvent.getEventMsg();
            MagazineAliPayBean magazineAliPayBean = GsonUtil.getInstance().json2Bean(result, MagazineAliPayBean.class);

            getView().getMagaziineAliOrder(magazineAliPayBean);
        }
    }

    /**
     * VIP开通支付宝支付
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveVIPAliResult(MessageEvent messageEvent) {
        if (messageEvent.getEventType() == 3015) {
            String result = messageEvent.getEventMsg();
            // No success code is checked here; any type 3015 reply is parsed and passed to
            // getHandleVIPOrder.
            AliPayVipBean aliPayBean = GsonUtil.getInstance().json2Bean(result, AliPayVipBean.class);
            getView().getHandleVIPOrder(aliPayBean);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveAliResult(MessageEvent messageEvent) {
        if (messageEvent.getEventType() == 2024) {
            String result = messageEvent.getEventMsg();
            AliResult aliResult = GsonUtil.getInstance().json2Bean(result, AliResult.class);
            getView().getAlipayOrderInfo(aliResult);

        }
    }

    /**
     * VIP开通微信支付
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivehandleWechatOrder(MessageEvent messageEvent) {
        if (messageEvent.getEventType() == 3016) {
            try {
                String result = messageEvent.getEventMsg();
                // The code field is read from the raw JSON before the Gson parse, and only code 1
                // builds the bean. For example, {"code":0} shows the failure toast, and a reply
                // with no code key makes getInt throw JSONException, which shows the same toast.
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.getInt("code");
                if (code == 1) {
                    WechatOrderResultBean magazineWechatOrderResultBean = GsonUtil.getInstance().json2Bean(result, WechatOrderResultBean.class);
                    getView().getHandleWXVIPOrder(magazineWechatOrderResultBean);
                } else {
                    Tip.showTip(mContext, "微信订单信息获取失败");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Tip.showTip(mContext, "微信订单信息获取失败");
            }

        }
    }

    /**
     * 接收微信支付信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveWechatOrder(MessageEvent messageEvent) {
        if (messageEvent.getEventType() == 2035) {
            try {
                String result = messageEvent.getEventMsg();
                // Same check as the VIP handler: code 1 passes a WechatOrderResultBean to
                // getWechatOrderInfo, while any other code or unparsable JSON only shows a toast.
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.getInt("code");
                if (code == 1) {
                    WechatOrderResultBean weachtOrderBean = GsonUtil.getInstance().json2Bean(result, WechatOrderResultBean.class);
                    getView().getWechatOrderInfo(weachtOrderBean);
                } else {
                    Tip.showTip(mContext, "微信订单信息获取失败");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Tip.showTip(mContext, "微信订单信息获取失败");
            }


        }
    }


    /**
     * 接收杂志微信支付信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveWechcatOrder(MessageEvent messageEvent) {
        if (messageEvent.getEventType() == 3010) {
            try {
                String result = messageEvent.getEventMsg();
                // Same code check, but magazine orders are parsed into their own
                // MagazineWechatOrderResultBean for getMagaziineWechatOrder.
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.getInt("code");
                if (code == 1) {
                    MagazineWechatOrderResultBean weachtOrderBean = GsonUtil.getInstance().json2Bean(result, MagazineWechatOrderResultBean.class);
                    getView().getMagaziineWechatOrder(weachtOrderBean);
                } else {
                    Tip.showTip(mContext, "微信订单信息获取失败");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Tip.showTip(mContext, "微信订单信息获取失败");
            }


        }
    }

    /**
     * Forwards the raw string of type 2030 events to getWechatResult without parsing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveWechatPay(MessageEvent messageEvent) {
        if (messageEvent.getEventType() == 2030) {
            String result = messageEvent.getEventMsg();
            getView().getWechatResult(result);
        }
    }

}
