/*
 * Sends the post-list and post-delete requests and routes their replies back to the view. Each
 * request carries an event type, 1070 for the list and 1073 for the delete, and replies arrive as
 * MessageEvents on the main thread. receiveShopCarBean matches each reply by its type and forwards
 * only replies whose body contains "success".
 */
package com.priritra.dfmeishi.module.mine;

import android.text.TextUtils;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.mine.collection.CollectionTieziBean;
import com.priritra.dfmeishi.mvp.mine.ITieziPresenter;
import com.priritra.dfmeishi.mvp.mine.ITieziView;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.lib_net.model.HttpParams;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TieziPresenterImpl extends MvpBasePresenter<ITieziView> implements ITieziPresenter {
    @Override
    public void getTieziList(String id, int start) {
        // Returns without a request when no view is attached or the user id is empty.
        if(!isViewAttached() || TextUtils.isEmpty(id)){
            return;
        }
        HttpParams params = new HttpParams();
        params.put("user_id", id);
        // The page size is fixed at 10, and the activity advances start by the same amount.
        params.put("num", "10");
        params.put("start", start);
        addSubscribe(RequestUtils.stringRequest("https://app-api.example/home/Mypost/plist", null, params, 1070));
    }

    @Override
    public void deleteTiezi(String id, String accessToken) {
        if(!isViewAttached()||TextUtils.isEmpty(id)||TextUtils.isEmpty(accessToken)){
            return;
        }
        HttpParams params = new HttpParams();
        params.put("token", accessToken);
        params.put("post_id", id);
        addSubscribe(RequestUtils.stringRequest("https://app-api.example/home/post/del", null, params, 1073));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveShopCarBean(MessageEvent event) {
        // A reply without "success" is dropped, so the view gets no callback for it.
        if (event.getEventType() == 1070 && event.getEventMsg().contains("success")) {
            CollectionTieziBean tieziBean = GsonUtil.getInstance().json2Bean(event.getEventMsg(), CollectionTieziBean.class);
            getView().setTieziList(tieziBean);
        }
        // On a successful delete, only the view's deleteTiezi is called; the view then requests a
        // fresh list itself.
        if (event.getEventType() == 1073 && event.getEventMsg().contains("success")) {
            getView().deleteTiezi();
        }
    }
}
