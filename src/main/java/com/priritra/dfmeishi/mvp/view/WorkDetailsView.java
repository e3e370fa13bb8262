/*
 * Callbacks for a work's details screen: the details, its comments, and the results of posting a
 * comment or a reply, both as AlipayBean, with message text through showMessage.
 */
package com.priritra.dfmeishi.mvp.view;

import com.priritra.dfmeishi.base.BaseView;
import com.priritra.dfmeishi.bean.AlipayBean;
import com.priritra.dfmeishi.bean.CommentBean;
import com.priritra.dfmeishi.bean.WorkDetailBean;

/**
 * What WorkDetailsPresenter hands back to its screen, WorkDetailsActivity.
 */
public interface WorkDetailsView extends BaseView {

    void showMessage(String message);

    void onDetailLoaded(WorkDetailBean bean);

    void onCommentsLoaded(CommentBean bean);

    void onCommentSuccess(AlipayBean bean);

    void onReplySuccess(AlipayBean bean);
}
