package com.priritra.dfmeishi.mvp.view;

import com.priritra.dfmeishi.base.BaseView;
import com.priritra.dfmeishi.bean.ModifyPwdResult;

/**
 * What ModifyLoginPresenter hands back to its screen, ModifyLoginActivity.
 */
public interface ModifyLoginView extends BaseView {

    void showModifyResult(ModifyPwdResult result);

    void showError(String msg);
}
