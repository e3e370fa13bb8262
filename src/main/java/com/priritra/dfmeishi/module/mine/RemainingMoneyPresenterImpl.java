/*
 * Presenter typed to IRemainingMoneyView; it keeps only the Context given to its constructor and
 * adds no behaviour.
 */
package com.priritra.dfmeishi.module.mine;

import android.content.Context;

import com.priritra.dfmeishi.mvp.mine.IRemainingMoneyPresenter;
import com.priritra.dfmeishi.mvp.mine.IRemainingMoneyView;
import com.priritra.dfmeishi.support.MvpBasePresenter;

public class RemainingMoneyPresenterImpl extends MvpBasePresenter<IRemainingMoneyView> implements IRemainingMoneyPresenter {
    private Context mContext;

    public RemainingMoneyPresenterImpl(Context mContext) {
        this.mContext = mContext;
    }
}
