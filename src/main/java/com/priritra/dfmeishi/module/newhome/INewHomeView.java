/*
 * Receives parsed results from the presenter: setShujuDate answers getData, setSign answers
 * getSign, and choiseBean answers getchoise.
 */
package com.priritra.dfmeishi.module.newhome;

import com.priritra.dfmeishi.bean.home.ChoiseSFBean;
import com.priritra.dfmeishi.bean.home.QianDao;
import com.priritra.dfmeishi.bean.recycler_bean.Bean;
import com.priritra.dfmeishi.support.MvpView;

public interface INewHomeView extends MvpView {
    void setShujuDate(Bean bean);
    void setSign(QianDao qianDao);
    void choiseBean(ChoiseSFBean choiseSFBean);
}
