/*
 * Declares the requests an artist screen can make of its presenter; each result comes back through
 * the matching IArtistView callback rather than a return value.
 */
package com.priritra.dfmeishi.module.home.ceshi.artistmap;

import com.priritra.dfmeishi.support.MvpPresenter;

public interface IArtistPresenter  extends MvpPresenter<IArtistView> {
    void getartistparameter(String page, String areaid);
    void getsaucemeter(String page, String areaid);
    void getmagazineordermeter(String id, String userid, String token);
    //微信支付下订单
    void getMagazineWeachtInfo(String magazineId, String userId, String total_fee);
    //微信验证支付
    void checkPayStauts(String orderNo, int type);
    //阿里支付下订单
    void getMagazineAIliInfo(String magazineId, String userId, String total_amount);
}
