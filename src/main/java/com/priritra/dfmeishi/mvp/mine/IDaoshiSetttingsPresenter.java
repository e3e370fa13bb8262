/*
 * Loads Daoshi details by user id, saves settings from six strings, and cancels by tutor id;
 * results go to IDaoshiSettingsView.
 */
package com.priritra.dfmeishi.mvp.mine;

import com.priritra.dfmeishi.support.MvpPresenter;

public interface IDaoshiSetttingsPresenter extends MvpPresenter<IDaoshiSettingsView> {
    void getDaoShiDetail(String userId);

    void setDaoshiDetail(String became, String tutorId, String charge, String director, String presentation, String chargeItem);

    void cancelDaoshi(String tutorId);
}
