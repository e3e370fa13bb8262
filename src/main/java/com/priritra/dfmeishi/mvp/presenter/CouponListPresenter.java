/*
 * Posts the token parameters to the coupon_list path under MyRestaurantPresenter.RESTAURANT, the
 * base ConsumeListPresenter also uses, and shows the CouponListBean.
 */
package com.priritra.dfmeishi.mvp.presenter;

import com.priritra.dfmeishi.bean.CouponListBean;
import com.priritra.dfmeishi.mvp.view.CouponListView;

/**
 * The coupons of the user's restaurant.
 */
public class CouponListPresenter extends RequestPresenter<CouponListView> {

    public CouponListPresenter(CouponListView view) {
        super(view);
    }

    public void getCouponList() {
        post(MyRestaurantPresenter.RESTAURANT + "coupon_list", tokenParams(), CouponListBean.class,
                view::showCouponList);
    }

    @Override
    protected void onFailure(String msg) {
        view.showError(msg);
    }
}
