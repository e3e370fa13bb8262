/*
 * Receives the three collected lists, each as a separate bean type: CollectionTieziBean,
 * CollectionNewsBean and CollectionMerchantBean.
 */
package com.priritra.dfmeishi.mvp.mine;

import com.priritra.dfmeishi.bean.mine.collection.CancelCollection;
import com.priritra.dfmeishi.bean.mine.collection.CollectionMerchantBean;
import com.priritra.dfmeishi.bean.mine.collection.CollectionNewsBean;
import com.priritra.dfmeishi.bean.mine.collection.CollectionTieziBean;
import com.priritra.dfmeishi.support.MvpView;

public interface ICollectionNewsView extends MvpView {
    void setTieziList(CollectionTieziBean data);
    void setNewsList(CollectionNewsBean data);
    void setMerchantList(CollectionMerchantBean data);

    /**
     * Three cancel callbacks, one for each list, all take a CancelCollection answering the
     * presenter's single cancelCollection(id, type) call.
     */
    void cancelCollectionTiezi(CancelCollection result);
    void cancelCollectionNew(CancelCollection result);
    void cancelCollectionMerchant(CancelCollection result);
}
