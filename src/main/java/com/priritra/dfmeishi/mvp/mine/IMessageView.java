/*
 * Receives the loaded messages as one MessageResult.
 */
package com.priritra.dfmeishi.mvp.mine;

import com.priritra.dfmeishi.bean.mine.MessageResult;
import com.priritra.dfmeishi.support.MvpView;

public interface IMessageView extends MvpView {

    void setMessageList(MessageResult data);
}
