/*
 * Loads the e-book shelves: the yearly volumes with the token parameters, a banner for a
 * caller-chosen label, and either series' magazine list. It can also request an Alipay or WeChat
 * order for a volume. Both series' lists reuse MagazineMoreBean and one callback, and the payment
 * requests reuse the MagazineRequests builders shared with the details screen.
 */
package com.priritra.dfmeishi.mvp.presenter;

import com.priritra.dfmeishi.bean.CaseBannerBean;
import com.priritra.dfmeishi.bean.HomeNewRedBookBean;
import com.priritra.dfmeishi.bean.MagazineAliPayBean;
import com.priritra.dfmeishi.bean.MagazineMoreBean;
import com.priritra.dfmeishi.bean.WechatOrderResultBean;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.mvp.view.EbookView;

/**
 * The e-book shelves: the yearly volumes of the two series (culinary artists, catering managers),
 * each series' magazines, the banner of the screen, and paying for a yearly volume.
 */
public class EbookPresenter extends RequestPresenter<EbookView> {

    public EbookPresenter(EbookView view) {
        super(view);
    }

    public void requestRedBookData() {
        post(EasteatConfig.NEWREDBOOK, tokenParams(), HomeNewRedBookBean.class, view::showHomeData);
    }

    public void requestBanner(String label) {
        post(MagazineRequests.BANNER, MagazineRequests.banner(label), CaseBannerBean.class, view::showBanner);
    }

    public void requestArtistMagazines() {
        post(EasteatConfig.MAGAZINEMORE, tokenParams(), MagazineMoreBean.class, view::showMagazineList);
    }

    /**
     * Both series land in showMagazineList, so the view knows which series a result belongs to
     * only by which method it called.
     */
    public void requestManagerMagazines() {
        post(EasteatConfig.JINGLIRENMORE, tokenParams(), MagazineMoreBean.class, view::showMagazineList);
    }

    /**
     * Unlike EbookDetailsPresenter, the user id comes from the caller, and classId goes where the
     * details screen passes a magazine id.
     */
    public void requestAliPayOrder(String userId, String classId, String price) {
        post(MagazineRequests.ALIPAY, MagazineRequests.alipay(userId, classId, price), MagazineAliPayBean.class,
                view::showAliPayOrder);
    }

    public void requestWechatOrder(String userId, String classId, String price) {
        // Parses into WechatOrderResultBean, while the details screen's WeChat request uses
        // MagazineWechatOrderResultBean.
        post(MagazineRequests.WECHAT_PAY, MagazineRequests.wechat(userId, classId, price), WechatOrderResultBean.class,
                view::showWechatOrder);
    }

    @Override
    protected void onFailure(String msg) {
        view.showMessage(msg);
    }
}
