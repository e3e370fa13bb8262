package com.priritra.dfmeishi.mvp.view;

import com.priritra.dfmeishi.base.BaseView;
import com.priritra.dfmeishi.bean.DetailsDianBean;

/**
 * What ReadingPresenter hands back to its screen, ReadingEBooksActivity.
 */
public interface ReadingView extends BaseView {

    void showCollectResult(DetailsDianBean result);

    void showMessage(String msg);
}
