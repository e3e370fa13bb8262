package com.priritra.dfmeishi.mvp.view;

import com.priritra.dfmeishi.base.BaseView;
import com.priritra.dfmeishi.bean.MyCollectionBookBean;

/**
 * What BookshelfPresenter hands back to its screen, BookshelfActivity.
 */
public interface BookshelfView extends BaseView {

    void onBookListLoaded(MyCollectionBookBean result);

    void showMessage(String s);
}
