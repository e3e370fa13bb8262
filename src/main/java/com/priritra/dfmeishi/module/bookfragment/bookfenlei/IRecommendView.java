/*
 * View contract through which a presenter delivers a RecommendFragmentBean to the screen for
 * display.
 */
package com.priritra.dfmeishi.module.bookfragment.bookfenlei;

import com.priritra.dfmeishi.bean.home.RecommendFragmentBean;
import com.priritra.dfmeishi.support.MvpView;

public interface IRecommendView extends MvpView {
    void setShujuDate(RecommendFragmentBean newHomeBean);
}
