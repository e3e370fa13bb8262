/*
 * Presenter for applying as a teacher, submitting name, mobile, mail, jingli and urls as strings.
 */
package com.priritra.dfmeishi.mvp.home;

import com.priritra.dfmeishi.support.MvpPresenter;

public interface IApplyTeacherPresenter extends MvpPresenter<IApplyTeacherView> {
    void apply(String name, String mobile, String mail, String jingli, String urls);
}
