package com.priritra.dfmeishi.base;

/**
 * Base of the newer screens' view interfaces (mvp.view.*).
 */
public interface BaseView extends MvpView {
}
