/*
 * Requests the management shelf data for a user id and hands it to the attached view. getshuju
 * sends the request marked with TYPE_MANAGEMENT. The reply later reaches receiveShopCarBean as a
 * MessageEvent on the main thread, and that method keeps only events of this type.
 */
package com.priritra.dfmeishi.module.bookfragment.bookfenlei;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.login.BookMagazinementBean;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.lib_net.model.HttpParams;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The "管理" page of the e-book tab: the management book shelves (new, staff, marketing, kitchen,
 * 餐饮人) for the user given (empty when not signed in).
 */
public class MagazinementFramentPresenterImpl extends MvpBasePresenter<IMagazinementBookView> implements IBookMagazinementPresenter {

    /**
     * This event type links the reply to this presenter. It must differ from the other book pages'
     * types, such as the recommend page's 3043, or each page would parse the other's reply.
     */
    static final int TYPE_MANAGEMENT = 3044;

    @Override
    public void getshuju(String tag) {
        // Nothing is sent while no view is attached, so calls made before attaching are dropped
        // rather than queued.
        if (isViewAttached()) {
            HttpParams params = new HttpParams();
            params.put("userid", tag);
            addSubscribe(RequestUtils.stringRequest(EasteatConfig.BOOKTHREEURL, null, params, TYPE_MANAGEMENT));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveShopCarBean(MessageEvent messageEvent) {
        // Events of other types, and replies that arrive after the view has detached, are ignored.
        if (messageEvent.getEventType() == TYPE_MANAGEMENT && isViewAttached()) {
            BookMagazinementBean bean = GsonUtil.getInstance().json2Bean(messageEvent.getEventMsg(), BookMagazinementBean.class);
            // An unparseable reply or a missing data field leaves the view unchanged, with no
            // error shown.
            if (bean != null && bean.getData() != null) {
                getView().setShuJu(bean);
            }
        }
    }
}
