package com.priritra.dfmeishi.mvp.view;

import com.priritra.dfmeishi.base.BaseView;
import com.priritra.dfmeishi.bean.RestaurantBean;

/**
 * What MyRestaurantPresenter hands back to its screen, MyRestaurantActivity.
 */
public interface MyRestaurantView extends BaseView {

    void showError(String error);

    void showRestaurant(RestaurantBean bean);
}
