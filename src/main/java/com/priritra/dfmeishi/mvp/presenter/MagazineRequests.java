package com.priritra.dfmeishi.mvp.presenter;

import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.lib_net.model.HttpParams;

/**
 * Addresses and parameters that the magazine and e-book screens share: details, collecting,
 * free/member orders and the two payments (Alipay order string, WeChat pay request).
 */
final class MagazineRequests {

    /** label of a magazine or e-book in the shared collect call */
    static final String MAGAZINE_LABEL = "6";

    static final String DETAIL = EasteatConfig.MAGAZINEDETAILLIST;
    static final String BAOKUAN_DETAIL = EasteatConfig.SERVERURL + "home/artist/baokuan_detail";
    static final String CANYINREN_DETAIL = EasteatConfig.CANYINRENDETAIL;
    static final String ORDER = EasteatConfig.SERVERURL + "home/artist/buy";
    static final String COLLECT = EasteatConfig.COMMEN_COLLECTT;
    static final String ALIPAY = EasteatConfig.Mnage_PAY_ALIPPAY;
    static final String WECHAT_PAY = EasteatConfig.MINE_PAY_WECHATPAY;
    static final String BANNER = EasteatConfig.ADVERT_LIST;

    private MagazineRequests() {
    }

    static HttpParams detail(String magazineId, String token) {
        HttpParams params = new HttpParams();
        params.put("id", magazineId);
        params.put("token", token);
        return params;
    }

    static HttpParams byId(String id) {
        return detail(id, RequestPresenter.token());
    }

    static HttpParams collect(String label, String typeId) {
        HttpParams params = RequestPresenter.tokenParams();
        params.put("label", label);
        params.put("type_id", typeId);
        return params;
    }

    /**
     * id: the magazine (or the yearly volume's class id); amount in yuan.
     */
    static HttpParams alipay(String userId, String id, String amount) {
        HttpParams params = RequestPresenter.tokenParams();
        params.put("id", id);
        params.put("userid", userId);
        params.put("total_amount", amount);
        return params;
    }

    static HttpParams wechat(String userId, String id, String amount) {
        HttpParams params = RequestPresenter.tokenParams();
        params.put("id", id);
        params.put("userid", userId);
        params.put("total_fee", amount);
        return params;
    }

    /**
     * The banner pictures of one place in the app (label), six at most.
     */
    static HttpParams banner(String label) {
        HttpParams params = new HttpParams();
        params.put("label", label);
        params.put("num", EasteatConfig.BANNER_NUM_6);
        return params;
    }
}
