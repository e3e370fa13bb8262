/*
 * Callbacks the presenter uses to hand the parsed home-page data and the parsed banner list to the
 * shopping-mall screen.
 */
package com.priritra.dfmeishi.module.newshopping;

import com.priritra.dfmeishi.bean.NewShoppingMallBean;
import com.priritra.dfmeishi.bean.diedai_bean.caipubannerBean;
import com.priritra.dfmeishi.support.MvpView;

public interface INewShoppingMallView extends MvpView {

    void setShujuDate(NewShoppingMallBean newShoppingMallBean);

    void setBannerData(caipubannerBean caipubannerBean);

}
