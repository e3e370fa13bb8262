/*
 * Presenter for the splash view on the shared MVP base class; the constructor keeps nothing from
 * the activity and skipToRouter has an empty body.
 */
package com.priritra.dfmeishi.module.func;

import android.app.Activity;

import com.priritra.dfmeishi.mvp.func.SplashPresenter;
import com.priritra.dfmeishi.mvp.func.SplashView;
import com.priritra.dfmeishi.support.MvpBasePresenter;

public class SplashPresenterImpl extends MvpBasePresenter<SplashView> implements SplashPresenter {
    public SplashPresenterImpl(Activity activity) {
    }

    @Override
    public void skipToRouter() {
    }
}
