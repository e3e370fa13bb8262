/*
 * Each method posts one magazine request built by MagazineRequests and hands the parsed reply to a
 * BookCatalogueView callback. Catalogue, collect and order need only the magazine id. The two
 * payment orders add the current user from the inherited userId() and the price.
 */
package com.priritra.dfmeishi.mvp.presenter;

import com.priritra.dfmeishi.bean.ArtistDetailBean;
import com.priritra.dfmeishi.bean.DetailsDianBean;
import com.priritra.dfmeishi.bean.MagazineAliPayBean;
import com.priritra.dfmeishi.bean.MagazineWechatOrderResultBean;
import com.priritra.dfmeishi.bean.home.MagazineOrderBean;
import com.priritra.dfmeishi.mvp.view.BookCatalogueView;

/**
 * A magazine's catalogue (best-selling e-books have their own), collecting it, the free or member
 * order, and the two payments.
 */
public class BookCataloguePresenter extends RequestPresenter<BookCatalogueView> {

    public BookCataloguePresenter(BookCatalogueView view) {
        super(view);
    }

    public void requestCatalogue(String magazineId) {
        post(MagazineRequests.DETAIL, MagazineRequests.byId(magazineId), ArtistDetailBean.class, view::onCatalogueLoaded);
    }

    /**
     * This differs from requestCatalogue only in the URL. Both parse into ArtistDetailBean and
     * reach onCatalogueLoaded, so the screen cannot tell them apart by the callback.
     */
    public void requestOtherCatalogue(String magazineId) {
        post(MagazineRequests.BAOKUAN_DETAIL, MagazineRequests.byId(magazineId), ArtistDetailBean.class,
                view::onCatalogueLoaded);
    }

    public void requestCollect(String magazineId) {
        post(MagazineRequests.COLLECT, MagazineRequests.collect(MagazineRequests.MAGAZINE_LABEL, magazineId),
                DetailsDianBean.class, view::onCollectResult);
    }

    public void requestOrder(String magazineId) {
        post(MagazineRequests.ORDER, MagazineRequests.byId(magazineId), MagazineOrderBean.class, view::onOrderResult);
    }

    public void requestAliPayOrder(String magazineId, String price) {
        post(MagazineRequests.ALIPAY, MagazineRequests.alipay(userId(), magazineId, price), MagazineAliPayBean.class,
                view::onAliPayOrder);
    }

    /**
     * The price is the first parameter here, unlike requestAliPayOrder, yet
     * MagazineRequests.wechat still receives user, id and price in that order.
     */
    public void requestWechatOrder(String price, String magazineId) {
        post(MagazineRequests.WECHAT_PAY, MagazineRequests.wechat(userId(), magazineId, price),
                MagazineWechatOrderResultBean.class, view::onWechatOrder);
    }

    @Override
    protected void onFailure(String msg) {
        view.showMessage(msg);
    }
}
