/*
 * Receives one page of questions as a MyQuestionBean.
 */
package com.priritra.dfmeishi.mvp.mine;

import com.priritra.dfmeishi.bean.mine.question.MyQuestionBean;
import com.priritra.dfmeishi.support.MvpView;

public interface IMyQuestionView extends MvpView {
    void setQuestionList(MyQuestionBean data);
}
