package com.priritra.dfmeishi.mvp.view;

import com.priritra.dfmeishi.base.BaseView;
import com.priritra.dfmeishi.bean.WholenetworkDetailBean;

/**
 * What FullNetworkDetailsPresenter hands back to its screen, FullNetworkDetailsActivity.
 */
public interface FullNetworkDetailsView extends BaseView {

    void showDetail(WholenetworkDetailBean bean);

    void showToast(String message);
}
