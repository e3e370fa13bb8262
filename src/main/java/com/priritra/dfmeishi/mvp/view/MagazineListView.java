/*
 * Callbacks for magazine list content, message text and pay orders; WeChat and Alipay orders
 * arrive as different bean types, so each has its own callback.
 */
package com.priritra.dfmeishi.mvp.view;

import com.priritra.dfmeishi.base.BaseView;
import com.priritra.dfmeishi.bean.MagazineAliPayBean;
import com.priritra.dfmeishi.bean.MagazineMoreBean;
import com.priritra.dfmeishi.bean.WechatOrderResultBean;

/**
 * What MagazineListPresenter hands back to its screen, MagazineListActivity.
 */
public interface MagazineListView extends BaseView {

    void returnContentData(MagazineMoreBean obj);

    void showMessage(String msg);

    void onWechatOrder(WechatOrderResultBean bean);

    void onAliPayOrder(MagazineAliPayBean bean);
}
