package com.priritra.dfmeishi.mvp.view;

import com.priritra.dfmeishi.base.BaseView;
import com.priritra.dfmeishi.bean.CaseBannerBean;
import com.priritra.dfmeishi.bean.SolarTermsBean;

/**
 * What SolarTermPresenter hands back to its screen, SolarTermActivity.
 */
public interface SolarTermView extends BaseView {

    void showSolarTerms(SolarTermsBean bean);

    void showToast(String string);

    void showBanner(CaseBannerBean bean);
}
