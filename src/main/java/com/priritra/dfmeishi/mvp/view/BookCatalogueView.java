/*
 * Callbacks for the book catalogue screen: the catalogue itself, the collect result, the order
 * result, the Alipay and WeChat order payloads, and showMessage for text. Each receives the bean
 * parsed from its own request.
 */
package com.priritra.dfmeishi.mvp.view;

import com.priritra.dfmeishi.base.BaseView;
import com.priritra.dfmeishi.bean.ArtistDetailBean;
import com.priritra.dfmeishi.bean.DetailsDianBean;
import com.priritra.dfmeishi.bean.MagazineAliPayBean;
import com.priritra.dfmeishi.bean.MagazineWechatOrderResultBean;
import com.priritra.dfmeishi.bean.home.MagazineOrderBean;

/**
 * What BookCataloguePresenter hands back to its screen, BookCatalogueActivity.
 */
public interface BookCatalogueView extends BaseView {

    void onCatalogueLoaded(ArtistDetailBean bean);

    void showMessage(String message);

    void onCollectResult(DetailsDianBean scBean);

    void onOrderResult(MagazineOrderBean rsBean);

    void onAliPayOrder(MagazineAliPayBean rsBean);

    void onWechatOrder(MagazineWechatOrderResultBean rsBean);
}
