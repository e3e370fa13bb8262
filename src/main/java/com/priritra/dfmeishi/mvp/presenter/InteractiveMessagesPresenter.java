package com.priritra.dfmeishi.mvp.presenter;

import com.priritra.dfmeishi.bean.InteractiveMessageBean;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.mvp.view.InteractiveMessagesView;

/**
 * Likes, comments and replies on the user's posts, a page of ten from the given offset.
 */
public class InteractiveMessagesPresenter extends RequestPresenter<InteractiveMessagesView> {

    public InteractiveMessagesPresenter(InteractiveMessagesView view) {
        super(view);
    }

    public void loadMessages(int offset) {
        post(EasteatConfig.SERVERURL + "home/my/interactionlist", MessagePages.page(offset),
                InteractiveMessageBean.class, view::onMessages);
    }

    @Override
    protected void onFailure(String msg) {
        view.showToast(msg);
    }
}
