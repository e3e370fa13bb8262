/*
 * Forwards each activity lifecycle step to the presenter held in presenter. Start and resume reach
 * the presenter after the platform's own step, while pause, stop and destroy reach it before, so
 * the presenter sees a mirrored order. Every hook skips a null presenter, so createPresenter may
 * return null.
 */
package com.priritra.dfmeishi.core;

import android.os.Bundle;

import com.priritra.dfmeishi.support.MvpPresenter;
import com.priritra.dfmeishi.support.MvpView;

/**
 * Activity bound to a presenter: createPresenter runs in onCreate, the presenter is attached to
 * this activity (its MvpView) there and follows the activity's lifecycle until onDestroy.
 */
public abstract class FireflyMvpActivity<P extends MvpPresenter> extends FireflyActivity {

    protected P presenter;

    protected abstract P createPresenter();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        // A subclass that does not implement MvpView still gets the lifecycle calls but is never
        // attached; savedInstanceState is null on first creation and is passed on as is.
        if (presenter != null && this instanceof MvpView) {
            presenter.onMvpAttachView((MvpView) this, savedInstanceState);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (presenter != null) {
            presenter.onMvpSaveInstanceState(outState);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (presenter != null) {
            presenter.onMvpStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onMvpResume();
        }
    }

    @Override
    protected void onPause() {
        if (presenter != null) {
            presenter.onMvpPause();
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        if (presenter != null) {
            presenter.onMvpStop();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            // Always passes false here, unlike the fragment, which passes getRetainInstance().
            // Detach comes before onMvpDestroy, and FireflyActivity.onDestroy dismisses the dialog
            // only after both.
            presenter.onMvpDetachView(false);
            presenter.onMvpDestroy();
        }
        super.onDestroy();
    }
}
