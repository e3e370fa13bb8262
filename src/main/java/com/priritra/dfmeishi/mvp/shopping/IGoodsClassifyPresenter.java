/*
 * Presenter contract with one call, without arguments, that loads goods categories.
 */
package com.priritra.dfmeishi.mvp.shopping;

import com.priritra.dfmeishi.support.MvpPresenter;

/**
 * 功能: 抽象的商品分类presenter接口
 */
public interface IGoodsClassifyPresenter extends MvpPresenter<IGoodsClassifyView>{
    void getGoodsClassify();
}
