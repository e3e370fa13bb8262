/*
 * Callbacks for the e-book details screen. Two detail callbacks take different beans,
 * ArtistDetailBean and CanYinRenDetailBean. The rest carry the order result, the Alipay and WeChat
 * order payloads, the collect result, and showMessage for text.
 */
package com.priritra.dfmeishi.mvp.view;

import com.priritra.dfmeishi.base.BaseView;
import com.priritra.dfmeishi.bean.ArtistDetailBean;
import com.priritra.dfmeishi.bean.CanYinRenDetailBean;
import com.priritra.dfmeishi.bean.DetailsDianBean;
import com.priritra.dfmeishi.bean.MagazineAliPayBean;
import com.priritra.dfmeishi.bean.MagazineWechatOrderResultBean;
import com.priritra.dfmeishi.bean.home.MagazineOrderBean;

/**
 * What EbookDetailsPresenter hands back to its screen, EbookDetailsActivity.
 */
public interface EbookDetailsView extends BaseView {

    void showArtistDetail(ArtistDetailBean bean);

    void showCanYinRenDetail(CanYinRenDetailBean bean);

    void showOrderResult(MagazineOrderBean bean);

    void showMessage(String msg);

    void showAliPayOrder(MagazineAliPayBean aliPayBean);

    void showWechatOrder(MagazineWechatOrderResultBean bean);

    void showCollectResult(DetailsDianBean bean);
}
