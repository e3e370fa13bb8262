package com.priritra.dfmeishi.mvp.view;

import com.priritra.dfmeishi.base.BaseView;
import com.priritra.dfmeishi.bean.ConsumeListBean;

/**
 * What ConsumeListPresenter hands back to its screen, ConsumeListActivity.
 */
public interface ConsumeListView extends BaseView {

    void showConsumeList(ConsumeListBean consumeListBean);

    void showError(String msg);
}
