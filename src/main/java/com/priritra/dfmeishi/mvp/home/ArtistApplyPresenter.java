/*
 * Presenter for the artist application form: it submits the form fields as strings and can close
 * the view.
 */
package com.priritra.dfmeishi.mvp.home;

import com.priritra.dfmeishi.support.MvpPresenter;

public interface ArtistApplyPresenter extends MvpPresenter<ArtistApplyView> {
    void apply(String leibaima, String mobile, String email, String jingli, String urls);

    void closeView();
}
