/*
 * View contract for goods detail: it gets the detail and its parameters and moves to order
 * confirmation with a BuyNowBean. getAddress and getnum return nothing and take in an AddressBean
 * and an int.
 */
package com.priritra.dfmeishi.mvp.shopping.gooddetail;

import com.priritra.dfmeishi.bean.shopping.AddressBean;
import com.priritra.dfmeishi.bean.shopping.BuyNowBean;
import com.priritra.dfmeishi.bean.shopping.GoodsDetail;
import com.priritra.dfmeishi.bean.shopping.GoodsParams;
import com.priritra.dfmeishi.support.MvpView;

/**
 * 功能: 抽象的商品view接口
 */
public interface IGoodView extends MvpView{
    void setGoodsDetail(GoodsDetail goodsDetail);

    void setGoodsParams(GoodsParams goodsParams);

    void gotoConfirmOrder(BuyNowBean buyNowBean);

    void getAddress(AddressBean addressBean);

    void getnum(int num);
}
