package com.priritra.dfmeishi.mvp.presenter;

import com.priritra.lib_net.model.HttpParams;

/**
 * The paging of the user's lists: the token, the offset (start) and ten rows (num).
 */
final class MessagePages {

    static final int PAGE_SIZE = 10;

    private MessagePages() {
    }

    static HttpParams page(int offset) {
        HttpParams params = RequestPresenter.tokenParams();
        params.put("user_id", RequestPresenter.userId());
        params.put("start", offset);
        params.put("num", PAGE_SIZE);
        return params;
    }
}
