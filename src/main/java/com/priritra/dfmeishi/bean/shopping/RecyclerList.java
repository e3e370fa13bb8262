/*
 * Pairs two strings, cate and goodsCate, set together by the constructor and changeable later
 * through their setters.
 */
package com.priritra.dfmeishi.bean.shopping;

public class RecyclerList {

    private String cate;

    public RecyclerList(String cate, String goodsCate) {
        this.cate = cate;
        this.goodsCate = goodsCate;
    }

    public String getCate() {
        return cate;
    }

    public void setCate(String cate) {
        this.cate = cate;
    }

    public String getGoodsCate() {
        return goodsCate;
    }

    public void setGoodsCate(String goodsCate) {
        this.goodsCate = goodsCate;
    }

    /**
     * Declared after the methods but still assigned by the constructor; where a field sits in the
     * source does not change that.
     */
    private String goodsCate;

}
