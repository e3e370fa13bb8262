/*
 * Fetches one page of the post feed and hands the parsed page to the view. getCookBookListData
 * sends the filters, the offset and a fixed page size as a tracked request. The reply comes back
 * over the EventBus, and recevieNewsData turns it into an ArticleResult for setListData.
 */
package com.priritra.dfmeishi.module.postlist;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.article.ArticleResult;
import com.priritra.dfmeishi.config.EventBusMsgType;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.lib_net.model.HttpParams;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Requests the post feed; the reply comes back as a MessageEvent of type MSG_NEWPOSTLIST.
 */
public class NewPostListPresenterImpl extends MvpBasePresenter<NewPostListView> implements NewPostListPresenter {

    @Override
    public void getCookBookListData(String label, String tag_id, int start) {
        if (isViewAttached()) {
            HttpParams params = new HttpParams();
            params.put("label", label, new boolean[0]);
            params.put("tag_id", tag_id, new boolean[0]);
            params.put("offset", start, new boolean[0]);
            // The fixed page size of 10 matches the step and the short-page test that
            // NewPostListActivity uses.
            params.put("num", 10, new boolean[0]);
            addSubscribe(RequestUtils.stringRequest("https://app.example/home/post/list_list?", null, params,
                    EventBusMsgType.MSG_NEWPOSTLIST));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recevieNewsData(MessageEvent event) {
        // Drops the reply if the view detached in the meantime, and ignores events of any other
        // type.
        if (event.getEventType() == EventBusMsgType.MSG_NEWPOSTLIST && isViewAttached()) {
            ArticleResult result = GsonUtil.getInstance().json2Bean(event.getEventMsg(), ArticleResult.class);
            // The parsed result is passed on unchecked; setListData treats a null result as an
            // empty page.
            getView().setListData(result);
        }
    }
}
