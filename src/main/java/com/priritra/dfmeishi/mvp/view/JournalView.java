/*
 * Callbacks for the electronic journal screen: the journal list, the banner, the WeChat and Alipay
 * order results, and showMessage for text. Each receives its parsed bean.
 */
package com.priritra.dfmeishi.mvp.view;

import com.priritra.dfmeishi.base.BaseView;
import com.priritra.dfmeishi.bean.CaseBannerBean;
import com.priritra.dfmeishi.bean.JournalBean;
import com.priritra.dfmeishi.bean.MagazineAliPayBean;
import com.priritra.dfmeishi.bean.WechatOrderResultBean;

/**
 * What JournalPresenter hands back to its screen, ElectronicJournalActivity.
 */
public interface JournalView extends BaseView {

    void showJournal(JournalBean bean);

    void showMessage(String message);

    void onWechatOrderResult(WechatOrderResultBean bean);

    void onAliPayOrderResult(MagazineAliPayBean bean);

    void showBanner(CaseBannerBean bean);
}
