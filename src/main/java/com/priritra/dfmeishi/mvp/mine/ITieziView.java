/*
 * Receives Tiezi pages as a CollectionTieziBean; deleteTiezi carries no result data.
 */
package com.priritra.dfmeishi.mvp.mine;

import com.priritra.dfmeishi.bean.mine.collection.CollectionTieziBean;
import com.priritra.dfmeishi.support.MvpView;

public interface ITieziView extends MvpView {
    void setTieziList(CollectionTieziBean data);

    void deleteTiezi();
}
