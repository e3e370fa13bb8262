/*
 * The artist list screen receives a parsed page of artist data through this single callback.
 */
package com.priritra.dfmeishi.module.yishujia;

import com.priritra.dfmeishi.bean.home.YiShuJiaListBean;
import com.priritra.dfmeishi.support.MvpView;

//艺术家view接口
public interface YiShuJiaListView extends MvpView {
    void setListData(YiShuJiaListBean yiShuJiaListBean);
}
