package com.priritra.dfmeishi.mvp.view;

import com.priritra.dfmeishi.base.BaseView;
import com.priritra.dfmeishi.bean.AppVersionBean;
import com.priritra.dfmeishi.bean.WXDataBean;

/**
 * What MainPresenter hands back to its screen, MainActivity.
 */
public interface MainView extends BaseView {

    void showMessage(String msg);

    void onVersionLoaded(AppVersionBean appVersionBean);

    void onWxDataLoaded(WXDataBean wxDataBean);
}
