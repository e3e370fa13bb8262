/*
 * Callbacks the fragments implement to receive fetched release lists; each fragment fills only the
 * one matching its list type.
 */
package com.priritra.dfmeishi.module.myreleases;

import com.priritra.dfmeishi.bean.mine.MyFaBuBean;
import com.priritra.dfmeishi.bean.mine.MyFaBuMenuBean;
import com.priritra.dfmeishi.support.MvpView;

public interface IMyReleasesView extends MvpView {
    // 更新数据
    void setShujuDate(MyFaBuBean shujuDate);

    void sercaipuDate(MyFaBuMenuBean tuijianBeanDate);
}
