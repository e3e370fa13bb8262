/*
 * Presenter for the collection view that adds nothing to the base presenter's behaviour.
 */
package com.priritra.dfmeishi.module.mine;

import com.priritra.dfmeishi.mvp.mine.ICollectionPresenter;
import com.priritra.dfmeishi.mvp.mine.ICollectionView;
import com.priritra.dfmeishi.support.MvpBasePresenter;

public class CollectionPresenterImpl extends MvpBasePresenter<ICollectionView> implements ICollectionPresenter{
}
