/*
 * View for posting a question: it reports results, closes with or without an OK result, hides the
 * keyboard and shows a pay dialog.
 */
package com.priritra.dfmeishi.mvp.home;

import com.priritra.dfmeishi.support.MvpView;

public interface IAddQuestionView extends MvpView {
    void loadSucess(String result);

    void closePageWithResultOK();

    void closePage();

    void closeSoftKeyBoard();

    void showPayDialog();
}
