/*
 * Callbacks for the collection screen, one per collected kind: books, menus, cases and circle
 * posts, each in its own bean, plus showMessage for text.
 */
package com.priritra.dfmeishi.mvp.view;

import com.priritra.dfmeishi.base.BaseView;
import com.priritra.dfmeishi.bean.CollectionCaseBean;
import com.priritra.dfmeishi.bean.CollectionCircleBean;
import com.priritra.dfmeishi.bean.CollectionMenuBean;
import com.priritra.dfmeishi.bean.MyCollectionBookBean;

/**
 * What CollectionPresenter hands back to its screen, MyCollectionActivity.
 */
public interface CollectionView extends BaseView {

    void onBookData(MyCollectionBookBean result);

    void onMenuData(CollectionMenuBean result);

    void onCaseData(CollectionCaseBean result);

    void onCircleData(CollectionCircleBean result);

    void showMessage(String message);
}
