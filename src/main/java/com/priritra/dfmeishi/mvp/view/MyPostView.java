/*
 * Callbacks that hand the screen the restaurant, menu and case lists, one method and bean type per
 * list, plus toast text.
 */
package com.priritra.dfmeishi.mvp.view;

import com.priritra.dfmeishi.base.BaseView;
import com.priritra.dfmeishi.bean.MyCaseBean;
import com.priritra.dfmeishi.bean.MyMenuBean;
import com.priritra.dfmeishi.bean.MyRestaurantBean;

/**
 * What MyPostPresenter hands back to its screen, MyPostActivity.
 */
public interface MyPostView extends BaseView {

    void showToast(String msg);

    void showRestaurantList(MyRestaurantBean restaurantBean);

    void showMenuList(MyMenuBean menuBean);

    void showCaseList(MyCaseBean caseBean);
}
