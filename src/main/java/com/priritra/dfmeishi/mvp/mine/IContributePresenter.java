/*
 * Empty presenter contract that adds nothing to MvpPresenter for IContributeView.
 */
package com.priritra.dfmeishi.mvp.mine;

import com.priritra.dfmeishi.support.MvpPresenter;

public interface IContributePresenter extends MvpPresenter<IContributeView> {
}
