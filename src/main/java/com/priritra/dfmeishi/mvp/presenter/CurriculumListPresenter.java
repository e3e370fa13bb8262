/*
 * Posts one page of VIP courses for a category, built on the token parameters, and shows the
 * SpecialBean; failures go to showError.
 */
package com.priritra.dfmeishi.mvp.presenter;

import com.priritra.dfmeishi.bean.shopping.SpecialBean;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.mvp.view.CurriculumListView;
import com.priritra.lib_net.model.HttpParams;

/**
 * The VIP recipe column: the courses of one category, ten from the given offset.
 */
public class CurriculumListPresenter extends RequestPresenter<CurriculumListView> {

    public CurriculumListPresenter(CurriculumListView view) {
        super(view);
    }

    public void getCurriculumList(int offset, String categoryId) {
        HttpParams params = tokenParams();
        // A null category becomes "". Example: offset 20 with num 10 asks for items 20 to 29, the
        // third page.
        params.put("category_id", categoryId == null ? "" : categoryId);
        params.put("start", offset);
        params.put("num", 10);
        post(EasteatConfig.MuenVIPList_URL, params, SpecialBean.class, view::showCurriculum);
    }

    @Override
    protected void onFailure(String msg) {
        view.showError(msg);
    }
}
