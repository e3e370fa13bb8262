/*
 * Queries the special-subject list for one type and keyword with caller-chosen paging, and hands
 * the SpecialBean to the view or the failure text to showError.
 */
package com.priritra.dfmeishi.mvp.presenter;

import com.priritra.dfmeishi.bean.shopping.SpecialBean;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.mvp.view.TopiclistView;
import com.priritra.lib_net.model.HttpParams;

/**
 * Special subjects of one kind, filtered by keyword, num from the given offset.
 */
public class TopiclistPresenter extends RequestPresenter<TopiclistView> {

    public TopiclistPresenter(TopiclistView view) {
        super(view);
    }

    /**
     * Unlike the fixed-size lists, the page size here is the caller's: offset 20 with num 10 sends
     * start=20 and num=10.
     */
    public void getTopics(String type, int offset, String keyword, int num) {
        HttpParams params = tokenParams();
        // A null type or keyword becomes an empty string, so both keys are always put.
        params.put("type", type == null ? "" : type);
        params.put("keyword", keyword == null ? "" : keyword);
        params.put("start", offset);
        params.put("num", num);
        post(EasteatConfig.SPECIAL_LIST, params, SpecialBean.class, view::showTopics);
    }

    @Override
    protected void onFailure(String msg) {
        view.showError(msg);
    }
}
