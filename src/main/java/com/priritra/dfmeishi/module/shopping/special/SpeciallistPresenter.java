/*
 * Requests a page of list data starting at offset start; VIP requests also send classid.
 */
package com.priritra.dfmeishi.module.shopping.special;

import com.priritra.dfmeishi.support.MvpPresenter;

public interface SpeciallistPresenter extends MvpPresenter<SpecialListView> {

    void  getSpecialListData(int start);

    void  getZhiBoListData(int start);

    void  getVIPListData(int start,String classid);
}
