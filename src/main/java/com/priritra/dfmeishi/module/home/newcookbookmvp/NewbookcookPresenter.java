/*
 * Presenter contract: each method starts one tagged request, and the result is later delivered
 * through NewCookBookListView.
 */
package com.priritra.dfmeishi.module.home.newcookbookmvp;

import com.priritra.dfmeishi.support.MvpPresenter;

public interface NewbookcookPresenter extends MvpPresenter<NewCookBookListView> {

    /**
     * 获取banner数据
     */
    void getBannerData();

    /**
     * 获取列表数据
     */
    void getCookBookListData(String category_id, String style_id, String main_food_type, String name, int start);

    /**获取弹出窗数据
     * */
    void getPopwindow();
}
