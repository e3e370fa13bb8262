/*
 * Callbacks for the purchased screen: magazines, cases and recipes arrive as separate bean types
 * through separate methods, with error text through showError.
 */
package com.priritra.dfmeishi.mvp.view;

import com.priritra.dfmeishi.base.BaseView;
import com.priritra.dfmeishi.bean.BuyMagazineBean;
import com.priritra.dfmeishi.bean.CollectionCaseBean;
import com.priritra.dfmeishi.bean.CollectionMenuBean;

/**
 * What PurchasedPresenter hands back to its screen, PurchasedActivity.
 */
public interface PurchasedView extends BaseView {

    void showError(String errorMsg);

    void showMagazines(BuyMagazineBean data);

    void showCases(CollectionCaseBean data);

    void showRecipes(CollectionMenuBean data);
}
