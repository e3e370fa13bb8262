/*
 * Answers arrive through a method named setQuestionList that takes a MyAnswerBean.
 */
package com.priritra.dfmeishi.mvp.mine;

import com.priritra.dfmeishi.bean.mine.question.MyAnswerBean;
import com.priritra.dfmeishi.support.MvpView;

public interface IMyAnwserView extends MvpView {
    void setQuestionList(MyAnswerBean datas);
}
