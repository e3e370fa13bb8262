/*
 * View contract with three setters: merchant info from a Merchant.MerchantBean, the goods as a
 * list of Merchant.GoodsBean, and the categories as MerchantGoodsCategoryBean entries.
 */
package com.priritra.dfmeishi.mvp.shopping;

import com.priritra.dfmeishi.bean.shopping.Merchant;
import com.priritra.dfmeishi.bean.shopping.MerchantGoodsCategory;
import com.priritra.dfmeishi.support.MvpView;

import java.util.List;

/**
 * 功能: 抽象的商家详情页面view接口
 */
public interface IMerchantDetailView extends MvpView{

    void setMerchantDetailView(Merchant.MerchantBean merchantBean);

    void setMerchantGoodsView(List<Merchant.GoodsBean> goodsBeen);

    void setMerchantCategoriesView(List<MerchantGoodsCategory.MerchantGoodsCategoryBean> merchantGoodsCategoryBeen);
}
