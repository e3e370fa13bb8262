/*
 * Callbacks for a product page: the product details, a buy-now result, an add-to-cart result and
 * message text, each through its own method.
 */
package com.priritra.dfmeishi.mvp.view;

import com.priritra.dfmeishi.base.BaseView;
import com.priritra.dfmeishi.bean.AlipayBean;
import com.priritra.dfmeishi.bean.BuyNowBean;
import com.priritra.dfmeishi.bean.ProductDetailBean;

/**
 * What ProductDetailsPresenter hands back to its screen, ProductDetailsActivity.
 */
public interface ProductDetailsView extends BaseView {

    void showProductDetail(ProductDetailBean productDetailBean);

    void showBuyNow(BuyNowBean buyNowBean);

    void showMessage(String message);

    void showAddToCartResult(AlipayBean alipayBean);
}
