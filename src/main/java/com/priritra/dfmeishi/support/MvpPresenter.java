package com.priritra.dfmeishi.support;

import android.os.Bundle;

/**
 * Presenter 基类.
 * 封装普通 Activity/Fragment/View 的生命周期.
 */
public interface MvpPresenter<V extends MvpView> {

    /**
     * 依赖 View的 onCreate 生命周期.
     * @see android.app.Activity#onCreate(Bundle),
     * {@link android.support.v4.app.Fragment#onViewCreated(View, Bundle)},
     * <br>View 的优先级通常提前于 {@code onSaveInstanceState}
     * @param view the view instance
     * @param savedInstanceState Bundle
     */
    void onMvpAttachView(V view,Bundle savedInstanceState);

    /**
     * 依赖 View 的 onSaveInstanceState 生命周期.
     */
    void onMvpSaveInstanceState(Bundle outState);

    /**
     * 依赖 View 的 onStart 生命周期.
     */
    void onMvpStart();

    /**
     * 依赖 View 的 onResume 生命周期.
     */
    void onMvpResume();

    /**
     * 依赖 View 的 onPause 生命周期.
     */
    void onMvpPause();

    /**
     * 依赖 View 的 onStop 生命周期.
     */
    void onMvpStop();

    /**
     * 在摧毁控件的前一个生命周期结束可以取消一些资源占用
     * <br>依赖 View 的 onDestroy 生命周期之前
     */
    void onMvpDetachView(boolean retainInstance);

    /**
     * 摧毁控件
     *
     * @see android.app.Activity#onDestroy()
     * {@link android.support.v4.app.Fragment#onDestroy()}.
     * <br>View 的优先级通常晚于 {@code onDestroyView}
     */
    void onMvpDestroy();

}
