/*
 * Backs the journal year screen: a paged issue list filtered by year, the advert banner of one app
 * place, and Alipay or WeChat orders for a membership card. Each result goes to the JournalView
 * callback named in its call. A failure is shown through showMessage rather than a toast.
 */
package com.priritra.dfmeishi.mvp.presenter;

import com.priritra.dfmeishi.bean.CaseBannerBean;
import com.priritra.dfmeishi.bean.JournalBean;
import com.priritra.dfmeishi.bean.MagazineAliPayBean;
import com.priritra.dfmeishi.bean.WechatOrderResultBean;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.mvp.view.JournalView;
import com.priritra.lib_net.model.HttpParams;

/**
 * One year of the electronic journal (twelve issues a page from the given offset), the screen's
 * banner, and paying for the year's membership card.
 */
public class JournalPresenter extends RequestPresenter<JournalView> {

    public JournalPresenter(JournalView view) {
        super(view);
    }

    /**
     * publishYear goes out as classid, and each page asks for 12 rows, so the pages start at
     * offsets 0, 12, 24 and so on.
     */
    public void getJournalList(int offset, int publishYear) {
        HttpParams params = tokenParams();
        params.put("classid", publishYear);
        params.put("start", offset);
        params.put("num", 12);
        post(EasteatConfig.SERVERURL + "home/artist/dianzikan_list", params, JournalBean.class, view::showJournal);
    }

    public void getBanner(String label) {
        post(MagazineRequests.BANNER, MagazineRequests.banner(label), CaseBannerBean.class, view::showBanner);
    }

    /**
     * Unlike JournalDetailsPresenter, the caller supplies userId here, and vipCard fills the id
     * slot of MagazineRequests.alipay.
     */
    public void createAliPayOrder(String userId, String vipCard, String price) {
        post(MagazineRequests.ALIPAY, MagazineRequests.alipay(userId, vipCard, price), MagazineAliPayBean.class,
                view::onAliPayOrderResult);
    }

    public void createWechatOrder(String userId, String vipCard, String price) {
        post(MagazineRequests.WECHAT_PAY, MagazineRequests.wechat(userId, vipCard, price), WechatOrderResultBean.class,
                view::onWechatOrderResult);
    }

    @Override
    protected void onFailure(String msg) {
        view.showMessage(msg);
    }
}
