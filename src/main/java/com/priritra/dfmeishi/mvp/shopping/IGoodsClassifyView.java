/*
 * View contract that gets the whole GoodsClassify bean to fill its category list.
 */
package com.priritra.dfmeishi.mvp.shopping;

import com.priritra.dfmeishi.bean.shopping.GoodsClassify;
import com.priritra.dfmeishi.support.MvpView;

/**
 * 功能: 抽象的商品分类view接口
 */
public interface IGoodsClassifyView extends MvpView{
    void setList(GoodsClassify goodsClassify);
}
