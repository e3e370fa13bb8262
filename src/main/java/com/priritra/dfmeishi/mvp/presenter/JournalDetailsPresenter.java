/*
 * Runs the requests of a single journal issue screen and hands each parsed reply to the matching
 * JournalDetailsView callback. getMagazineDetail and getOrder send MagazineRequests.byId, which
 * pairs the id with the current token. collect sends the shared collect call under MAGAZINE_LABEL
 * "6". Both payment methods take the user id from userId() instead of from the caller. A failed
 * request of any kind ends in a toast through onFailure.
 */
package com.priritra.dfmeishi.mvp.presenter;

import com.priritra.dfmeishi.bean.DetailsDianBean;
import com.priritra.dfmeishi.bean.JournalDetailsBean;
import com.priritra.dfmeishi.bean.MagazineAliPayBean;
import com.priritra.dfmeishi.bean.MagazineWechatOrderResultBean;
import com.priritra.dfmeishi.bean.home.MagazineOrderBean;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.mvp.view.JournalDetailsView;

/**
 * One issue of the electronic journal: its catalogue, collecting it, the free or member order, and
 * the two payments.
 */
public class JournalDetailsPresenter extends RequestPresenter<JournalDetailsView> {

    public JournalDetailsPresenter(JournalDetailsView view) {
        super(view);
    }

    public void getMagazineDetail(String magazineId) {
        post(EasteatConfig.SERVERURL + "home/artist/dianzikan_detail", MagazineRequests.byId(magazineId),
                JournalDetailsBean.class, view::showJournalDetails);
    }

    public void collect(String magazineId) {
        post(MagazineRequests.COLLECT, MagazineRequests.collect(MagazineRequests.MAGAZINE_LABEL, magazineId),
                DetailsDianBean.class, view::onCollectResult);
    }

    public void getOrder(String magazineId) {
        post(MagazineRequests.ORDER, MagazineRequests.byId(magazineId), MagazineOrderBean.class, view::onOrderResult);
    }

    /**
     * Alipay sends the amount as total_amount, while WeChat (below) sends it as total_fee. The
     * issue id goes in id either way.
     */
    public void createAlipayOrder(String magazineId, String price) {
        post(MagazineRequests.ALIPAY, MagazineRequests.alipay(userId(), magazineId, price), MagazineAliPayBean.class,
                view::onAlipayOrder);
    }

    /**
     * Here price comes before magazineId, the reverse of createAlipayOrder, so callers must keep
     * the argument order straight.
     */
    public void createWechatOrder(String price, String magazineId) {
        post(MagazineRequests.WECHAT_PAY, MagazineRequests.wechat(userId(), magazineId, price),
                MagazineWechatOrderResultBean.class, view::onWechatOrder);
    }

    @Override
    protected void onFailure(String msg) {
        view.showToast(msg);
    }
}
