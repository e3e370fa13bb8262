/*
 * Presenter that loads the teacher list, or the tutors of a given int type.
 */
package com.priritra.dfmeishi.mvp.home;

import com.priritra.dfmeishi.support.MvpPresenter;

public interface ITeacherListPresenter extends MvpPresenter<ITeacherListView> {
    void getTeacherList();

    void getTutor(int type);
}
