/*
 * Requests article pages and hands the parsed results to the view. setarticleDate sends offset,
 * page size 10 and title tagged with event type 3037. The reply comes back as an EventBus
 * MessageEvent. receiveShopCarBean keeps only events carrying that same type, parses their JSON
 * into WXArticleListBean and passes it to the view on the main thread.
 */
package com.priritra.dfmeishi.module.wxarticle;

import android.util.Log;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.WXArticleListBean;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.lib_net.model.HttpParams;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WXArticlePresenterlmpl extends MvpBasePresenter<IArticleListView> implements IArticleListPresenter {
    @Override
    public void setarticleDate(int start, String title) {
        HttpParams params = new HttpParams();
        params.put("start", start, new boolean[0]);
        // A page size of 10 matches the activity's offset step and its check that fewer than 10
        // results means the last page.
        params.put("num", 10, new boolean[0]);
        params.put("title", title, new boolean[0]);
        // The subscription is registered with the base presenter through addSubscribe. The number
        // 3037 tags the reply so the subscriber below can recognise it.
        addSubscribe(RequestUtils.stringRequest("https://app.foodnews.example/home/news/nlist", null, params, 3037));
        Log.d("FFF", "https://app.foodnews.example/home/news/nlist" + params);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveShopCarBean(MessageEvent event) {
        // Events of other types are ignored, so only replies to the article request reach the
        // view.
        if (event.getEventType() == 3037) {
            WXArticleListBean articleListBean = GsonUtil.getInstance().json2Bean(event.getEventMsg(), WXArticleListBean.class);
            getView().setmagazinemorelist(articleListBean);
        }
    }
}
