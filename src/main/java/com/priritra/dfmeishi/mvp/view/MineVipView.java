package com.priritra.dfmeishi.mvp.view;

import com.priritra.dfmeishi.base.BaseView;
import com.priritra.dfmeishi.bean.MineBean;

/**
 * What MineVipPresenter hands back to its screen, MineVipActivity.
 */
public interface MineVipView extends BaseView {

    void showMineInfo(MineBean result);

    void showError(String msg);
}
