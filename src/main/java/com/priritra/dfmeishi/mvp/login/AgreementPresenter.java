/*
 * Presenter contract for the agreement screen: it reads the launching Intent, loads text by an int
 * type, and closes the screen.
 */
package com.priritra.dfmeishi.mvp.login;

import android.content.Intent;

import com.priritra.dfmeishi.support.MvpPresenter;

public interface AgreementPresenter extends MvpPresenter<AgreementView>{

    void getIntent(Intent data);
    void getData(int mType);
    void closeAgreement();
}
