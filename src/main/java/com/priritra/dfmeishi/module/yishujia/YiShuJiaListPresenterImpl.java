/*
 * Sends the artist list request with paging and filter parameters, then turns the matching
 * response event's JSON into a YiShuJiaListBean and hands it to the view. The number 3029 links
 * the two halves: it tags the request, and it is the only event type the handler accepts.
 */
package com.priritra.dfmeishi.module.yishujia;

import android.util.Log;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.home.YiShuJiaListBean;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.lib_net.model.HttpParams;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class YiShuJiaListPresenterImpl extends MvpBasePresenter<YiShuJiaListView> implements YiShuJiaListPresenter {

    @Override
    public void getyishujialist(int offset, String grade, String name) {
        // Without an attached view the call does nothing and no request is sent.
        if (isViewAttached()) {
            HttpParams params = new HttpParams();
            // Ten artists per page, and offset says where the page starts.
            params.put("num","10");
            params.put("offset", offset);
            params.put("grade", grade);
            params.put("name", name);

            addSubscribe(RequestUtils.stringRequest("https://api.example/Home/fame/flist?label=1",
                    null, params, 3029));
            Log.d("RRR","https://api.example/Home/fame/flist?label=1"+"   "+params);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recevieNewsData(MessageEvent event) {
        int eventType = event.getEventType();
        // Other event types delivered to this handler are ignored.
        if (eventType == 3029) {
            YiShuJiaListBean yiShuJiaListBean = GsonUtil.getInstance().json2Bean(event.getEventMsg(), YiShuJiaListBean.class);
            getView().setListData(yiShuJiaListBean);
        }
    }
}
