/*
 * Every request's parameters come from InteractionRequests. Comments, sending and replies use the
 * fixed recipe label, while like and collect take the label from the caller. The detail call and
 * the purchase both build their parameters with buy(menuId). queryUserInfo sends only the stored
 * token. Each answer has its own view method, and all failures go to showMessage.
 */
package com.priritra.dfmeishi.mvp.presenter;

import com.priritra.dfmeishi.bean.AlipayBean;
import com.priritra.dfmeishi.bean.CommentBean;
import com.priritra.dfmeishi.bean.CookDetailBean;
import com.priritra.dfmeishi.bean.DetailsDianBean;
import com.priritra.dfmeishi.bean.DetailsThumbsBean;
import com.priritra.dfmeishi.bean.PayResultBean;
import com.priritra.dfmeishi.bean.QueryUserBean;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.mvp.view.RecipeView;

/**
 * A recipe's details with its comments, likes, favourites and the purchase with red beans.
 */
public class RecipePresenter extends RequestPresenter<RecipeView> {

    public RecipePresenter(RecipeView view) {
        super(view);
    }

    public void getCookDetail(String menuId) {
        // The parameters come from InteractionRequests.buy, the same builder that buyCookbook uses
        // for the purchase.
        post(EasteatConfig.CAIPU_DETAIL, InteractionRequests.buy(menuId), CookDetailBean.class,
                view::onCookDetailLoaded);
    }

    public void getCommentList(String menuId) {
        // The label here is fixed to the recipe one, whereas like and collect use the label the
        // caller passes.
        post(InteractionRequests.COMMENTS, InteractionRequests.comments(InteractionRequests.LABEL_RECIPE, menuId),
                CommentBean.class, view::showComments);
    }

    public void like(String menuId, String label) {
        post(InteractionRequests.LIKE, InteractionRequests.item(label, menuId), DetailsThumbsBean.class,
                view::onThumbsResult);
    }

    public void collect(String menuId, String label) {
        post(InteractionRequests.COLLECT, InteractionRequests.item(label, menuId), DetailsDianBean.class,
                view::showCollectResult);
    }

    public void sendComment(String menuId, String text) {
        post(InteractionRequests.COMMENT, InteractionRequests.comment(InteractionRequests.LABEL_RECIPE, menuId, text),
                AlipayBean.class, view::onFeedbackResult);
    }

    public void replyComment(String menuId, String text, String commentId, String userId) {
        post(InteractionRequests.REPLY,
                InteractionRequests.reply(InteractionRequests.LABEL_RECIPE, menuId, text, commentId, userId),
                AlipayBean.class, view::onReplyResult);
    }

    /**
     * Only the stored token is sent, "" when nobody is signed in. The parsed user goes to
     * onUserInfo.
     */
    public void queryUserInfo() {
        post(InteractionRequests.USER_INFO, tokenParams(), QueryUserBean.class, view::onUserInfo);
    }

    /**
     * This shares its parameter builder with getCookDetail but reads the answer as PayResultBean
     * for onPayResult.
     */
    public void buyCookbook(String menuId) {
        post(EasteatConfig.COOKBOOK_BUY, InteractionRequests.buy(menuId), PayResultBean.class, view::onPayResult);
    }

    @Override
    protected void onFailure(String msg) {
        view.showMessage(msg);
    }
}
