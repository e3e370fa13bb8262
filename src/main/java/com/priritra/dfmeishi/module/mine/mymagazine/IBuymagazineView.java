/*
 * View contract that receives the parsed list of purchased magazines.
 */
package com.priritra.dfmeishi.module.mine.mymagazine;

import com.priritra.dfmeishi.bean.mine.MyBuyMagazineBean;
import com.priritra.dfmeishi.support.MvpView;

public interface IBuymagazineView extends MvpView{

    void setmybuymagazineDetaillist(MyBuyMagazineBean collectionCaseBean);
}
