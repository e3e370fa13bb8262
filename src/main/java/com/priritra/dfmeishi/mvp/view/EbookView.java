/*
 * Callbacks for the e-book list screen. The home data and the further magazine list arrive in
 * different beans and the banner in its own. The Alipay and WeChat order payloads and showMessage
 * complete the set.
 */
package com.priritra.dfmeishi.mvp.view;

import com.priritra.dfmeishi.base.BaseView;
import com.priritra.dfmeishi.bean.CaseBannerBean;
import com.priritra.dfmeishi.bean.HomeNewRedBookBean;
import com.priritra.dfmeishi.bean.MagazineAliPayBean;
import com.priritra.dfmeishi.bean.MagazineMoreBean;
import com.priritra.dfmeishi.bean.WechatOrderResultBean;

/**
 * What EbookPresenter hands back to its screen, EBookListActivity.
 */
public interface EbookView extends BaseView {

    void showHomeData(HomeNewRedBookBean companyInfoBean);

    void showMagazineList(MagazineMoreBean companyInfoBean);

    void showMessage(String message);

    void showBanner(CaseBannerBean caseBannerBean);

    void showAliPayOrder(MagazineAliPayBean aliPayBean);

    void showWechatOrder(WechatOrderResultBean bean);
}
