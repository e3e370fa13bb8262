package com.priritra.dfmeishi.mvp.view;

import com.priritra.dfmeishi.base.BaseView;
import com.priritra.dfmeishi.bean.AlipayBean;

/**
 * What ModifyUserNamePresenter hands back to its screen, ModifyUserNameActivity.
 */
public interface ModifyUserNameView extends BaseView {

    void showSaveResult(AlipayBean result);

    void showError(String msg);
}
