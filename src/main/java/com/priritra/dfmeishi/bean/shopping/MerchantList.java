/*
 * Wraps a list of ShoppingBean.DataBean.MerchantBean, so edits to that class change this shape
 * too.
 */
package com.priritra.dfmeishi.bean.shopping;

import java.util.List;

public class MerchantList {

    private List<ShoppingBean.DataBean.MerchantBean> data;

    public List<ShoppingBean.DataBean.MerchantBean> getData() {
        return data;
    }
}
