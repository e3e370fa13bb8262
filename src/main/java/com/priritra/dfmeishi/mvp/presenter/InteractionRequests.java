package com.priritra.dfmeishi.mvp.presenter;

import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.lib_net.model.HttpParams;

/**
 * Addresses and parameters of what the detail screens share: liking, collecting, the comment list,
 * commenting and replying, the user's balance and buying with it. label says what kind the item
 * is (2 case, 3 recipe, 5 catering-circle post), type_id which one.
 */
final class InteractionRequests {

    static final String LABEL_CASE = "2";
    static final String LABEL_RECIPE = "3";
    static final String LABEL_POST = "5";

    static final String LIKE = EasteatConfig.COMMEN_ZAN;
    static final String COLLECT = EasteatConfig.COMMEN_COLLECTT;
    static final String COMMENTS = EasteatConfig.COMMEN_COMMENT_LIST;
    static final String COMMENT = EasteatConfig.COMMEN_COMMENT;
    static final String REPLY = EasteatConfig.COMMEN_COMMENT_REPLY;
    static final String USER_INFO = EasteatConfig.USER_INFO;

    private InteractionRequests() {
    }

    static HttpParams item(String label, String typeId) {
        HttpParams params = RequestPresenter.tokenParams();
        params.put("label", label);
        params.put("type_id", typeId);
        return params;
    }

    static HttpParams comments(String label, String typeId) {
        HttpParams params = item(label, typeId);
        params.put("start", 0);
        params.put("num", 100);
        return params;
    }

    static HttpParams comment(String label, String typeId, String text) {
        HttpParams params = item(label, typeId);
        params.put("comment", text);
        return params;
    }

    /**
     * discussId: the comment answered; replyUserId: its author.
     */
    static HttpParams reply(String label, String typeId, String text, String discussId, String replyUserId) {
        HttpParams params = comment(label, typeId, text);
        params.put("discuss_id", discussId);
        params.put("reply_id", replyUserId);
        return params;
    }

    static HttpParams buy(String id) {
        HttpParams params = RequestPresenter.tokenParams();
        params.put("id", id);
        return params;
    }
}
