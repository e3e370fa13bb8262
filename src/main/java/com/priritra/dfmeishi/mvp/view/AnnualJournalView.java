/*
 * Callbacks for the annual electronic journal screen: the e-book list and banner to display, the
 * WeChat and Alipay order results, and showMessage for text. Each method gets its parsed response
 * bean.
 */
package com.priritra.dfmeishi.mvp.view;

import com.priritra.dfmeishi.base.BaseView;
import com.priritra.dfmeishi.bean.CaseBannerBean;
import com.priritra.dfmeishi.bean.HomeNewRedBookBean;
import com.priritra.dfmeishi.bean.MagazineAliPayBean;
import com.priritra.dfmeishi.bean.WechatOrderResultBean;

/**
 * What AnnualJournalPresenter hands back to its screen, AnnualElectronicJournalActivity.
 */
public interface AnnualJournalView extends BaseView {

    void showMessage(String msg);

    void onWechatOrderResult(WechatOrderResultBean wechatOrderResultBean);

    void onAliPayOrderResult(MagazineAliPayBean magazineAliPayBean);

    void showEbookList(HomeNewRedBookBean redBookBean);

    void showBanner(CaseBannerBean bannerBean);
}
