/*
 * Marker view for the splash screen; it adds no methods to MvpView.
 */
package com.priritra.dfmeishi.mvp.func;

import com.priritra.dfmeishi.support.MvpView;

public interface SplashView extends MvpView {
}
