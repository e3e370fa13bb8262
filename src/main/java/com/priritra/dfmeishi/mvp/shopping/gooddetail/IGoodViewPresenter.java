/*
 * Presenter contract for goods detail: load the detail and params by id, build a dialog from
 * GoodsDetail, add goods from JSON.
 */
package com.priritra.dfmeishi.mvp.shopping.gooddetail;

import com.priritra.dfmeishi.bean.shopping.GoodsDetail;
import com.priritra.dfmeishi.support.MvpPresenter;

/**
 * 功能: 抽象的商品presenter接口
 */
public interface IGoodViewPresenter extends MvpPresenter<IGoodView>{
    void getGoodsDetail(String goodsId);

    void getGoodsParams(String id);

    void createDialog(GoodsDetail goodsDetail);

    void addGoods(String json);
}
