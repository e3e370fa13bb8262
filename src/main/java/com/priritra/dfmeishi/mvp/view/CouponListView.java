package com.priritra.dfmeishi.mvp.view;

import com.priritra.dfmeishi.base.BaseView;
import com.priritra.dfmeishi.bean.CouponListBean;

/**
 * What CouponListPresenter hands back to its screen, CouponListActivity.
 */
public interface CouponListView extends BaseView {

    void showCouponList(CouponListBean couponListBean);

    void showError(String msg);
}
