/*
 * Makes one search call, with paging from SearchPages.page: the token, the keyword (null sent as
 * ""), start as the offset and num as the page size. Results go to onSearchResult and failures to
 * showMessage.
 */
package com.priritra.dfmeishi.mvp.presenter;

import com.priritra.dfmeishi.bean.SearchBookListBean;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.mvp.view.SearchBooksView;

/**
 * Books whose name holds the keyword ("" lists all), ten from the given offset.
 */
public class SearchBooksPresenter extends RequestPresenter<SearchBooksView> {

    public SearchBooksPresenter(SearchBooksView view) {
        super(view);
    }

    public void searchBooks(String keyword, int offset) {
        post(EasteatConfig.BOOK_SEARCHURL, SearchPages.page(keyword, offset), SearchBookListBean.class,
                view::onSearchResult);
    }

    @Override
    protected void onFailure(String msg) {
        view.showMessage(msg);
    }
}
