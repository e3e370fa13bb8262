/*
 * View for ICaseStepTwoPresenter with callbacks for an uploaded cover, the case result as a String
 * and a QiNiuToken.
 */
package com.priritra.dfmeishi.mvp.publish;

import com.priritra.dfmeishi.bean.publish.QiNiuToken;
import com.priritra.dfmeishi.support.MvpView;

public interface ICaseStepTwoView extends MvpView {

    void loadSucess(String cover);

    void receiveCaseResult(String result);

    void receiveQiniuToken(QiNiuToken qiNiuToken);
}
