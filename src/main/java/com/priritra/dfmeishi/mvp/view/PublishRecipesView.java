/*
 * Callbacks for publishing a recipe: an upload token, the upload result, the menu types and the
 * create result each have their own method, and toast text goes to showToast.
 */
package com.priritra.dfmeishi.mvp.view;

import com.priritra.dfmeishi.base.BaseView;
import com.priritra.dfmeishi.bean.MenuTypeBean;
import com.priritra.dfmeishi.bean.NewUpMenuBean;
import com.priritra.dfmeishi.bean.ResultPostBean;
import com.priritra.dfmeishi.bean.publish.QiNiuToken;

/**
 * What PublishRecipesPresenter hands back to its screen, PublishRecipesActivity.
 */
public interface PublishRecipesView extends BaseView {

    void showToast(String msg);

    void onTokenLoaded(QiNiuToken token);

    void onImagesUploaded(ResultPostBean result);

    void onMenuTypesLoaded(MenuTypeBean bean);

    void onCreateResult(NewUpMenuBean bean);
}
