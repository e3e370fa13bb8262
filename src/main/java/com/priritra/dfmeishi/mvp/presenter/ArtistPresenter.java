package com.priritra.dfmeishi.mvp.presenter;

import com.priritra.dfmeishi.bean.home.YiShuJiaListBean;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.mvp.view.ArtistView;
import com.priritra.lib_net.model.HttpParams;

/**
 * The artists' column: culinary artists (label 1), filtered by category and name, a page of ten
 * from the given offset.
 */
public class ArtistPresenter extends RequestPresenter<ArtistView> {

    public ArtistPresenter(ArtistView view) {
        super(view);
    }

    public void loadData(int offset, String categoryId, String keyword) {
        HttpParams params = new HttpParams();
        params.put("label", 1);
        params.put("start", offset);
        params.put("num", 10);
        params.put("category_id", categoryId);
        params.put("keyword", keyword);
        post(EasteatConfig.FAME_LIST, params, YiShuJiaListBean.class, view::showList);
    }

    @Override
    protected void onFailure(String msg) {
        view.showMessage(msg);
    }
}
