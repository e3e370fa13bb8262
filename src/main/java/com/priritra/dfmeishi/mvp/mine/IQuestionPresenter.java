/*
 * Pages collected questions and cancels one by bbsId.
 */
package com.priritra.dfmeishi.mvp.mine;

import com.priritra.dfmeishi.support.MvpPresenter;

public interface IQuestionPresenter extends MvpPresenter<IQuestionView> {

    void getQuestionList(int page);

    void cancelCollection(String bbsId);
}
