/*
 * Loads the user's own cases, recipes and catering-circle posts, each from its own address into
 * its own bean and MyPostView callback. Failures become a toast.
 */
package com.priritra.dfmeishi.mvp.presenter;

import com.priritra.dfmeishi.bean.MyCaseBean;
import com.priritra.dfmeishi.bean.MyMenuBean;
import com.priritra.dfmeishi.bean.MyRestaurantBean;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.mvp.view.MyPostView;

/**
 * What the user has published: cases, recipes and catering-circle posts.
 */
public class MyPostPresenter extends RequestPresenter<MyPostView> {

    public MyPostPresenter(MyPostView view) {
        super(view);
    }

    public void loadCaseData() {
        // Every list asks for MessagePages.page(0), so only the first ten rows come back, and no
        // offset is taken to page further.
        post(EasteatConfig.POST_CASE, MessagePages.page(0), MyCaseBean.class, view::showCaseList);
    }

    public void loadMenuData() {
        post(EasteatConfig.POST_CAIPU, MessagePages.page(0), MyMenuBean.class, view::showMenuList);
    }

    public void loadRestaurantData() {
        post(EasteatConfig.MY_TIEZI, MessagePages.page(0), MyRestaurantBean.class, view::showRestaurantList);
    }

    @Override
    protected void onFailure(String msg) {
        view.showToast(msg);
    }
}
