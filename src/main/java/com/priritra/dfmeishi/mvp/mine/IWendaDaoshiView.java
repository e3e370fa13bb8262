/*
 * Marker view for IWendaDaoshiPresenter that adds nothing to MvpView.
 */
package com.priritra.dfmeishi.mvp.mine;

import com.priritra.dfmeishi.support.MvpView;

public interface IWendaDaoshiView extends MvpView {
}
