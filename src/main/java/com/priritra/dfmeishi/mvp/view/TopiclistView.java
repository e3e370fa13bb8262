package com.priritra.dfmeishi.mvp.view;

import com.priritra.dfmeishi.base.BaseView;
import com.priritra.dfmeishi.bean.shopping.SpecialBean;

/**
 * What TopiclistPresenter hands back to its screen, TopiclistActivity.
 */
public interface TopiclistView extends BaseView {

    void showTopics(SpecialBean specialBean);

    void showError(String message);
}
