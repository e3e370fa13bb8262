/*
 * View contract: the presenter delivers the parsed section data through setmagazinemorelist.
 */
package com.priritra.dfmeishi.module.zhuanti;

import com.priritra.dfmeishi.bean.mine.NewSpecialBean;
import com.priritra.dfmeishi.support.MvpView;

public interface INewSpecialView extends MvpView {
    void setmagazinemorelist(NewSpecialBean bean);
}
