/*
 * Presenter contract for the experience-member screen: one data-loading request.
 */
package com.priritra.dfmeishi.newpage.experiencedmembers;

import com.priritra.dfmeishi.support.MvpPresenter;

public interface IExperiencedPresenter extends MvpPresenter<IExperiencedView> {
    void setExperiencedparameter();
}
