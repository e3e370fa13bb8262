/*
 * Fetches a page of news plus banner adverts for the news list view and hands the parsed result
 * back to it. getNewsList sends the request tagged 5000 only while a view is attached. The reply
 * comes back as a MessageEvent on the main thread, where recevieNewsData parses it with Gson and
 * passes the banners and then the rows to the view.
 */
package com.priritra.dfmeishi.module.home;

import android.content.Context;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.home.NewsListResult;
import com.priritra.dfmeishi.mvp.home.INewsListPresenter;
import com.priritra.dfmeishi.mvp.home.INewsListView;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.lib_net.model.HttpParams;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @category 咨询列表Presenter
 */

public class NewsListPresenterImpl extends MvpBasePresenter<INewsListView> implements INewsListPresenter {

    private Context context;

    public NewsListPresenterImpl(Context context) {
        this.context = context;
    }

    @Override
    public void getNewsList(String start, String num, String banner_num) {
        if (isViewAttached()) {
            HttpParams params = new HttpParams();
            params.put("start", start);
            params.put("num", num);
            params.put("banner_num", banner_num);
            addSubscribe(RequestUtils.stringRequest("https://app-api.example/home/news/nlist?", null, params, 5000));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recevieNewsData(MessageEvent messageEvent) {
        // Events with other type codes are ignored, so replies to other requests on the same bus
        // don't reach this view.
        if (messageEvent.getEventType()==5000) {
                NewsListResult newsResult = GsonUtil.getInstance().json2Bean(messageEvent.getEventMsg(),NewsListResult.class);

                // The banner is set before the rows, and setNewsListView is what advances the
                // view's page counter.
                getView().setAdvertViewPager(newsResult.getData().getBanner_list());
                getView().setNewsListView(newsResult.getData().getNews_list());

        }
    }


}
