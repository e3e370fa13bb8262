/*
 * Receives Daoshi details, the result of saving settings, and the result of cancelling, each as
 * its own bean type.
 */
package com.priritra.dfmeishi.mvp.mine;

import com.priritra.dfmeishi.bean.mine.daoshi.DaoshiBean;
import com.priritra.dfmeishi.bean.mine.daoshi.DaoshiCancelBean;
import com.priritra.dfmeishi.bean.mine.daoshi.DaoshiSettingBean;
import com.priritra.dfmeishi.support.MvpView;

public interface IDaoshiSettingsView extends MvpView {

    void showDaoshiDetail(DaoshiBean data);

    void setDaoshiInfo(DaoshiSettingBean result);

    void cancelDaoshi(DaoshiCancelBean result);
}
