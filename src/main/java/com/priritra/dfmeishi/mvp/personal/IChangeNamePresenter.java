/*
 * Presenter for IChangeNameView that takes the first and last name as separate Strings.
 */
package com.priritra.dfmeishi.mvp.personal;

import com.priritra.dfmeishi.support.MvpPresenter;

public interface IChangeNamePresenter extends MvpPresenter<IChangeNameView> {
    void changeName(String firstName, String lastName);
}
