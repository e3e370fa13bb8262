/*
 * View for ICaipuStepThreePresenter with one callback each for an uploaded cover, a QiNiuToken and
 * the create result as a String.
 */
package com.priritra.dfmeishi.mvp.publish;

import com.priritra.dfmeishi.bean.publish.QiNiuToken;
import com.priritra.dfmeishi.support.MvpView;

public interface ICaipuStepThreeView extends MvpView {
    void loadSucess(String cover);

    void receiveQiniuToken(QiNiuToken qiNiuToken);

    void receiveCreateCaipu(String result);
}
