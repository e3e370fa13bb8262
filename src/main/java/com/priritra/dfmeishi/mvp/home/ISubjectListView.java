/*
 * View for the subject list, receiving a list of subject beans to display.
 */
package com.priritra.dfmeishi.mvp.home;

import com.priritra.dfmeishi.bean.home.Subject;
import com.priritra.dfmeishi.support.MvpView;

import java.util.List;

public interface ISubjectListView extends MvpView {
    void setSubjectListView(List<Subject.SubjectBean> subjectList);
}
