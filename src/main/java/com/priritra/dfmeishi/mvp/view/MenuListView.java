/*
 * Callbacks a presenter uses to hand its screen loaded recipes, the menu types, or an error text;
 * recipes and types arrive through separate methods.
 */
package com.priritra.dfmeishi.mvp.view;

import com.priritra.dfmeishi.base.BaseView;
import com.priritra.dfmeishi.bean.MenuTypeBean;
import com.priritra.dfmeishi.bean.NewBookCookListBean;

/**
 * What MenuListPresenter hands back to its screen, MenuListActivity.
 */
public interface MenuListView extends BaseView {

    void showError(String errorMsg);

    void onRecipesLoaded(NewBookCookListBean newBookCookListBean);

    void onMenuTypes(MenuTypeBean bean);
}
