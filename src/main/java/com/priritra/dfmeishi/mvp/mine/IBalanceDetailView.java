/*
 * Receives a BalanceBean for each of the three lists, and exposes its ViewFlipper so the presenter
 * can reach it directly.
 */
package com.priritra.dfmeishi.mvp.mine;

import android.widget.ViewFlipper;

import com.priritra.dfmeishi.bean.mine.balance.BalanceBean;
import com.priritra.dfmeishi.support.MvpView;

public interface IBalanceDetailView extends MvpView{

    ViewFlipper getViewFlipper();
    void setAllList(BalanceBean data);

    void setPayList(BalanceBean data);

    void setReceiveList(BalanceBean data);
}
