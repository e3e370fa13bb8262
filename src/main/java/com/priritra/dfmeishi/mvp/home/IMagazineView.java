/*
 * View that receives the whole magazine list as a single MagazineBean.
 */
package com.priritra.dfmeishi.mvp.home;

import com.priritra.dfmeishi.bean.home.MagazineBean;
import com.priritra.dfmeishi.support.MvpView;

public interface IMagazineView extends MvpView {
    void setmagazinelist(MagazineBean mBean);
}
