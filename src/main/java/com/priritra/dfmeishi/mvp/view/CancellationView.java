package com.priritra.dfmeishi.mvp.view;

import com.priritra.dfmeishi.base.BaseView;
import com.priritra.dfmeishi.bean.CancelBean;

/**
 * What CancellationPresenter hands back to its screen, CancellationActivity.
 */
public interface CancellationView extends BaseView {

    void onCancelResult(CancelBean result);

    void showMessage(String s);
}
