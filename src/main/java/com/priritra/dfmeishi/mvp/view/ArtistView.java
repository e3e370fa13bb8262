package com.priritra.dfmeishi.mvp.view;

import com.priritra.dfmeishi.base.BaseView;
import com.priritra.dfmeishi.bean.home.YiShuJiaListBean;

/**
 * What ArtistPresenter hands back to its screen, SpecialColumnActivity.
 */
public interface ArtistView extends BaseView {

    void showMessage(String msg);

    void showList(YiShuJiaListBean bean);
}
