/*
 * Presenter for the splash screen, with one call that skips ahead to routing.
 */
package com.priritra.dfmeishi.mvp.func;

import com.priritra.dfmeishi.support.MvpPresenter;

public interface SplashPresenter extends MvpPresenter<SplashView> {
    void skipToRouter();
}
