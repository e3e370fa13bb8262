/*
 * Callbacks the detail presenter uses to deliver its parsed replies on the main thread. These
 * cover the detail list, two artist lists, an order, payment status as a raw string, and the
 * Alipay and WeChat order data.
 */
package com.priritra.dfmeishi.module.ebook;

import com.priritra.dfmeishi.bean.home.ArtistDetailBean;
import com.priritra.dfmeishi.bean.CanYinRenDetailBean;
import com.priritra.dfmeishi.bean.home.MagazineOrderBean;
import com.priritra.dfmeishi.bean.home.MagazineWechatOrderResultBean;
import com.priritra.dfmeishi.bean.MagazineAliPayBean;
import com.priritra.dfmeishi.support.MvpView;

public interface ICanYinRenDetailView extends MvpView {
    void setCanYinRenlist(CanYinRenDetailBean mCanYinRenDetailBean);
    void sethonghuangkanBean(ArtistDetailBean mArtistDetailBean);
    void setmagazineplaceanorder(MagazineOrderBean mMagazineOrderBean);

    void setjiangzhiBean(ArtistDetailBean mArtistDetailBean);
    void getWechatResult(String result);
    void getPayStatusResult(String result);

    void getWechatOrderInfo(MagazineWechatOrderResultBean result);

    void getAlipayOrderInfo(MagazineAliPayBean result);
}
