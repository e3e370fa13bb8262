/*
 * Presenter for IPersonalView that fetches data keyed by a user id.
 */
package com.priritra.dfmeishi.mvp.personal;

import com.priritra.dfmeishi.support.MvpPresenter;

public interface IPersonalPresenter extends MvpPresenter<IPersonalView> {
    void getPersonData(String userId);
}
