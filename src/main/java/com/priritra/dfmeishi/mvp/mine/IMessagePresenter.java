/*
 * A single call that loads messages for IMessageView.
 */
package com.priritra.dfmeishi.mvp.mine;

import com.priritra.dfmeishi.support.MvpPresenter;

public interface IMessagePresenter extends MvpPresenter<IMessageView> {
    void getMyMessage();
}
