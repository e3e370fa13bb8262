package com.priritra.dfmeishi.mvp.view;

import com.priritra.dfmeishi.base.BaseView;
import com.priritra.dfmeishi.bean.BookListBean;

/**
 * What BoutiquePresenter hands back to its screen, BoutiqueBooksActivity.
 */
public interface BoutiqueView extends BaseView {

    void showMessage(String message);

    void showBoutiqueList(BookListBean newsData);
}
