package com.priritra.dfmeishi.mvp.view;

import com.priritra.dfmeishi.base.BaseView;
import com.priritra.dfmeishi.bean.SearchBookListBean;

/**
 * What SearchBooksPresenter hands back to its screen, SearchBooksActivity.
 */
public interface SearchBooksView extends BaseView {

    void onSearchResult(SearchBookListBean kanKanAuthenticationBean);

    void showMessage(String message);
}
