/*
 * View fed by ICaseListPresenter, with one setter for each kind of request: the banner bean, case
 * categories, cases, and advert items for a pager. Each list arrives whole, as the bean type
 * nested in its result class.
 */
package com.priritra.dfmeishi.mvp.home;

import com.priritra.dfmeishi.bean.diedai_bean.GuanlibannerBean;
import com.priritra.dfmeishi.bean.home.AdvertCommon;
import com.priritra.dfmeishi.bean.home.Case;
import com.priritra.dfmeishi.bean.CaseCategory;
import com.priritra.dfmeishi.support.MvpView;

import java.util.List;

public interface ICaseListView extends MvpView {
    void setBannerDate(GuanlibannerBean bannerDate);

    void setCaseCategoryView(List<CaseCategory.CaseCategoryBean> caseCategoryList);

    void setCaseListView(List<Case.CaseBean> caseList);

    void setAdvertViewPager(List<AdvertCommon.AdvertCommonBean> advertCommonList);
}
