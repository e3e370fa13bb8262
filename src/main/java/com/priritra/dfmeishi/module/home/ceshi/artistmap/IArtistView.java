/*
 * Callbacks through which the artist presenter hands parsed replies to the screen. The artist and
 * sauce lists share ArtistDetailBean, the order and pay-order replies arrive as their own beans,
 * and the payment status comes through as its unparsed JSON string.
 */
package com.priritra.dfmeishi.module.home.ceshi.artistmap;

import com.priritra.dfmeishi.bean.home.ArtistDetailBean;
import com.priritra.dfmeishi.bean.home.MagazineOrderBean;
import com.priritra.dfmeishi.bean.home.MagazineWechatOrderResultBean;
import com.priritra.dfmeishi.bean.MagazineAliPayBean;
import com.priritra.dfmeishi.support.MvpView;

public interface IArtistView  extends MvpView {
    void setartistlist(ArtistDetailBean artistDetailBeanList);
    void setmagazineplaceanorder(MagazineOrderBean magazineOrderBean);
    void setsaucelist(ArtistDetailBean artistDetailBeans);

    void getWechatResult(String result);

    void getPayStatusResult(String result);
    //微信支付
    void getMagaziineWechatOrder(MagazineWechatOrderResultBean wechatOrder);

    void getMagaziineAliOrder(MagazineAliPayBean magazineAliPayBean);
}
