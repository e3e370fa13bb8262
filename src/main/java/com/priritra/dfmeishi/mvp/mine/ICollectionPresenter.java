/*
 * Empty presenter contract that adds nothing to MvpPresenter for ICollectionView.
 */
package com.priritra.dfmeishi.mvp.mine;

import com.priritra.dfmeishi.support.MvpPresenter;

public interface ICollectionPresenter extends MvpPresenter<ICollectionView> {
}
