/*
 * View contract that gives page and title views to its presenter and gets the merchant list and an
 * int status.
 */
package com.priritra.dfmeishi.mvp.shopping;

import android.view.View;

import com.priritra.dfmeishi.bean.shopping.MerchantList;
import com.priritra.dfmeishi.support.MvpView;

/**
 * 功能: 抽象的商家列表页view接口
 */
public interface IMerchantListView extends MvpView {

    View getPageView();

    void setMerchantList(MerchantList merchantList);

    View getTitleView();

    void setCurrentStatus(int status);

}
