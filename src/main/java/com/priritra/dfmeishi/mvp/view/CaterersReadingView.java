/*
 * Callbacks for the caterers' reading screen: the header banner, the reading list, and showError
 * for text.
 */
package com.priritra.dfmeishi.mvp.view;

import com.priritra.dfmeishi.base.BaseView;
import com.priritra.dfmeishi.bean.CaseBannerBean;
import com.priritra.dfmeishi.bean.CaterersReadBean;

/**
 * What CaterersReadingPresenter hands back to its screen, CaterersReadingActivity.
 */
public interface CaterersReadingView extends BaseView {

    void showError(String message);

    void onHeaderLoaded(CaseBannerBean data);

    void onReadingLoaded(CaterersReadBean data);
}
