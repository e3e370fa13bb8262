/*
 * View for the teacher list: it takes teachers as user beans or tutors as a TutorListBen, and can
 * be asked to close.
 */
package com.priritra.dfmeishi.mvp.home;

import com.priritra.dfmeishi.bean.TutorListBen;
import com.priritra.dfmeishi.bean.UserBean;
import com.priritra.dfmeishi.support.MvpView;

import java.util.ArrayList;

public interface ITeacherListView extends MvpView {
    void initTeacherList(ArrayList<UserBean> list);

    void closePage();

    void initNewTutorList(TutorListBen bean);
}
