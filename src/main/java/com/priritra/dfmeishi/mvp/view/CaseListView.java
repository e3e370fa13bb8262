/*
 * Callbacks for the case list screen: categories, one page of cases, the banners, and showError
 * for text.
 */
package com.priritra.dfmeishi.mvp.view;

import com.priritra.dfmeishi.base.BaseView;
import com.priritra.dfmeishi.bean.CaseBannerBean;
import com.priritra.dfmeishi.bean.CaseCategory;
import com.priritra.dfmeishi.bean.CaseDataBean;

/**
 * What CasePresenter hands back to its screen, CaseListActivity.
 */
public interface CaseListView extends BaseView {

    void showError(String message);

    void showCategories(CaseCategory data);

    void onCasesLoaded(CaseDataBean data);

    void onBannersLoaded(CaseBannerBean data);
}
