package com.priritra.dfmeishi.mvp.view;

import com.priritra.dfmeishi.base.BaseView;
import com.priritra.dfmeishi.bean.DataBaseListBean;

/**
 * What DataBasePresenter hands back to its screen, DatabaseActivity.
 */
public interface DataBaseView extends BaseView {

    void showError(String e);

    void showDataBaseList(DataBaseListBean data);
}
