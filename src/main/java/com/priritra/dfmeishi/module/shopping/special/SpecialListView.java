/*
 * Callback the presenter uses to deliver one page of SpecialBean list data.
 */
package com.priritra.dfmeishi.module.shopping.special;

import com.priritra.dfmeishi.bean.shopping.SpecialBean;
import com.priritra.dfmeishi.support.MvpView;

public interface SpecialListView extends MvpView{

    void setListData(SpecialBean specialBean);

}
