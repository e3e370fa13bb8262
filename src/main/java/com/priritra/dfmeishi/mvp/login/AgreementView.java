/*
 * Callbacks that the agreement presenter uses to push title and body text to the screen.
 */
package com.priritra.dfmeishi.mvp.login;

import com.priritra.dfmeishi.support.MvpView;

public interface AgreementView extends MvpView{

    void showContent(String text);

    void showTitle(String text);
}
