package com.priritra.dfmeishi.mvp.presenter;

import com.priritra.dfmeishi.bean.GoodsListBean;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.mvp.view.GoodsListView;
import com.priritra.lib_net.model.HttpParams;

/**
 * Shop goods of a category matching the keyword, in the chosen order (1 default, 2/3 price up/down,
 * 4/5 sales up/down), ten from the given offset.
 */
public class GoodsListPresenter extends RequestPresenter<GoodsListView> {

    public GoodsListPresenter(GoodsListView view) {
        super(view);
    }

    public void searchGoods(String category, String sort, int offset, String keyword) {
        HttpParams params = SearchPages.page(keyword, offset);
        params.put("category_id", category == null ? "" : category);
        params.put("sort", sort);
        post(EasteatConfig.GOODS_LIST, params, GoodsListBean.class, view::showGoods);
    }

    @Override
    protected void onFailure(String msg) {
        view.showMessage(msg);
    }
}
