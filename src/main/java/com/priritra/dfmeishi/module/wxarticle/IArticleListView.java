/*
 * View contract that receives one parsed page of the article list.
 */
package com.priritra.dfmeishi.module.wxarticle;

import com.priritra.dfmeishi.bean.WXArticleListBean;
import com.priritra.dfmeishi.support.MvpView;

public interface IArticleListView extends MvpView {
    void setmagazinemorelist(WXArticleListBean articleListBean);
}
