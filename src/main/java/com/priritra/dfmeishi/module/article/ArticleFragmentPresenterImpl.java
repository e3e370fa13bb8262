/*
 * Requests pages of articles for a label and tag id and routes the raw response back to the view.
 * Both methods send label, tag_id, offset and a page size of 10 to the same endpoint. Refresh
 * always starts at offset 0, while load-more uses the offset the caller gives. Success goes to
 * refreshSuccess or loadmoreSuccess, and failure goes to showFailure for either request. Each
 * request is registered with addSubscribe.
 */
package com.priritra.dfmeishi.module.article;

import android.content.Context;

import com.priritra.dfmeishi.mvp.article.IArticleFragmentPresenter;
import com.priritra.dfmeishi.mvp.article.IArticleFragmentView;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.lib_net.model.HttpParams;

public class ArticleFragmentPresenterImpl extends MvpBasePresenter<IArticleFragmentView>
        implements IArticleFragmentPresenter {

    public ArticleFragmentPresenterImpl(Context context) {
    }

    /**
     * 文章加载
     *
     * @param label
     * @param tagname
     */
    @Override
    public void refreshArticle(String label, String tagname) {
        // No request is sent while no view is attached, so no callback follows.
        if (isViewAttached()) {
            HttpParams httpParams = new HttpParams();
            httpParams.put("label", label, new boolean[0]);
            httpParams.put("tag_id", tagname, new boolean[0]);
            // A refresh always fetches the first page: offset 0, ten items.
            int offset = 0;
            httpParams.put("offset", offset, new boolean[0]);
            int num = 10;
            httpParams.put("num", num, new boolean[0]);
            // The callback passes the response string on unparsed; the fragment does the parsing.
            addSubscribe(RequestUtils.stringRequestWithCallback("https://app.example/home/post/list_list?", null, httpParams,
                    new HttpCallback() {
                        @Override
                        public void success(String response) {
                            getView().refreshSuccess(response);
                        }

                        @Override
                        public void failure(String errorMsg) {
                            getView().showFailure(errorMsg);
                        }
                    }));
        }
    }


    /**
     * 文章加载
     *
     * @param label
     * @param tagname
     */
    @Override
    public void loadmoreArticle(String label, String tagname, String offset) {
        // Same attachment check as refresh.
        if (isViewAttached()) {
            HttpParams httpParams = new HttpParams();
            httpParams.put("label", label, new boolean[0]);
            httpParams.put("tag_id", tagname, new boolean[0]);
            int num = 10;
            // The offset arrives as the fragment's current item count, already a string.
            httpParams.put("offset", offset, new boolean[0]);//数据偏移量
            httpParams.put("num", num, new boolean[0]);
            addSubscribe(RequestUtils.stringRequestWithCallback("https://app.example/home/post/list_list?", null, httpParams,
                    new HttpCallback() {
                        @Override
                        public void success(String response) {
                            // Load-more success goes to a separate view method so the view appends
                            // instead of replacing.
                            getView().loadmoreSuccess(response);
                        }

                        @Override
                        public void failure(String errorMsg) {
                            getView().showFailure(errorMsg);
                        }
                    }));
        }
    }

}
