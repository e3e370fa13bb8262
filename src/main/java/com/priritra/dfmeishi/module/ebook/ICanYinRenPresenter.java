/*
 * Presenter contract for the list screen: a single call that starts the list request.
 */
package com.priritra.dfmeishi.module.ebook;

import com.priritra.dfmeishi.support.MvpPresenter;

public interface ICanYinRenPresenter extends MvpPresenter<ICanYinRenView> {
    void setCanYinRenparameter();
}
