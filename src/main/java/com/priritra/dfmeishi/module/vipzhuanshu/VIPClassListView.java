/*
 * Callbacks that deliver the column list and the VIP list to the screen.
 */
package com.priritra.dfmeishi.module.vipzhuanshu;

import com.priritra.dfmeishi.bean.VIPClassListBean;
import com.priritra.dfmeishi.support.MvpView;

public interface VIPClassListView extends MvpView {
    void setListData(VIPClassListBean vipClassListBean);
    void setVIPListData(VIPClassListBean viplistBean);
}
