/*
 * Receives collected questions as a CollectionQuestionBean, and gets the cancel outcome through a
 * method that shares the presenter's cancelCollection name but takes a CancelCollection result.
 */
package com.priritra.dfmeishi.mvp.mine;

import com.priritra.dfmeishi.bean.mine.collection.CancelCollection;
import com.priritra.dfmeishi.bean.mine.collection.CollectionQuestionBean;
import com.priritra.dfmeishi.support.MvpView;

public interface IQuestionView extends MvpView {
    void setQuestionList(CollectionQuestionBean data);

    void cancelCollection(CancelCollection result);
}
