/*
 * Callbacks for a recipe details screen: the cook details, the comments, the thumbs and collect
 * results, a pay result, the user info, and the reply and feedback results each come through their
 * own method; reply and feedback both arrive as AlipayBean, the pay result as PayResultBean.
 */
package com.priritra.dfmeishi.mvp.view;

import com.priritra.dfmeishi.base.BaseView;
import com.priritra.dfmeishi.bean.AlipayBean;
import com.priritra.dfmeishi.bean.CommentBean;
import com.priritra.dfmeishi.bean.CookDetailBean;
import com.priritra.dfmeishi.bean.DetailsDianBean;
import com.priritra.dfmeishi.bean.DetailsThumbsBean;
import com.priritra.dfmeishi.bean.PayResultBean;
import com.priritra.dfmeishi.bean.QueryUserBean;

/**
 * What RecipePresenter hands back to its screen, RecipeDetailsActivity.
 */
public interface RecipeView extends BaseView {

    void showMessage(String message);

    void onCookDetailLoaded(CookDetailBean bean);

    void showComments(CommentBean bean);

    void onThumbsResult(DetailsThumbsBean bean);

    void showCollectResult(DetailsDianBean bean);

    void onPayResult(PayResultBean bean);

    void onReplyResult(AlipayBean bean);

    void onUserInfo(QueryUserBean bean);

    void onFeedbackResult(AlipayBean bean);
}
