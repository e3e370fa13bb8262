/*
 * Loads the tag list for an article category and hands it to the list view. getListTags sends the
 * request marked with event type 2039. The response returns as a MessageEvent on the main thread,
 * and receiveListTag keeps only events with that same number, parses them into ArticleTagResult
 * and passes them to initTags.
 */
package com.priritra.dfmeishi.module.article;

import android.content.Context;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.article.ArticleTagResult;
import com.priritra.dfmeishi.mvp.article.IArticleListView;
import com.priritra.dfmeishi.mvp.article.IArticlePresenter;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.lib_net.model.HttpParams;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ArticlePresenterImpl extends MvpBasePresenter<IArticleListView>
        implements IArticlePresenter {
    public ArticlePresenterImpl(Context context) {
    }

    /**
     * 文章标签加载
     *
     * @param label
     * @param name
     */
    @Override
    public void getListTags(String label, String name) {
        // Skipped when no view is attached, so no tag event is requested.
        if (isViewAttached()) {
            HttpParams httpParams = new HttpParams();
            httpParams.put("label", label, new boolean[0]);
            httpParams.put("name", name, new boolean[0]);
            addSubscribe(RequestUtils.stringRequest("https://app.example/home/post/tag", null,
                    httpParams, 2039));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveListTag(MessageEvent messageEvent) {
        // Events with other type numbers are ignored; the number must match the one passed with
        // the request.
        if (messageEvent.getEventType() == 2039) {
            ArticleTagResult tagResult = GsonUtil.getInstance()
                    .json2Bean(messageEvent.getEventMsg(), ArticleTagResult.class);
            getView().initTags(tagResult);
        }
    }

}
