package com.priritra.dfmeishi.mvp.view;

import com.priritra.dfmeishi.base.BaseView;
import com.priritra.dfmeishi.bean.AlipayBean;

/**
 * What DemandPresenter hands back to its screen, DemandActivity.
 */
public interface DemandView extends BaseView {

    void showMessage(String msg);

    void onDemandSubmitted(AlipayBean bean);
}
