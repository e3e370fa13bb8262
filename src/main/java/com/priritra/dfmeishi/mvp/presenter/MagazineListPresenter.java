/*
 * Lists one yearly volume's magazines from either of two endpoints and places Alipay or WeChat
 * orders for that volume. getMagazineList and getMoreMagazineList send the same volume parameters
 * and both land in returnContentData, so the view knows which list answered only by what it asked
 * for last. Failures go to showMessage.
 */
package com.priritra.dfmeishi.mvp.presenter;

import com.priritra.dfmeishi.bean.MagazineAliPayBean;
import com.priritra.dfmeishi.bean.MagazineMoreBean;
import com.priritra.dfmeishi.bean.WechatOrderResultBean;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.lib_net.model.HttpParams;
import com.priritra.dfmeishi.mvp.view.MagazineListView;

/**
 * The magazines of one yearly volume (culinary artists, or catering managers for the "more"
 * list), and paying for the volume.
 */
public class MagazineListPresenter extends RequestPresenter<MagazineListView> {

    public MagazineListPresenter(MagazineListView view) {
        super(view);
    }

    public void getMagazineList(String classId) {
        post(EasteatConfig.MAGAZINEMORE, volume(classId), MagazineMoreBean.class, view::returnContentData);
    }

    public void getMoreMagazineList(String classId) {
        post(EasteatConfig.JINGLIRENMORE, volume(classId), MagazineMoreBean.class, view::returnContentData);
    }

    /**
     * Adds the volume's classid to tokenParams. The same class id later serves as the item id when
     * paying for the volume.
     */
    private static HttpParams volume(String classId) {
        HttpParams params = tokenParams();
        params.put("classid", classId);
        return params;
    }

    /**
     * classId stands in the id slot of MagazineRequests.alipay, so the order is for the whole
     * volume, not a single magazine.
     */
    public void createAliPayOrder(String userId, String classId, String price) {
        post(MagazineRequests.ALIPAY, MagazineRequests.alipay(userId, classId, price), MagazineAliPayBean.class,
                view::onAliPayOrder);
    }

    public void createWechatOrder(String userId, String classId, String price) {
        post(MagazineRequests.WECHAT_PAY, MagazineRequests.wechat(userId, classId, price), WechatOrderResultBean.class,
                view::onWechatOrder);
    }

    @Override
    protected void onFailure(String msg) {
        view.showMessage(msg);
    }
}
