package com.priritra.dfmeishi.mvp.view;

import com.priritra.dfmeishi.base.BaseView;
import com.priritra.dfmeishi.bean.DetailedResultBean;

/**
 * What DetailedPresenter hands back to its screen, DetailedActivity.
 */
public interface DetailedView extends BaseView {

    void onDetailedResult(DetailedResultBean bean);

    void showToast(String msg);
}
