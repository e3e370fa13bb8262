/*
 * Serves the four message tabs, each with its own endpoint and result bean but the same
 * MessagePages.page parameters: token, user_id, a start offset and ten rows. Each result goes to
 * its own view callback, so the tabs share no state here. Every failure goes to showMessage.
 */
package com.priritra.dfmeishi.mvp.presenter;

import com.priritra.dfmeishi.bean.DetailedResultBean;
import com.priritra.dfmeishi.bean.InteractiveMessageBean;
import com.priritra.dfmeishi.bean.OrderResultBean;
import com.priritra.dfmeishi.bean.SystemResultBean;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.mvp.view.MineMessageView;

/**
 * The four message tabs (system notices, order messages, interactions, payments), each a page of
 * ten from the given offset.
 */
public class MineMessagePresenter extends RequestPresenter<MineMessageView> {

    public MineMessagePresenter(MineMessageView view) {
        super(view);
    }

    /**
     * The offset counts rows, not pages, so the second page of any tab is offset 10 and the third
     * is 20.
     */
    public void loadSystemMessages(int offset) {
        post(EasteatConfig.MINE_MESSAGE_NOTICE_LIST, MessagePages.page(offset), SystemResultBean.class,
                view::onSystemResults);
    }

    public void loadOrderMessages(int offset) {
        post(EasteatConfig.SERVERURL + "home/my/orderlist", MessagePages.page(offset), OrderResultBean.class,
                view::onOrderResults);
    }

    public void loadInteractiveMessages(int offset) {
        // This uses the same address and bean as InteractiveMessagesPresenter, but the result is
        // delivered to onInteractiveMessages.
        post(EasteatConfig.SERVERURL + "home/my/interactionlist", MessagePages.page(offset),
                InteractiveMessageBean.class, view::onInteractiveMessages);
    }

    public void loadPayDetails(int offset) {
        post(EasteatConfig.SERVERURL + "home/my/paylist", MessagePages.page(offset), DetailedResultBean.class,
                view::onDetailedResults);
    }

    @Override
    protected void onFailure(String msg) {
        view.showMessage(msg);
    }
}
