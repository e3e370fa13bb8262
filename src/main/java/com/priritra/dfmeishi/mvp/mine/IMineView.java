/*
 * Shows a FamousBean, or is told to reLogin.
 */
package com.priritra.dfmeishi.mvp.mine;

import com.priritra.dfmeishi.bean.mine.FamousBean;
import com.priritra.dfmeishi.support.MvpView;

public interface IMineView extends MvpView {

    void setData(FamousBean data);

    void reLogin();
}
