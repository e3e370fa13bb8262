/*
 * Sends the favourites list and cancel requests for CollectionCaseFragment and routes the replies
 * back to it. Each request method runs only while a view is attached and a non-empty "token" is
 * stored, and tags its request with an event type number. Replies arrive as EventBus MessageEvents
 * on the main thread. receiveShopCarBean matches the type, parses the JSON and calls the matching
 * view method.
 */
package com.priritra.dfmeishi.module.mine;

import android.content.Context;
import android.text.TextUtils;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.mine.collection.CancelCollection;
import com.priritra.dfmeishi.bean.mine.collection.CollectionCaipuBean;
import com.priritra.dfmeishi.bean.mine.collection.CollectionCaseBean;
import com.priritra.dfmeishi.mvp.mine.ICollectionCasePresenter;
import com.priritra.dfmeishi.mvp.mine.ICollectionCaseView;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.lib_net.model.HttpParams;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollectionCasePresenterImpl extends MvpBasePresenter<ICollectionCaseView> implements ICollectionCasePresenter {

    private Context context;
    /**
     * Re-read from SPUtil on every request, so a newly stored token is used without recreating the
     * presenter.
     */
    private String token;

    public CollectionCasePresenterImpl(Context context){
        this.context = context;
    }

    /*
    案例收藏列表接口
     */
    @Override
    public void getCaseList(int limit) {

        // With no attached view or no stored token nothing is sent and no callback follows, so the
        // view keeps whatever it showed before.
        if (isViewAttached()){
            token = SPUtil.getString(context, "token", "");

            if (!TextUtils.isEmpty(token)) {

                HttpParams params = new HttpParams();
                params.put("token", token);
                // start is the row offset that the fragment advances by 10; num fixes the page
                // size at 10.
                params.put("start", limit);
                params.put("num", "10");

                // The last argument is the event type the reply will carry; receiveShopCarBean
                // checks for the same value.
                addSubscribe(RequestUtils.stringRequest("https://api.app.example/home/collect/cases", null, params, 1033));
            }
        }

    }

    /*
    菜谱收藏列表接口
     */
    @Override
    public void getCaipuList(int limit) {
        if (isViewAttached()){
            token = SPUtil.getString(context, "token", "");

            if (!TextUtils.isEmpty(token)) {

                HttpParams params = new HttpParams();
                params.put("token", token);
                params.put("start", limit);
                params.put("num", "10");

                addSubscribe(RequestUtils.stringRequest("https://api.app.example/home/collect/cookbook", null, params, 1034));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveShopCarBean(MessageEvent event){

        // Only replies whose text contains "success" are parsed; any other reply is dropped
        // without notifying the view. The checks are separate ifs, but each event carries one
        // type, so at most one of them fires.
        if (event.getEventType() == 1033 && event.getEventMsg().contains("success")){
            getView().setCaseList(GsonUtil.getInstance().json2Bean(event.getEventMsg(),CollectionCaseBean.class));
        }

        if (event.getEventType() == 1034 && event.getEventMsg().contains("success")){
            getView().setCaipuList(GsonUtil.getInstance().json2Bean(event.getEventMsg(),CollectionCaipuBean.class));
        }

        if (event.getEventType() == 1040 && event.getEventMsg().contains("success")){
            getView().cancelCollectionCase(GsonUtil.getInstance().json2Bean(event.getEventMsg(),CancelCollection.class));
        }

        if (event.getEventType() == 1041 && event.getEventMsg().contains("success")){
            getView().cancelCollectionCaipu(GsonUtil.getInstance().json2Bean(event.getEventMsg(),CancelCollection.class));
        }
    }



    /*
    取消案例或者菜谱收藏接口
     */
    @Override
    public void cancelCollection(String typeId, String label) {
        if (isViewAttached()){
            token = SPUtil.getString(context, "token", "");

            if (!TextUtils.isEmpty(token)) {

                HttpParams params = new HttpParams();
                params.put("token", token);
                params.put("type_id", typeId);
                params.put("label", label);

                // The label chooses the reply's event type and so which view callback runs; labels
                // other than "2" and "3" send nothing.
                if (label.equals("2")){//案例取消收藏
                    addSubscribe(RequestUtils.stringRequest("https://api.app.example/home/public/Collect", null, params, 1040));
                }else if (label.equals("3")){//菜谱取消收藏
                    addSubscribe(RequestUtils.stringRequest("https://api.app.example/home/public/Collect", null, params, 1041));
                }

            }
        }
    }
}
