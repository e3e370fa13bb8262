/*
 * getanlishuju and getmenushuju each send one request through RequestUtils.stringRequest, tagged
 * with its own event type. The reply comes back as a MessageEvent on the main thread in
 * receiveShopCarBean. There the event type picks the bean class to parse, and with it the view
 * method that gets the result. Both requests ask for the first 100 items from offset 0.
 */
package com.priritra.dfmeishi.module.myreleases;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.mine.MyFaBuBean;
import com.priritra.dfmeishi.bean.mine.MyFaBuMenuBean;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.lib_net.model.HttpParams;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * "我的发布": the cases (getanlishuju) or recipes (getmenushuju) a user submitted, with their
 * review status. Each tab has its own presenter, so a presenter only takes the reply of the
 * request it sent.
 */
public class MyReleasesFramentPresenterImpl extends MvpBasePresenter<IMyReleasesView> implements IMyReleasesPresenter {

    /**
     * These numbers link each request to its reply event, so another event posted with the same
     * number would be read as one of these replies.
     */
    static final int TYPE_CASES = 3045;
    static final int TYPE_RECIPES = 3046;

    /**
     * These flags are set when a request is sent and never cleared, so later events of that type
     * are still taken.
     */
    private boolean askedCases;
    private boolean askedRecipes;

    @Override
    public void getmenushuju(String id) {
        if (isViewAttached()) {
            askedRecipes = true;
            addSubscribe(RequestUtils.stringRequest(EasteatConfig.POST_CAIPU, null, userParams(id), TYPE_RECIPES));
        }
    }

    @Override
    public void getanlishuju(String id) {
        if (isViewAttached()) {
            askedCases = true;
            addSubscribe(RequestUtils.stringRequest(EasteatConfig.POST_CASE, null, userParams(id), TYPE_CASES));
        }
    }

    /**
     * The parameters are always start 0 and num 100, so items past the hundredth are never
     * requested.
     */
    private static HttpParams userParams(String userId) {
        HttpParams params = new HttpParams();
        params.put("user_id", userId);
        params.put("start", 0);
        params.put("num", 100);
        return params;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveShopCarBean(MessageEvent messageEvent) {
        // Events that arrive after the view has detached are dropped before any parsing.
        if (!isViewAttached()) {
            return;
        }
        if (messageEvent.getEventType() == TYPE_CASES && askedCases) {
            MyFaBuBean bean = GsonUtil.getInstance().json2Bean(messageEvent.getEventMsg(), MyFaBuBean.class);
            // A reply that cannot be parsed gives null and is not passed to the view.
            if (bean != null) {
                getView().setShujuDate(bean);
            }
        } else if (messageEvent.getEventType() == TYPE_RECIPES && askedRecipes) {
            MyFaBuMenuBean bean = GsonUtil.getInstance().json2Bean(messageEvent.getEventMsg(), MyFaBuMenuBean.class);
            if (bean != null) {
                getView().sercaipuDate(bean);
            }
        }
    }
}
