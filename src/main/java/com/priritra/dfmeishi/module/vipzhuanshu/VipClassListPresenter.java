/*
 * The two loads behind the VIP course screen: the column list and the VIP list.
 */
package com.priritra.dfmeishi.module.vipzhuanshu;

import com.priritra.dfmeishi.support.MvpPresenter;

public interface VipClassListPresenter extends MvpPresenter<VIPClassListView> {
    void getList();
    void getVIPDate();
}
