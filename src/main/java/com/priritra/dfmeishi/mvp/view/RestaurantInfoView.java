package com.priritra.dfmeishi.mvp.view;

import com.priritra.dfmeishi.base.BaseView;
import com.priritra.dfmeishi.bean.RestaurantInfoBean;

/**
 * What RestaurantInfoPresenter hands back to its screen, RestaurantInfoActivity.
 */
public interface RestaurantInfoView extends BaseView {

    void showRestaurantInfo(RestaurantInfoBean bean);

    void onError(String error);
}
