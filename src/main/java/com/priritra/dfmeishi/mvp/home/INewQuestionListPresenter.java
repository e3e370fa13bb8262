/*
 * Presenter that loads one page of new questions, given as an int page number.
 */
package com.priritra.dfmeishi.mvp.home;

import com.priritra.dfmeishi.support.MvpPresenter;

public interface INewQuestionListPresenter extends MvpPresenter<INewQuestionListView> {
    void getQuestion(int page);
}
