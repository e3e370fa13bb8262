package com.priritra.dfmeishi.mvp.view;

import com.priritra.dfmeishi.base.BaseView;
import com.priritra.dfmeishi.bean.MagazineSearchBean;

/**
 * What MagazineSearchPresenter hands back to its screen, MagazineSearchActivity.
 */
public interface MagazineSearchView extends BaseView {

    void showSearchResult(MagazineSearchBean bean);

    void showMessage(String msg);
}
