/*
 * View for the teacher answer list, receiving question beans or asked to close the page.
 */
package com.priritra.dfmeishi.mvp.home;

import com.priritra.dfmeishi.bean.home.QuestionBean;
import com.priritra.dfmeishi.support.MvpView;

import java.util.ArrayList;

public interface ITeacherAnswerListView extends MvpView {
    void closePage();

    void initQuestionList(ArrayList<QuestionBean> list);
}
