/*
 * View contract that receives the parsed magazine detail once the request's reply has arrived.
 */
package com.priritra.dfmeishi.module.home.magazinedetailmvp;

import com.priritra.dfmeishi.bean.home.MagazineDetaillBean;
import com.priritra.dfmeishi.support.MvpView;

public interface IMagazineDetailView extends MvpView {
    void setmagazineDetaillist(MagazineDetaillBean magazineDetaillBean);
}
