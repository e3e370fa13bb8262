/*
 * View that receives a page of new questions as a single NewQuestionListBean.
 */
package com.priritra.dfmeishi.mvp.home;

import com.priritra.dfmeishi.bean.NewQuestionListBean;
import com.priritra.dfmeishi.support.MvpView;

public interface INewQuestionListView extends MvpView {
    void initQuesyionList(NewQuestionListBean bean);
}
