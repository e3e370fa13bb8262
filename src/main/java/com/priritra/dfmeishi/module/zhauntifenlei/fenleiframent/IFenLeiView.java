/*
 * View contract: setShujuDate receives the course list result from the presenter.
 */
package com.priritra.dfmeishi.module.zhauntifenlei.fenleiframent;

import com.priritra.dfmeishi.bean.home.KeChengListBean;
import com.priritra.dfmeishi.support.MvpView;

public interface IFenLeiView extends MvpView {
    void setShujuDate(KeChengListBean bean);
}
