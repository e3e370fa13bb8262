/*
 * Every request is built on goodsParams, so each one carries the stored token and the goods_id.
 * Adding to the cart fixes the count at one, while buying now sends whatever count the caller
 * gives. Each answer goes to its own view method, and failures go to showMessage.
 */
package com.priritra.dfmeishi.mvp.presenter;

import com.priritra.dfmeishi.bean.AlipayBean;
import com.priritra.dfmeishi.bean.BuyNowBean;
import com.priritra.dfmeishi.bean.ProductDetailBean;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.mvp.view.ProductDetailsView;
import com.priritra.lib_net.model.HttpParams;

/**
 * A shop product: its details, putting it in the cart, and buying it now.
 */
public class ProductDetailsPresenter extends RequestPresenter<ProductDetailsView> {

    public ProductDetailsPresenter(ProductDetailsView view) {
        super(view);
    }

    public void loadDetail(String goodsId) {
        post(EasteatConfig.NEWGOODS_DETAIL, goodsParams(goodsId), ProductDetailBean.class, view::showProductDetail);
    }

    public void addToCart(String goodsId) {
        HttpParams params = goodsParams(goodsId);
        // The cart always gets a single unit per call, whatever the screen shows.
        params.put("num", 1);
        post(EasteatConfig.ADD_GOODS, params, AlipayBean.class, view::showAddToCartResult);
    }

    /**
     * expressNum: how many, as the screen keeps it.
     */
    public void buyNow(String goodsId, String expressNum) {
        HttpParams params = goodsParams(goodsId);
        // The count is sent unchecked, as the string the caller passes, where addToCart sends an
        // int.
        params.put("num", expressNum);
        post(EasteatConfig.BUY_NOW, params, BuyNowBean.class, view::showBuyNow);
    }

    /**
     * This starts from tokenParams(), so the token is "" when nobody is signed in.
     */
    private static HttpParams goodsParams(String goodsId) {
        HttpParams params = tokenParams();
        params.put("goods_id", goodsId);
        return params;
    }

    @Override
    protected void onFailure(String msg) {
        view.showMessage(msg);
    }
}
