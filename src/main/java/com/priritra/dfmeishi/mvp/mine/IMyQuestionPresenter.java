/*
 * Requests one page of questions for IMyQuestionView.
 */
package com.priritra.dfmeishi.mvp.mine;

import com.priritra.dfmeishi.support.MvpPresenter;

public interface IMyQuestionPresenter extends MvpPresenter<IMyQuestionView>{
    void getQuestionList(int page);
}
