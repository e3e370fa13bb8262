/*
 * Presenter contract: one request per category and page for IFenLeiView.
 */
package com.priritra.dfmeishi.module.zhauntifenlei.fenleiframent;

import com.priritra.dfmeishi.support.MvpPresenter;

public interface IFenLeiPresenter extends MvpPresenter<IFenLeiView> {
    void getSign(String cate,String pageIndex);
}
