package com.priritra.dfmeishi.mvp.view;

import com.priritra.dfmeishi.base.BaseView;
import com.priritra.dfmeishi.bean.BookListBean;

/**
 * What BookListPresenter hands back to its screen, BookListActivity.
 */
public interface BookListView extends BaseView {

    void showMessage(String message);

    void showBookList(BookListBean newsData);
}
