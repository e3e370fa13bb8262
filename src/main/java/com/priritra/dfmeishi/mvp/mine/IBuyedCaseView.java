/*
 * Receives bought cases as a CollectionCaseBean, the same type ICollectionCaseView.setCaseList
 * takes.
 */
package com.priritra.dfmeishi.mvp.mine;

import com.priritra.dfmeishi.bean.mine.collection.CollectionCaseBean;
import com.priritra.dfmeishi.support.MvpView;

public interface IBuyedCaseView extends MvpView {
    void setBuyedCaseList(CollectionCaseBean data);
}
