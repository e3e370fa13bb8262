/*
 * Holds three list calls, one per kind. Each posts the shared paging parameters from
 * MessagePages.page(offset) to its own endpoint and parses the answer into its own bean. The
 * bought recipes and cases are read into the collection beans. Failures go to showError.
 */
package com.priritra.dfmeishi.mvp.presenter;

import com.priritra.dfmeishi.bean.BuyMagazineBean;
import com.priritra.dfmeishi.bean.CollectionCaseBean;
import com.priritra.dfmeishi.bean.CollectionMenuBean;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.mvp.view.PurchasedView;

/**
 * What the user has bought by kind (recipes, cases, magazines), a page of ten from the given offset.
 */
public class PurchasedPresenter extends RequestPresenter<PurchasedView> {

    public PurchasedPresenter(PurchasedView view) {
        super(view);
    }

    public void loadRecipes(int offset) {
        post(EasteatConfig.BUYED_COOKBOOK, MessagePages.page(offset), CollectionMenuBean.class, view::showRecipes);
    }

    public void loadCases(int offset) {
        post(EasteatConfig.BUYED_CASE, MessagePages.page(offset), CollectionCaseBean.class, view::showCases);
    }

    public void loadMagazines(int offset) {
        // This URL is built from SERVERURL plus a path, while the other two lists use named
        // constants.
        post(EasteatConfig.SERVERURL + "home/mymagazine/magazinelist", MessagePages.page(offset),
                BuyMagazineBean.class, view::showMagazines);
    }

    @Override
    protected void onFailure(String msg) {
        view.showError(msg);
    }
}
