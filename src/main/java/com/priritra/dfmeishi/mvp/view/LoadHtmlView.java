package com.priritra.dfmeishi.mvp.view;

import com.priritra.dfmeishi.base.BaseView;
import com.priritra.dfmeishi.bean.login.AgreementBean;

/**
 * What LoadHtmlPresenter hands back to its screen, LoadHtmlActivity.
 */
public interface LoadHtmlView extends BaseView {

    void onAgreementResult(AgreementBean bean);

    void showToast(String msg);
}
