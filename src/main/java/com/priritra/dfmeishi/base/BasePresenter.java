package com.priritra.dfmeishi.base;

/**
 * Base of the newer presenters (mvp.presenter.*): holds the screen it reports to until the screen
 * is destroyed (BaseActivity#onDestroy calls detachView).
 */
public class BasePresenter {

    protected MvpView mvpView;

    public BasePresenter(MvpView view) {
        this.mvpView = view;
    }

    public boolean isViewAttached() {
        return mvpView != null;
    }

    public void detachView() {
        mvpView = null;
    }
}
