/*
 * Builds form parameters for the artist, sauce, magazine-order and payment endpoints, hands each
 * request to addSubscribe, and turns the tagged replies into beans for an IArtistView. The request
 * methods and the reply handler share only mContext, which supplies the stored token and the
 * context for tips. A reply reaches a view method by its tag alone. The two pay-order methods read
 * the token themselves and send nothing unless a view is attached, while the order method takes
 * the token from its caller.
 */
package com.priritra.dfmeishi.module.home.ceshi.artistmap;

import android.content.Context;
import android.util.Log;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.home.ArtistDetailBean;
import com.priritra.dfmeishi.bean.home.MagazineOrderBean;
import com.priritra.dfmeishi.bean.home.MagazineWechatOrderResultBean;
import com.priritra.dfmeishi.bean.MagazineAliPayBean;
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
 * Sends artist and magazine requests, each tagged with a number (2031, 3006, 3009, 3010, 3011, 3019).
 * The reply comes back to receiveShopCarBean as a MessageEvent whose event type is that tag.
 */
public class ArtistPresenterlmpl extends MvpBasePresenter<IArtistView> implements IArtistPresenter {

    /**
     * Used for the SPUtil token lookup in the pay-order methods and for the failure tips in the
     * reply handler.
     */
    private Context mContext;

    public ArtistPresenterlmpl(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void getsaucemeter(String page,String areaid) {
        HttpParams params = new HttpParams();
        // The page argument is sent as magazine_id and areaid as userid; getartistparameter uses
        // the same mapping.
        params.put("magazine_id",page,new boolean[0]);
        params.put("userid",areaid,new boolean[0]);
        addSubscribe(RequestUtils.stringRequest("https://api.example//home/artist/jiangzhi_list",null,params,3019));
    }

    @Override
    public void getartistparameter(String page,String areaid) {
        HttpParams params = new HttpParams();
        params.put("magazine_id",page,new boolean[0]);
        params.put("userid",areaid,new boolean[0]);
        Log.d("magazine_id",areaid+"");
        addSubscribe(RequestUtils.stringRequest("https://api.example//home/artist/magazine_list",null,params,3006));
    }

    @Override
    public void getmagazineordermeter(String id, String userid, String token) {
        // The caller supplies the token here, and no attach check is made before sending.
        HttpParams params = new HttpParams();
        params.put("id",id,new boolean[0]);
        params.put("userid", userid,new boolean[0]);
        params.put("token",token,new boolean[0]);
        addSubscribe(RequestUtils.stringRequest("https://api.example//home/artist/buy",null,params,3009));
    }

    @Override
    public void getMagazineWeachtInfo(String magazineId, String userId,
                                      String total_fee) {
        // The token is read with "" as the default before the attach check; when no view is
        // attached, nothing is sent, so no 3010 reply follows.
        String token= SPUtil.getString(mContext,"token","");
        if (isViewAttached()){
            HttpParams params=new HttpParams();
            params.put("id",magazineId,new boolean[0]);
            params.put("userid",userId,new boolean[0]);
            params.put("token",token,new boolean[0]);
            // total_fee is forwarded as the caller's string, with no conversion or check.
            params.put("total_fee",total_fee,new boolean[0]);
            addSubscribe(RequestUtils.stringRequest("https://api.example/home/wxpay/pays",null,params,3010));
        }
    }

    @Override
    public void getMagazineAIliInfo(String magazineId, String userId,
                                    String total_amount) {
        String token= SPUtil.getString(mContext,"token","");
        if (isViewAttached()){
            HttpParams params = new HttpParams();
            params.put("id", magazineId, new boolean[0]);
            params.put("userid", userId, new boolean[0]);
            params.put("token", token, new boolean[0]);
            // total_amount is forwarded unchanged, like total_fee in the WeChat variant.
            params.put("total_amount",total_amount,new boolean[0]);
            addSubscribe(RequestUtils.stringRequest("https://api.example/home/alipaymagazine/alpay",null,params,3011));
        }

    }

    @Override
    public void checkPayStauts(String orderNo, int flag) {
        HttpParams params = new HttpParams();
        params.put("pay_no", orderNo, new boolean[0]);
        // The int flag goes out as pay_type; the reply reaches getPayStatusResult unparsed.
        params.put("pay_type", flag, new boolean[0]);
        addSubscribe(RequestUtils.stringRequest("https://api.example/home/public/paystatus", null, params, 2031));
    }

    /**
     * Delivered on the main thread, so the view calls below run on the UI thread. An event has one
     * type, so at most one branch runs, and any type other than these six is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveShopCarBean(MessageEvent messageEvent) {
        if (messageEvent.getEventType() == 3006) {
            // Tags 3006 and 3019 parse into the same ArtistDetailBean but go to different view
            // methods, so a swapped tag would fill the wrong list.
            getView().setartistlist(GsonUtil.getInstance().json2Bean(messageEvent.getEventMsg(),ArtistDetailBean.class));
        }
        if (messageEvent.getEventType() == 3009) {
            getView().setmagazineplaceanorder(GsonUtil.getInstance().json2Bean(messageEvent.getEventMsg(),MagazineOrderBean.class));
        }
        if (messageEvent.getEventType() == 3019) {
            getView().setsaucelist(GsonUtil.getInstance().json2Bean(messageEvent.getEventMsg(),ArtistDetailBean.class));
        }
        if (messageEvent.getEventType() == 3010) {
            try {
                // For example, a reply with "code" 1 is parsed into MagazineWechatOrderResultBean
                // and passed on. A reply with "code" 0 shows the tip. A body with no "code" or
                // invalid JSON throws JSONException from the constructor or getInt, and ends in
                // the same tip.
                JSONObject jsonObject=new JSONObject(messageEvent.getEventMsg());
                if (jsonObject.getInt("code")==1){
                    getView().getMagaziineWechatOrder(GsonUtil.getInstance().json2Bean(messageEvent.getEventMsg(),MagazineWechatOrderResultBean.class));
                }else {
                    Tip.showTip(mContext,"微信订单信息获取失败");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Tip.showTip(mContext,"微信订单信息获取失败");
            }
        }
        if (messageEvent.getEventType() == 2031) {
            // The status reply is handed over as a raw string; the view does any parsing.
            getView().getPayStatusResult(messageEvent.getEventMsg());
        }
        if (messageEvent.getEventType() == 3011) {
            // Unlike 3010, the Alipay reply is parsed and passed on without checking its code.
            getView().getMagaziineAliOrder(GsonUtil.getInstance().json2Bean(messageEvent.getEventMsg(),MagazineAliPayBean.class));
        }
    }
}
