/*
 * This sends the same request as BookListPresenter, through its BOOK_LIST and bookParams, but the
 * reply goes to showBoutiqueList. The filter comes from the caller, so the caller must pass "1"
 * for the list to hold only boutique books.
 */
package com.priritra.dfmeishi.mvp.presenter;

import com.priritra.dfmeishi.bean.BookListBean;
import com.priritra.dfmeishi.mvp.view.BoutiqueView;

/**
 * The boutique books of one category of the library.
 */
public class BoutiquePresenter extends RequestPresenter<BoutiqueView> {

    public BoutiquePresenter(BoutiqueView view) {
        super(view);
    }

    public void getBookList(String categoryId, String boutique) {
        post(BookListPresenter.BOOK_LIST, BookListPresenter.bookParams(categoryId, boutique), BookListBean.class,
                view::showBoutiqueList);
    }

    @Override
    protected void onFailure(String msg) {
        view.showMessage(msg);
    }
}
