package com.priritra.dfmeishi.mvp.view;

import com.priritra.dfmeishi.base.BaseView;
import com.priritra.dfmeishi.bean.SystemResultBean;

/**
 * What SystemPresenter hands back to its screen, SystemActivity.
 */
public interface SystemView extends BaseView {

    void showMessage(String message);

    void showSystemList(SystemResultBean systemResultBean);
}
