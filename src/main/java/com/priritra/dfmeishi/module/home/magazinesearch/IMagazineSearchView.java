/*
 * View contract that the search presenter calls back with a parsed search page or a parsed order
 * reply.
 */
package com.priritra.dfmeishi.module.home.magazinesearch;

import com.priritra.dfmeishi.bean.home.MagazineOrderBean;
import com.priritra.dfmeishi.bean.home.MagazineSearchBean;
import com.priritra.dfmeishi.support.MvpView;

public interface IMagazineSearchView extends MvpView {
    void setmagazinesearchlist(MagazineSearchBean magazineListBean);
    void setmagazineplaceanorder(MagazineOrderBean magazineOrderBean);

}
