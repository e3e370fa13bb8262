/*
 * View contract with one callback that hands a CanYinRenBean to the implementing screen.
 */
package com.priritra.dfmeishi.module.ebook;

import com.priritra.dfmeishi.bean.home.CanYinRenBean;
import com.priritra.dfmeishi.support.MvpView;

public interface ICanYinRenView extends MvpView {
    void setCanYinRenlist(CanYinRenBean canYinRenBean);

}
