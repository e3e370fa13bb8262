/*
 * Makes one call: the restaurant endpoint, MyRestaurantPresenter.RESTAURANT with "info" appended,
 * posted with the stored token. The parsed bean goes to showRestaurantInfo and failures go to
 * onError.
 */
package com.priritra.dfmeishi.mvp.presenter;

import com.priritra.dfmeishi.bean.RestaurantInfoBean;
import com.priritra.dfmeishi.mvp.view.RestaurantInfoView;

/**
 * The registered details of the user's restaurant.
 */
public class RestaurantInfoPresenter extends RequestPresenter<RestaurantInfoView> {

    public RestaurantInfoPresenter(RestaurantInfoView view) {
        super(view);
    }

    public void loadRestaurantInfo() {
        post(MyRestaurantPresenter.RESTAURANT + "info", tokenParams(), RestaurantInfoBean.class,
                view::showRestaurantInfo);
    }

    @Override
    protected void onFailure(String msg) {
        view.onError(msg);
    }
}
