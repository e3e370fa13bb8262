/*
 * Callbacks for reading a magazine: its details, the result of a collect request, and message
 * text, each through its own method.
 */
package com.priritra.dfmeishi.mvp.view;

import com.priritra.dfmeishi.base.BaseView;
import com.priritra.dfmeishi.bean.DetailsDianBean;
import com.priritra.dfmeishi.bean.MagazineDetailsBean;

/**
 * What ReadingMagazinesPresenter hands back to its screen, ReadingMagazinesActivity.
 */
public interface ReadingMagazinesView extends BaseView {

    void showMessage(String message);

    void onMagazineDetail(MagazineDetailsBean getMagazineDetailBean);

    void onCollectResult(DetailsDianBean detailsDianBean);
}
