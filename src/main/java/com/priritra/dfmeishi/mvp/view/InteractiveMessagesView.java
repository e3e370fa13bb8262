package com.priritra.dfmeishi.mvp.view;

import com.priritra.dfmeishi.base.BaseView;
import com.priritra.dfmeishi.bean.InteractiveMessageBean;

/**
 * What InteractiveMessagesPresenter hands back to its screen, InteractiveMessagesActivity.
 */
public interface InteractiveMessagesView extends BaseView {

    void onMessages(InteractiveMessageBean bean);

    void showToast(String msg);
}
