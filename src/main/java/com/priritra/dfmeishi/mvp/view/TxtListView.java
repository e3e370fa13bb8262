package com.priritra.dfmeishi.mvp.view;

import com.priritra.dfmeishi.base.BaseView;
import com.priritra.dfmeishi.bean.TxtBookListBean;

/**
 * What TxtListPresenter hands back to its screen, TxtListActivity.
 */
public interface TxtListView extends BaseView {

    void onTxtBookListLoaded(TxtBookListBean TxtBookListBean);

    void showMessage(String msg);
}
