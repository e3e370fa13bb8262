/*
 * Callbacks for a journal's details screen: the details themselves, the collect result, the order
 * result, and the Alipay and WeChat order payloads, each as its parsed bean, plus showToast for
 * text.
 */
package com.priritra.dfmeishi.mvp.view;

import com.priritra.dfmeishi.base.BaseView;
import com.priritra.dfmeishi.bean.DetailsDianBean;
import com.priritra.dfmeishi.bean.JournalDetailsBean;
import com.priritra.dfmeishi.bean.MagazineAliPayBean;
import com.priritra.dfmeishi.bean.MagazineWechatOrderResultBean;
import com.priritra.dfmeishi.bean.home.MagazineOrderBean;

/**
 * What JournalDetailsPresenter hands back to its screen, JournalDetailsActivity.
 */
public interface JournalDetailsView extends BaseView {

    void showToast(String message);

    void onCollectResult(DetailsDianBean result);

    void onAlipayOrder(MagazineAliPayBean result);

    void showJournalDetails(JournalDetailsBean result);

    void onWechatOrder(MagazineWechatOrderResultBean result);

    void onOrderResult(MagazineOrderBean result);
}
