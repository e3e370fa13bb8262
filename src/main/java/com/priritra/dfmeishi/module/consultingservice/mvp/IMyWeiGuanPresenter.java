/*
 * Presenter contract for loading one page of the user's question list.
 */
package com.priritra.dfmeishi.module.consultingservice.mvp;

import com.priritra.dfmeishi.support.MvpPresenter;

public interface IMyWeiGuanPresenter extends MvpPresenter<IMyWeiGuanView> {

    void getQuestionList(int start);
}
