package com.priritra.dfmeishi.mvp.view;

import com.priritra.dfmeishi.base.BaseView;
import com.priritra.dfmeishi.bean.ChefDetailsBean;

/**
 * What ChefDetailPresenter hands back to its screen, ChefDetailActivity.
 */
public interface ChefDetailView extends BaseView {

    void showToast(String message);

    void showChefDetail(ChefDetailsBean bean);
}
