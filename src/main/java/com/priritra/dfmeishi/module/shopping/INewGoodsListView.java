/*
 * View contract that receives a GoodsList through setShujuDate, on top of the MvpView methods.
 */
package com.priritra.dfmeishi.module.shopping;

import com.priritra.dfmeishi.bean.shopping.GoodsList;
import com.priritra.dfmeishi.support.MvpView;

public interface INewGoodsListView extends MvpView {
    void setShujuDate(GoodsList goodsList);
}
