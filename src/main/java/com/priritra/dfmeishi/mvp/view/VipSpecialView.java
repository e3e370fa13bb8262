package com.priritra.dfmeishi.mvp.view;

import com.priritra.dfmeishi.base.BaseView;
import com.priritra.dfmeishi.bean.VipSpecialRecommendBean;

/**
 * What VipSpecialPresenter hands back to its screen, VipSpecialAreaActivity.
 */
public interface VipSpecialView extends BaseView {

    void onVipSpecialDataLoaded(VipSpecialRecommendBean data);

    void showToast(String message);
}
