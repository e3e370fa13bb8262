/*
 * Drives a catering-circle post screen through four independent posts: detail, comment list, new
 * comment and reply. Each is built from InteractionRequests helpers and answered through its own
 * WorkDetailsView callback. Comments and replies both use the LABEL_POST label. A reply is a
 * comment payload plus the answered comment's id and author name, sent to a separate endpoint.
 */
package com.priritra.dfmeishi.mvp.presenter;

import com.priritra.dfmeishi.bean.AlipayBean;
import com.priritra.dfmeishi.bean.CommentBean;
import com.priritra.dfmeishi.bean.WorkDetailBean;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.mvp.view.WorkDetailsView;
import com.priritra.lib_net.model.HttpParams;

/**
 * A catering-circle post (work): its details, comments, commenting and replying.
 */
public class WorkDetailsPresenter extends RequestPresenter<WorkDetailsView> {

    public WorkDetailsPresenter(WorkDetailsView view) {
        super(view);
    }

    /**
     * The detail request builds its parameters with InteractionRequests.buy from the work id.
     */
    public void loadDetail(String workId) {
        post(EasteatConfig.TEIZI_DETAIL, InteractionRequests.buy(workId), WorkDetailBean.class, view::onDetailLoaded);
    }

    public void loadComments(String workId) {
        post(InteractionRequests.COMMENTS, InteractionRequests.comments(InteractionRequests.LABEL_POST, workId),
                CommentBean.class, view::onCommentsLoaded);
    }

    /**
     * Success is only reported through onCommentSuccess; this presenter does not reload the
     * comment list itself.
     */
    public void sendComment(String workId, String text) {
        post(InteractionRequests.COMMENT, InteractionRequests.comment(InteractionRequests.LABEL_POST, workId, text),
                AlipayBean.class, view::onCommentSuccess);
    }

    /**
     * replyId: the comment answered, replyName: its author's name (the screen has no user id).
     */
    public void replyComment(String workId, String text, String replyName, String replyId) {
        // Starting from the new-comment payload keeps the work id, label and text identical to a
        // plain comment; the reply target is then added on top.
        HttpParams params = InteractionRequests.comment(InteractionRequests.LABEL_POST, workId, text);
        params.put("discuss_id", replyId);
        params.put("reply_name", replyName);
        post(InteractionRequests.REPLY, params, AlipayBean.class, view::onReplySuccess);
    }

    @Override
    protected void onFailure(String msg) {
        view.showMessage(msg);
    }
}
