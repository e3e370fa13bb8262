/*
 * Receives paged collected cases and Caipu entries, each as its own bean.
 */
package com.priritra.dfmeishi.mvp.mine;

import com.priritra.dfmeishi.bean.mine.collection.CancelCollection;
import com.priritra.dfmeishi.bean.mine.collection.CollectionCaipuBean;
import com.priritra.dfmeishi.bean.mine.collection.CollectionCaseBean;
import com.priritra.dfmeishi.support.MvpView;

public interface ICollectionCaseView extends MvpView {
    void setCaseList(CollectionCaseBean data);
    void setCaipuList(CollectionCaipuBean data);

    /**
     * Two cancel callbacks share one CancelCollection type, one for each list, while the presenter
     * has a single cancelCollection(id, type) request.
     */
    void cancelCollectionCase(CancelCollection result);
    void cancelCollectionCaipu(CancelCollection result);
}
