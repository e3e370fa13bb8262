/*
 * Loads one e-book through MagazineRequests, then lets the user collect it, place a free or member
 * order, or request an Alipay or WeChat payment order. The two detail methods share one parameter
 * builder but differ in endpoint, bean type and callback. The payment requests take the user id
 * from userId() rather than from the caller. Each result goes to its own view callback, and every
 * failure goes to showMessage.
 */
package com.priritra.dfmeishi.mvp.presenter;

import com.priritra.dfmeishi.bean.ArtistDetailBean;
import com.priritra.dfmeishi.bean.CanYinRenDetailBean;
import com.priritra.dfmeishi.bean.DetailsDianBean;
import com.priritra.dfmeishi.bean.MagazineAliPayBean;
import com.priritra.dfmeishi.bean.MagazineWechatOrderResultBean;
import com.priritra.dfmeishi.bean.home.MagazineOrderBean;
import com.priritra.dfmeishi.mvp.view.EbookDetailsView;

/**
 * An e-book's details (the "must-read for caterers" books have their own), collecting it, the free
 * or member order, and the two payments.
 */
public class EbookDetailsPresenter extends RequestPresenter<EbookDetailsView> {

    public EbookDetailsPresenter(EbookDetailsView view) {
        super(view);
    }

    public void getDetail(String magazineId, String token) {
        post(MagazineRequests.DETAIL, MagazineRequests.detail(magazineId, token), ArtistDetailBean.class,
                view::showArtistDetail);
    }

    /**
     * Same parameters as getDetail, but a different endpoint and bean, with the result delivered
     * to showCanYinRenDetail.
     */
    public void getDetailByType(String magazineId, String token) {
        post(MagazineRequests.CANYINREN_DETAIL, MagazineRequests.detail(magazineId, token), CanYinRenDetailBean.class,
                view::showCanYinRenDetail);
    }

    public void collectMagazine(String magazineId) {
        // Collecting always uses MAGAZINE_LABEL with the magazine id.
        post(MagazineRequests.COLLECT, MagazineRequests.collect(MagazineRequests.MAGAZINE_LABEL, magazineId),
                DetailsDianBean.class, view::showCollectResult);
    }

    public void orderMagazine(String magazineId) {
        // Sends only the id from MagazineRequests.byId, with no price, unlike the two payment
        // requests.
        post(MagazineRequests.ORDER, MagazineRequests.byId(magazineId), MagazineOrderBean.class, view::showOrderResult);
    }

    public void getAliPayOrder(String magazineId, String price) {
        // Argument order differs: this method takes magazineId then price, while getWechatOrder
        // takes price then magazineId.
        post(MagazineRequests.ALIPAY, MagazineRequests.alipay(userId(), magazineId, price), MagazineAliPayBean.class,
                view::showAliPayOrder);
    }

    public void getWechatOrder(String price, String magazineId) {
        post(MagazineRequests.WECHAT_PAY, MagazineRequests.wechat(userId(), magazineId, price),
                MagazineWechatOrderResultBean.class, view::showWechatOrder);
    }

    @Override
    protected void onFailure(String msg) {
        view.showMessage(msg);
    }
}
