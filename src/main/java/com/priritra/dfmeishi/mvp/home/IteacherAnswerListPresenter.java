/*
 * Presenter for the teacher answer list: it takes a teacher, loads either fresh results or more
 * according to a flag, and routes to the add-question page with a teacher and position.
 */
package com.priritra.dfmeishi.mvp.home;

import com.priritra.dfmeishi.bean.UserBean;
import com.priritra.dfmeishi.support.MvpPresenter;

public interface IteacherAnswerListPresenter extends MvpPresenter<ITeacherAnswerListView> {
    void getQuestionList(boolean isloadmore);

    void setTeacher(UserBean teacher);

    void routerToAddQuestionPage(UserBean teacher, int position);
}
