/*
 * Each method is one request whose reply goes to its own view callback. The volume list sends only
 * the token params, while the banner and both payment orders take their URLs and params from
 * MagazineRequests, which BookCataloguePresenter uses too.
 */
package com.priritra.dfmeishi.mvp.presenter;

import com.priritra.dfmeishi.bean.CaseBannerBean;
import com.priritra.dfmeishi.bean.HomeNewRedBookBean;
import com.priritra.dfmeishi.bean.MagazineAliPayBean;
import com.priritra.dfmeishi.bean.WechatOrderResultBean;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.mvp.view.AnnualJournalView;

/**
 * The yearly volumes of the electronic journal, the screen's banner, and paying for a volume.
 */
public class AnnualJournalPresenter extends RequestPresenter<AnnualJournalView> {

    public AnnualJournalPresenter(AnnualJournalView view) {
        super(view);
    }

    public void loadData() {
        post(EasteatConfig.NEWREDBOOK, tokenParams(), HomeNewRedBookBean.class, view::showEbookList);
    }

    public void loadBanner(String label) {
        post(MagazineRequests.BANNER, MagazineRequests.banner(label), CaseBannerBean.class, view::showBanner);
    }

    /**
     * The caller passes userId here. Both orders take user, class and price in that order, whereas
     * BookCataloguePresenter's WeChat order takes the price first.
     */
    public void createAlipayOrder(String userId, String classId, String price) {
        post(MagazineRequests.ALIPAY, MagazineRequests.alipay(userId, classId, price), MagazineAliPayBean.class,
                view::onAliPayOrderResult);
    }

    public void createWechatOrder(String userId, String classId, String price) {
        post(MagazineRequests.WECHAT_PAY, MagazineRequests.wechat(userId, classId, price), WechatOrderResultBean.class,
                view::onWechatOrderResult);
    }

    @Override
    protected void onFailure(String msg) {
        view.showMessage(msg);
    }
}
