/*
 * View for the question list, receiving a list of question beans or asked to close.
 */
package com.priritra.dfmeishi.mvp.home;

import com.priritra.dfmeishi.bean.home.QuestionBean;
import com.priritra.dfmeishi.support.MvpView;

import java.util.ArrayList;

public interface IQuestionListView extends MvpView {
    void initQuestionList(ArrayList<QuestionBean> list);

    void closePage();
}
