/*
 * Sends book search requests and turns the replies into view calls. setcanshu posts the title,
 * user id, offset and a page size of 10 under tag 3033. The reply arrives as an EventBus
 * MessageEvent on the main thread, and only events with that tag are parsed into
 * BookSearchListBean and passed to getData.
 */
package com.priritra.dfmeishi.module.booksearch;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.BookSearchListBean;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.lib_net.model.HttpParams;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BookSearchPresenterImpl extends MvpBasePresenter<IBookSearchrView> implements IBookSearchCenterPresenter {

    @Override
    public void setcanshu(String title,String user_id, final int start) {


        HttpParams params = new HttpParams();

        params.put("title", title);
        params.put("userid", user_id);
        params.put("start", start);
        // The page size of 10 matches the activity's rule that fewer than 10 rows means the last
        // page.
        params.put("num", 10);


        addSubscribe(RequestUtils.stringRequest("https://guard-safe-app.recipes.example/home/artist/book_search", null, params, 3033));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveAliResult(MessageEvent messageEvent) {

        // Events of any other type are ignored here.
        if (messageEvent.getEventType() == 3033) {

            BookSearchListBean booksearchlistbean = GsonUtil.getInstance().json2Bean(messageEvent.getEventMsg(), BookSearchListBean.class);


            getView().getData(booksearchlistbean);
        }
    }

}
