package com.priritra.dfmeishi.mvp.presenter;

import com.priritra.lib_net.model.HttpParams;

/**
 * The paging of the keyword searches: keyword, offset (start) and ten rows (num).
 */
final class SearchPages {

    private SearchPages() {
    }

    static HttpParams page(String keyword, int offset) {
        HttpParams params = RequestPresenter.tokenParams();
        params.put("keyword", keyword == null ? "" : keyword);
        params.put("start", offset);
        params.put("num", MessagePages.PAGE_SIZE);
        return params;
    }
}
