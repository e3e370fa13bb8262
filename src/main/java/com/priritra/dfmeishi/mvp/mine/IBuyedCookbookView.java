/*
 * Receives bought cookbooks as a CollectionCaipuBean, shared with
 * ICollectionCaseView.setCaipuList.
 */
package com.priritra.dfmeishi.mvp.mine;

import com.priritra.dfmeishi.bean.mine.collection.CollectionCaipuBean;
import com.priritra.dfmeishi.support.MvpView;

public interface IBuyedCookbookView extends MvpView {
    void setBuyedCookbookList(CollectionCaipuBean data);
}
