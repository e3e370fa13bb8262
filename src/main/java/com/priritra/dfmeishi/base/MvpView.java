package com.priritra.dfmeishi.base;

/**
 * Marker of a screen that a BasePresenter reports to.
 */
public interface MvpView {
}
