package com.priritra.dfmeishi.mvp.presenter;

import com.priritra.dfmeishi.bean.MenuTypeBean;
import com.priritra.dfmeishi.bean.NewBookCookListBean;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.mvp.view.MenuListView;
import com.priritra.lib_net.model.HttpParams;

/**
 * Recipes: the filters (categories, styles, main foods) and the recipes that match them and the
 * keyword, ten from the given offset; type is the list's kind as the screen was opened with.
 */
public class MenuListPresenter extends RequestPresenter<MenuListView> {

    public MenuListPresenter(MenuListView view) {
        super(view);
    }

    public void loadMenuTypes() {
        post(EasteatConfig.CookBook_POP, null, MenuTypeBean.class, view::onMenuTypes);
    }

    public void loadRecipes(String categoryId, String styleId, String mainFoodId, String keyword, int offset,
                            int type) {
        HttpParams params = SearchPages.page(keyword, offset);
        params.put("category_id", categoryId == null ? "" : categoryId);
        params.put("style_id", styleId == null ? "" : styleId);
        params.put("main_food", mainFoodId == null ? "" : mainFoodId);
        params.put("type", type);
        post(EasteatConfig.SERVERURL + "home/cookbook/list_list", params, NewBookCookListBean.class,
                view::onRecipesLoaded);
    }

    @Override
    protected void onFailure(String msg) {
        view.showError(msg);
    }
}
