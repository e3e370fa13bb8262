/*
 * Callbacks for INewUpAnLiPresenter, one per call: categories, the image upload reply, and the
 * create reply.
 */
package com.priritra.dfmeishi.module.upanli;

import com.priritra.dfmeishi.bean.publish.CaseCategory;
import com.priritra.dfmeishi.support.MvpView;

public interface INewUpAnLiView extends MvpView {
    void setShujuDate(CaseCategory caseCategory);
    //加载图片
    void loadSucess(String json);
    //回调创建
    void receiveCreateAnLi(String json);
}
