/*
 * Callbacks for the raw upload response, the pay dialog and closing the page after submitting.
 */
package com.priritra.dfmeishi.module.consultingservice.mvp;

import com.priritra.dfmeishi.support.MvpView;

public interface INewUpQuestionView extends MvpView {

    void loadSucess(String data);

    void showPayDialog();
    void closePageWithResultOK();

}
