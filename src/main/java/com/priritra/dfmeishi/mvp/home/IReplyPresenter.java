/*
 * Presenter for a reply page: setters take the type, comment and reply ids and a label, and reply
 * sends the message text.
 */
package com.priritra.dfmeishi.mvp.home;

import com.priritra.dfmeishi.support.MvpPresenter;

public interface IReplyPresenter extends MvpPresenter<IReplyView> {
    void reply(String sendMessage);

    void setTypeId(String typeId);

    void setCommentId(String commentId);

    void setReplyId(String replyId);

    void setLabel(String label);
}
