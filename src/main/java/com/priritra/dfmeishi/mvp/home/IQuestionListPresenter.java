/*
 * Presenter for the question list: a boolean flag chooses between a fresh load and loading more.
 * It routes to the detail, teacher application, login, teacher list and add-question pages, and
 * the last two take an int typeId.
 */
package com.priritra.dfmeishi.mvp.home;

import com.priritra.dfmeishi.bean.UserBean;
import com.priritra.dfmeishi.bean.home.QuestionBean;
import com.priritra.dfmeishi.support.MvpPresenter;

public interface IQuestionListPresenter extends MvpPresenter<IQuestionListView> {
    void getQuestionList(boolean isloadmore);

    void routerQuestionDetailPage(QuestionBean questionBean);

    void routerApplyTeacherPage();

    void routeToLoginPage();

    void routerTeacherListPage(int typeId);

    void routerAddQuestionPage(UserBean teacher, int typeId);
}
