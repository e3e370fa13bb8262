/*
 * View contract that is fed the parsed magazine home page data after the request completes.
 */
package com.priritra.dfmeishi.module.home.magazinepage;

import com.priritra.dfmeishi.bean.home.MagazineHomeBean;
import com.priritra.dfmeishi.support.MvpView;

public interface IMagazinePageView extends MvpView {
    void setMagazinrhomepageList(MagazineHomeBean magazineHomeBean);
}
