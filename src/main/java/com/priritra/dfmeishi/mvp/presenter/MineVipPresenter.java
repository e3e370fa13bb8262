package com.priritra.dfmeishi.mvp.presenter;

import com.priritra.dfmeishi.bean.MineBean;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.mvp.view.MineVipView;

/**
 * The signed-in user's page data (name, picture, membership and its end dates).
 */
public class MineVipPresenter extends RequestPresenter<MineVipView> {

    public MineVipPresenter(MineVipView view) {
        super(view);
    }

    public void loadMineInfo() {
        post(EasteatConfig.MINE, tokenParams(), MineBean.class, view::showMineInfo);
    }

    @Override
    protected void onFailure(String msg) {
        view.showError(msg);
    }
}
