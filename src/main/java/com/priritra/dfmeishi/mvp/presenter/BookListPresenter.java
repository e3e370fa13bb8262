/*
 * getBookList posts the category id and the boutique flag, together with the token params, to
 * BOOK_LIST and hands the reply to showBookList. BOOK_LIST and bookParams are package-private
 * statics that BoutiquePresenter reuses, so changing either one changes both screens.
 */
package com.priritra.dfmeishi.mvp.presenter;

import com.priritra.dfmeishi.bean.BookListBean;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.mvp.view.BookListView;
import com.priritra.lib_net.model.HttpParams;

/**
 * The books of one category of the library.
 */
public class BookListPresenter extends RequestPresenter<BookListView> {

    static final String BOOK_LIST = EasteatConfig.SERVERURL + "home/artist/book_list";

    public BookListPresenter(BookListView view) {
        super(view);
    }

    /**
     * boutique "1" keeps only the boutique books, "" all of them.
     */
    public void getBookList(String categoryId, String boutique) {
        post(BOOK_LIST, bookParams(categoryId, boutique), BookListBean.class, view::showBookList);
    }

    /**
     * The category id is sent under the plain key id.
     */
    static HttpParams bookParams(String categoryId, String boutique) {
        HttpParams params = tokenParams();
        params.put("id", categoryId);
        params.put("boutique", boutique);
        return params;
    }

    @Override
    protected void onFailure(String msg) {
        view.showMessage(msg);
    }
}
