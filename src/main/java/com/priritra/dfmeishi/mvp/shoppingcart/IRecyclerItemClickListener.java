/*
 * Plain click callback, not an MvpView, that passes on a row's ChooseAddressBean.
 */
package com.priritra.dfmeishi.mvp.shoppingcart;

import com.priritra.dfmeishi.bean.shoppingcar.ChooseAddressBean;

/**
 * 功能: 抽象的recycler view 的点击接口
 */
public interface IRecyclerItemClickListener {

    void onItemClick(ChooseAddressBean chooseAddressBean);
}
