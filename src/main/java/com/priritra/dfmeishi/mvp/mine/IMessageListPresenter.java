/*
 * Fetches messages by an int num and an int type.
 */
package com.priritra.dfmeishi.mvp.mine;

import com.priritra.dfmeishi.support.MvpPresenter;

public interface IMessageListPresenter extends MvpPresenter<IMessageListView> {

    void getMessageByTpye(int num, int type);
}
