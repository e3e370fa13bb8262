/*
 * Presenter for the balance-detail screen; it stores the Context passed in by the activity and
 * declares no methods of its own.
 */
package com.priritra.dfmeishi.module.mine;

import android.content.Context;

import com.priritra.dfmeishi.mvp.mine.IRemainingMoneyDetailPresenter;
import com.priritra.dfmeishi.mvp.mine.IRemainingMoneyDetailView;
import com.priritra.dfmeishi.support.MvpBasePresenter;

public class RemainingMoneyDetailPresenterImpl extends MvpBasePresenter<IRemainingMoneyDetailView> implements IRemainingMoneyDetailPresenter {
    private Context mContext;

    public RemainingMoneyDetailPresenterImpl(Context mContext) {
        this.mContext = mContext;
    }
}
