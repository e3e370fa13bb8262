/*
 * Callbacks for a single case screen: its details and comments, the collect and thumbs-up results,
 * the user info, the payment result, and the reply and feedback results. Reply and feedback share
 * AlipayBean as their reply type, and showMessage carries text.
 */
package com.priritra.dfmeishi.mvp.view;

import com.priritra.dfmeishi.base.BaseView;
import com.priritra.dfmeishi.bean.AlipayBean;
import com.priritra.dfmeishi.bean.CaseDetailsBean;
import com.priritra.dfmeishi.bean.CommentBean;
import com.priritra.dfmeishi.bean.DetailsDianBean;
import com.priritra.dfmeishi.bean.DetailsThumbsBean;
import com.priritra.dfmeishi.bean.PayResultBean;
import com.priritra.dfmeishi.bean.QueryUserBean;

/**
 * What CasePresenter hands back to its screen, CaseDetailsActivity.
 */
public interface CaseView extends BaseView {

    void showMessage(String msg);

    void showCaseDetails(CaseDetailsBean bean);

    void onCollectResult(DetailsDianBean bean);

    void onThumbsResult(DetailsThumbsBean bean);

    void onUserInfo(QueryUserBean bean);

    void onPayResult(PayResultBean bean);

    void onReplyResult(AlipayBean bean);

    void onFeedbackResult(AlipayBean bean);

    void showComments(CommentBean bean);
}
