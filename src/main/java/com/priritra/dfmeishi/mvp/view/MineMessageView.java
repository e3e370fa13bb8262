/*
 * Callbacks for the message screen: system, order, interactive and detailed results each arrive
 * through their own method and bean type, while plain text goes to showMessage.
 */
package com.priritra.dfmeishi.mvp.view;

import com.priritra.dfmeishi.base.BaseView;
import com.priritra.dfmeishi.bean.DetailedResultBean;
import com.priritra.dfmeishi.bean.InteractiveMessageBean;
import com.priritra.dfmeishi.bean.OrderResultBean;
import com.priritra.dfmeishi.bean.SystemResultBean;

/**
 * What MineMessagePresenter hands back to its screen, MineMessAgeActivity.
 */
public interface MineMessageView extends BaseView {

    void showMessage(String msg);

    void onSystemResults(SystemResultBean systemResultBean);

    void onOrderResults(OrderResultBean orderResultBean);

    void onInteractiveMessages(InteractiveMessageBean bean);

    void onDetailedResults(DetailedResultBean detailedResultBean);
}
