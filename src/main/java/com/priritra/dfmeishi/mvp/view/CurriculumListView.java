package com.priritra.dfmeishi.mvp.view;

import com.priritra.dfmeishi.base.BaseView;
import com.priritra.dfmeishi.bean.shopping.SpecialBean;

/**
 * What CurriculumListPresenter hands back to its screen, CurriculumListActivity.
 */
public interface CurriculumListView extends BaseView {

    void showError(String msg);

    void showCurriculum(SpecialBean specialBean);
}
