package com.priritra.dfmeishi.mvp.presenter;

import com.priritra.dfmeishi.bean.RestaurantBean;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.mvp.view.MyRestaurantView;

/**
 * The user's restaurant at a glance: name, today's consumption, members, membership.
 */
public class MyRestaurantPresenter extends RequestPresenter<MyRestaurantView> {

    /** The restaurant management calls: RESTAURANT + action. */
    static final String RESTAURANT = EasteatConfig.SERVERURL + "home/restaurant/";

    public MyRestaurantPresenter(MyRestaurantView view) {
        super(view);
    }

    public void loadRestaurantInfo() {
        post(RESTAURANT + "index", tokenParams(), RestaurantBean.class, view::showRestaurant);
    }

    @Override
    protected void onFailure(String msg) {
        view.showError(msg);
    }
}
