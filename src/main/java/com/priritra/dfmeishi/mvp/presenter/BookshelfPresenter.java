package com.priritra.dfmeishi.mvp.presenter;

import com.priritra.dfmeishi.bean.MyCollectionBookBean;
import com.priritra.dfmeishi.mvp.view.BookshelfView;

/**
 * The user's bookshelf: the e-books and magazines they keep, a page of ten from the given offset.
 */
public class BookshelfPresenter extends RequestPresenter<BookshelfView> {

    public BookshelfPresenter(BookshelfView view) {
        super(view);
    }

    public void getBookshelf(int offset) {
        post(CollectionPresenter.BOOK_COLLECTION, MessagePages.page(offset), MyCollectionBookBean.class,
                view::onBookListLoaded);
    }

    @Override
    protected void onFailure(String msg) {
        view.showMessage(msg);
    }
}
