/*
 * View contract that the presenter calls with each parsed book search reply.
 */
package com.priritra.dfmeishi.module.booksearch;

import com.priritra.dfmeishi.bean.BookSearchListBean;
import com.priritra.dfmeishi.support.MvpView;

public interface IBookSearchrView extends MvpView {


    void getData(BookSearchListBean booksearchlistbean);

}
