/*
 * Empty presenter contract that adds nothing to MvpPresenter.
 */
package com.priritra.dfmeishi.mvp.mine;

import com.priritra.dfmeishi.support.MvpPresenter;

public interface IRemainingMoneyPresenter extends MvpPresenter<IRemainingMoneyView> {
}
