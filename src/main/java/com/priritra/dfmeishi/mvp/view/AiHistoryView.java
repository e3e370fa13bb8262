package com.priritra.dfmeishi.mvp.view;

import com.priritra.dfmeishi.base.BaseView;
import com.priritra.dfmeishi.bean.InspirationHistoryBean;

/**
 * What AiHistoryPresenter hands back to its screen, AiHistoryActivity.
 */
public interface AiHistoryView extends BaseView {

    void onHistoryLoaded(InspirationHistoryBean response);

    void onHistoryError(String message);
}
