/*
 * Callbacks the presenter uses to deliver parsed banner, list and category data to the screen.
 */
package com.priritra.dfmeishi.module.home.newcookbookmvp;

import com.priritra.dfmeishi.bean.diedai_bean.caipubannerBean;
import com.priritra.dfmeishi.bean.home.CookbookCategory;
import com.priritra.dfmeishi.bean.home.NewBookCookListBean;
import com.priritra.dfmeishi.support.MvpView;

public interface NewCookBookListView extends MvpView {
    void setBannerData(caipubannerBean bannerData);

    void setListData(NewBookCookListBean cookBookListBean);

    void setPopData(CookbookCategory categoryBean);
}
