package com.priritra.dfmeishi.mvp.home;

import com.priritra.dfmeishi.bean.home.AdvertCommon;
import com.priritra.dfmeishi.bean.home.Cookbook;
import com.priritra.dfmeishi.bean.home.CookbookCategory;
import com.priritra.dfmeishi.support.MvpView;

import java.util.List;

/**
 * @des 菜谱列表view层接口
 */
public interface ICookbookListView extends MvpView {
    //菜谱广告
    void setAdvertViewPager(List<AdvertCommon.AdvertCommonBean> data);

    //广告下面的分类
    void setCookbookCategoryView(CookbookCategory.CookbookCategoryData data);

    //菜谱
    void setCookbookListView(List<Cookbook.CookbookBean> data);
}
