/*
 * Sends the network requests for a detail screen and turns the replies into view callbacks. Each
 * request method builds HttpParams and tags the call with an integer code through
 * RequestUtils.stringRequest. The reply comes back later as a MessageEvent carrying the same code,
 * and one of the four @Subscribe methods on the main thread matches that code. The matching method
 * parses the JSON with GsonUtil and calls the attached view. The user id and token are read from
 * SPUtil once, when the presenter is constructed, and are shared by most of the requests.
 */
package com.priritra.dfmeishi.module.ebook;

import android.content.Context;
import android.content.Intent;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.home.ArtistDetailBean;
import com.priritra.dfmeishi.bean.CanYinRenDetailBean;
import com.priritra.dfmeishi.bean.home.MagazineOrderBean;
import com.priritra.dfmeishi.bean.home.MagazineWechatOrderResultBean;
import com.priritra.dfmeishi.bean.MagazineAliPayBean;
import com.priritra.dfmeishi.module.login.LoginActivity;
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

public class CanYinRenDetailPresenterlmpl extends MvpBasePresenter<ICanYinRenDetailView> implements ICanYinRenDetailPresenter {

    private Context mContext;
    private String userid;
    private String token;


    public CanYinRenDetailPresenterlmpl(Context context) {
        this.mContext = context;
        // Both values are read once with an empty-string default. A login that happens after this
        // presenter is created is not reflected in userid or token here.
        userid = SPUtil.getString(mContext, "user_id", "");
        token = SPUtil.getString(mContext, "token", "");

    }

    @Override
    public void setCanYinRenDetailparameter(String magazine_id, String token) {
        // The token parameter shadows the field, so this request and the two list requests with
        // the same signature send the caller's token rather than the one read at construction.
        HttpParams params = new HttpParams();
        params.put("magazine_id", magazine_id);
        params.put("userid", userid);
        params.put("token", token);
        // The code 3022 is what ties this request to its reply: receiveShopCarBean handles the
        // event whose type is 3022.
        addSubscribe(RequestUtils.stringRequest("https://app.example/home/artist/canyinren_list", params, 3022));
    }

    @Override
    public void checkPayStauts(String payNo, int payType) {
        // The three payment calls are sent only while a view is attached. Otherwise they return
        // without any request and without any later callback.
        if (isViewAttached()) {
            HttpParams params = new HttpParams();
            params.put("pay_no", payNo);
            params.put("pay_type", payType);

            // This call uses the four-argument overload of stringRequest with null as the second
            // argument, unlike the list requests above.
            addSubscribe(RequestUtils.stringRequest("https://app.example/home/public/paystatus", null, params, 2031));
        }
    }

    @Override
    public void getAlipayInfo(String id, String total_amount) {
        if (isViewAttached()) {
            HttpParams params = new HttpParams();
            params.put("id", id);
            params.put("userid", userid);
            params.put("token", token);
            params.put("total_amount", total_amount);
            addSubscribe(RequestUtils.stringRequest("https://app.example/home/alipaymagazine/alpay", null, params, 2024));
        }
    }

    @Override
    public void getWechatInfo(String totalFee, String id) {
        if (isViewAttached()) {
            HttpParams params = new HttpParams();
            params.put("id", id);
            params.put("userid", userid);
            params.put("token", token);
            params.put("total_fee", totalFee);
            addSubscribe(RequestUtils.stringRequest("https://app.example/home/wxpay/pays", null, params, 2035));
        }
    }

    @Override
    public void getartistparameter(String id) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        params.put("userid", userid);
        params.put("token", token);
        addSubscribe(RequestUtils.stringRequest("https://app.example//home/artist/buy", null, params, 3009));
    }

    @Override
    public void gethonghuangDate(String magazine_id, String token) {
        HttpParams params = new HttpParams();
        params.put("magazine_id", magazine_id);
        params.put("userid", userid);
        params.put("token", token);
        addSubscribe(RequestUtils.stringRequest("https://app.example//home/artist/magazine_list", params, 3025));
    }

    @Override
    public void getjinagzhiDate(String magazine_id, String token) {
        HttpParams params = new HttpParams();
        params.put("magazine_id", magazine_id);
        params.put("userid", userid);
        params.put("token", token);
        addSubscribe(RequestUtils.stringRequest("https://app.example//home/artist/jiangzhi_list", params, 3026));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveShopCarBean(MessageEvent messageEvent) {
        if (messageEvent.getEventType() == 3022) {
            // Success is decided by a substring test on the raw reply, not by parsing a status
            // field. A reply such as {"status":"success"} is parsed into a bean. Any reply without
            // that text shows a tip and opens LoginActivity instead.
            if (messageEvent.getEventMsg().contains("success")) {
                CanYinRenDetailBean mCanyinrendetailBean = GsonUtil.getInstance().json2Bean(messageEvent.getEventMsg(), CanYinRenDetailBean.class);
                getView().setCanYinRenlist(mCanyinrendetailBean);
            } else {
                Tip.showTip(mContext, "请先登录");
                Intent intent = new Intent(mContext, LoginActivity.class);
                mContext.startActivity(intent);
            }
        } else if (messageEvent.getEventType() == 3025) {
            // Unlike 3022, the 3025 reply is parsed and passed to the view with no success check.
            ArtistDetailBean mArtistDetailBean = GsonUtil.getInstance().json2Bean(messageEvent.getEventMsg(), ArtistDetailBean.class);
            getView().sethonghuangkanBean(mArtistDetailBean);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivePayResult(MessageEvent messageEvent) {
        if (messageEvent.getEventType() == 2031) {
            // The pay-status reply reaches the view as the raw string; its parsing is left to the
            // view.
            getView().getPayStatusResult(messageEvent.getEventMsg());

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveAliResult(MessageEvent messageEvent) {
        // The three checks are separate ifs rather than else-ifs. This has no effect on behaviour
        // because an event carries exactly one type, so at most one branch runs.
        if (messageEvent.getEventType() == 2024) {
            MagazineAliPayBean mMagazineAliPayBean = GsonUtil.getInstance().json2Bean(messageEvent.getEventMsg(), MagazineAliPayBean.class);
            getView().getAlipayOrderInfo(mMagazineAliPayBean);
        }
        if (messageEvent.getEventType() == 3009) {
            MagazineOrderBean mMagazineOrderBean = GsonUtil.getInstance().json2Bean(messageEvent.getEventMsg(), MagazineOrderBean.class);
            getView().setmagazineplaceanorder(mMagazineOrderBean);
        }
        if(messageEvent.getEventType() == 3026){
            ArtistDetailBean mArtistDetailBean = GsonUtil.getInstance().json2Bean(messageEvent.getEventMsg(), ArtistDetailBean.class);
            getView().setjiangzhiBean(mArtistDetailBean);
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveWechatOrder(MessageEvent messageEvent) {
        if (messageEvent.getEventType() == 2035) {
            try {
                // The reply is first read as plain JSON so its integer code can be checked before
                // the bean is built. {"code":1,...} reaches getWechatOrderInfo, while {"code":0}
                // shows the failure tip.
                JSONObject obj = new JSONObject(messageEvent.getEventMsg());
                int result = obj.getInt("code");
                if (result == 1) {
                    MagazineWechatOrderResultBean weInfo = GsonUtil.getInstance().json2Bean(messageEvent.getEventMsg(), MagazineWechatOrderResultBean.class);
                    getView().getWechatOrderInfo(weInfo);
                } else {
                    Tip.showTip(mContext, "微信订单信息获取失败");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Tip.showTip(mContext, "微信订单信息获取失败");
            }

        }
    }
}
