/*
 * View callback that receives the parsed question list page from the presenter.
 */
package com.priritra.dfmeishi.module.consultingservice.mvp;

import com.priritra.dfmeishi.bean.MyWeiGuanBean;
import com.priritra.dfmeishi.support.MvpView;

public interface IMyWeiGuanView extends MvpView {

    void setQuestionList(MyWeiGuanBean myWeiGuanBean);

}
