/*
 * Declares the one request the artist list screen makes of its presenter: a page of artists by
 * offset, grade and name.
 */
package com.priritra.dfmeishi.module.yishujia;

import com.priritra.dfmeishi.support.MvpPresenter;

//艺术家
public interface YiShuJiaListPresenter extends MvpPresenter<YiShuJiaListView> {

    void getyishujialist(int offset, String grade, String name);

}
