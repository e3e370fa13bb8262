/*
 * Builds paged list requests for the special-list screen and hands the parsed results back to the
 * attached SpecialListView. Each request method puts the page offset start and a fixed page size
 * of 10 into HttpParams, registers the call through addSubscribe, and tags it with an event type
 * number. recevieNewsData receives MessageEvents on the main thread. For types 3023 and 3047 it
 * parses the JSON message into a SpecialBean with GsonUtil and passes it to setListData.
 */
package com.priritra.dfmeishi.module.shopping.special;

import android.content.Context;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.shopping.SpecialBean;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.lib_net.model.HttpParams;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SpecialListPresenterImpl extends MvpBasePresenter<SpecialListView> implements SpeciallistPresenter{

    private Context context;

    public SpecialListPresenterImpl(Context context){
        this.context = context;
    }

    /**
     * Requests only while a view is attached, and sends the token saved under "token" in SPUtil.
     */
    @Override
    public void getSpecialListData(int start) {
        if (isViewAttached()) {
            HttpParams params = new HttpParams();
            params.put("token", SPUtil.getString(context,"token",""));
            params.put("start", start);
            params.put("num",10);
            addSubscribe(RequestUtils.stringRequest("https://api.cookbook-app.example/home/cookbook/subject_list", null, params,3023));
        }
    }

    /**
     * Sends no token and no attached-view check, and is tagged 3023 like the special list, so its
     * response goes through the same parse path.
     */
    @Override
    public void getZhiBoListData(int start) {
        HttpParams params = new HttpParams();
        params.put("start", start);
        params.put("num",10);
        addSubscribe(RequestUtils.stringRequest("https://api.cookbook-app.example/home/cookbook/video_list", null, params,3023));
    }

    @Override
    public void getVIPListData(int start, String classid) {
        if (isViewAttached()) {
            HttpParams params = new HttpParams();
            params.put("token", SPUtil.getString(context,"token",""));
            params.put("start", start);
            params.put("num",10);
            params.put("classid",classid);
            addSubscribe(RequestUtils.stringRequest("https://api.cookbook-app.example/home/cookbook/vip_special_list", null, params,3047));
        }
    }


    /**
     * Other event types are ignored; both handled types parse into the same SpecialBean shape.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recevieNewsData(MessageEvent messageEvent) {
        switch (messageEvent.getEventType()){
            case 3023:
                getView().setListData(GsonUtil.getInstance().json2Bean(messageEvent.getEventMsg(),SpecialBean.class));
                break;
            case 3047:
                getView().setListData(GsonUtil.getInstance().json2Bean(messageEvent.getEventMsg(),SpecialBean.class));
                break;
        }
    }
}
