/*
 * Requests the e-book home data for a user id and hands it to the attached view. getshuju sends
 * the request marked with TYPE_RECOMMEND. The reply later reaches receiveShopCarBean as a
 * MessageEvent on the main thread, where only events of that type are parsed.
 */
package com.priritra.dfmeishi.module.bookfragment.bookfenlei;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.home.RecommendFragmentBean;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.lib_net.model.HttpParams;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The "推荐" page of the e-book tab: hot sauces, management books and the search marquee, for the
 * user given (empty when not signed in, so no purchase marks).
 */
public class RecommendFramentPresenterImpl extends MvpBasePresenter<IRecommendView> implements IRecommendPresenter {

    /**
     * This event type links the reply to this presenter. It must stay distinct from the management
     * page's 3044 so neither page parses the other's response.
     */
    static final int TYPE_RECOMMEND = 3043;

    @Override
    public void getshuju(String tag) {
        // The request is skipped while no view is attached, so a call made too early sends
        // nothing.
        if (isViewAttached()) {
            HttpParams params = new HttpParams();
            params.put("userid", tag);
            addSubscribe(RequestUtils.stringRequest(EasteatConfig.BOOKHOMEURL, null, params, TYPE_RECOMMEND));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveShopCarBean(MessageEvent messageEvent) {
        // Events of other types, and replies that arrive after the view detaches, are dropped
        // here.
        if (messageEvent.getEventType() == TYPE_RECOMMEND && isViewAttached()) {
            RecommendFragmentBean bean = GsonUtil.getInstance().json2Bean(messageEvent.getEventMsg(), RecommendFragmentBean.class);
            // The view is updated only when parsing succeeds and data is present, so a bad reply
            // leaves it as it was.
            if (bean != null && bean.getData() != null) {
                getView().setShujuDate(bean);
            }
        }
    }
}
