/*
 * Posts the token parameters to the consume_list path under MyRestaurantPresenter.RESTAURANT and
 * shows the ConsumeListBean; failures go to showError.
 */
package com.priritra.dfmeishi.mvp.presenter;

import com.priritra.dfmeishi.bean.ConsumeListBean;
import com.priritra.dfmeishi.mvp.view.ConsumeListView;

/**
 * The consumption records of the user's restaurant.
 */
public class ConsumeListPresenter extends RequestPresenter<ConsumeListView> {

    public ConsumeListPresenter(ConsumeListView view) {
        super(view);
    }

    public void getConsumeList() {
        post(MyRestaurantPresenter.RESTAURANT + "consume_list", tokenParams(), ConsumeListBean.class,
                view::showConsumeList);
    }

    @Override
    protected void onFailure(String msg) {
        view.showError(msg);
    }
}
