/*
 * View for IPicturePresenter that adds nothing beyond MvpView.
 */
package com.priritra.dfmeishi.mvp.personal;

import com.priritra.dfmeishi.support.MvpView;

public interface IPictureView extends MvpView {
}
