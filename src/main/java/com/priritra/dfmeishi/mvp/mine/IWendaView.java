/*
 * View contract for IWendaPresenter whose only callback takes a MyQuestionBean result.
 */
package com.priritra.dfmeishi.mvp.mine;

import com.priritra.dfmeishi.bean.mine.question.MyQuestionBean;
import com.priritra.dfmeishi.support.MvpView;

public interface IWendaView extends MvpView {
    void setMyQuestionList(MyQuestionBean myQuestionBean);
}
