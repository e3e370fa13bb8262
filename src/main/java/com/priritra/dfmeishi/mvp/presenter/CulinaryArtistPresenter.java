/*
 * Builds a page request for the chef list without the token parameters and passes the
 * ListArtistsBean to the view.
 */
package com.priritra.dfmeishi.mvp.presenter;

import com.priritra.dfmeishi.bean.ListArtistsBean;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.mvp.view.CulinaryArtistView;
import com.priritra.lib_net.model.HttpParams;

/**
 * The certified chefs (culinary artists), filtered by category and name, ten from the given offset.
 */
public class CulinaryArtistPresenter extends RequestPresenter<CulinaryArtistView> {

    static final String CHEF_LIST = EasteatConfig.SERVERURL + "home/chef/list_list";

    public CulinaryArtistPresenter(CulinaryArtistView view) {
        super(view);
    }

    public void getArtistList(int offset, String category, String keyword) {
        HttpParams params = new HttpParams();
        params.put("start", offset);
        // The page size is fixed at 10, so the screen steps offset by 10: 0, 10, 20 and so on;
        // category and keyword are sent as given.
        params.put("num", 10);
        params.put("category", category);
        params.put("keyword", keyword);
        post(CHEF_LIST, params, ListArtistsBean.class, view::showArtists);
    }

    @Override
    protected void onFailure(String msg) {
        view.showError(msg);
    }
}
