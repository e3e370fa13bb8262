/*
 * Presenter contract for account cancellation, started with a phone number.
 */
package com.priritra.dfmeishi.module.mine;

import com.priritra.dfmeishi.support.MvpPresenter;

/**
 * 注销账号
 */

public interface ICancellationPresenter extends MvpPresenter<ICancellationeView> {
    void getData(String phone);
}
