/*
 * View for the teacher application, which the presenter can only ask to close.
 */
package com.priritra.dfmeishi.mvp.home;

import com.priritra.dfmeishi.support.MvpView;

public interface IApplyTeacherView extends MvpView {
    void closePage();
}
