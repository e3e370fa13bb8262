/*
 * View for the artist application form; it declares nothing beyond MvpView.
 */
package com.priritra.dfmeishi.mvp.home;

import com.priritra.dfmeishi.support.MvpView;

public interface ArtistApplyView extends MvpView {
}
