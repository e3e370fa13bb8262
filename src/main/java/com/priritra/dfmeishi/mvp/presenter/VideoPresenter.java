/*
 * Searches recipe videos by keyword, one page at a time. It also owns the endpoint constant that
 * VideoListPresenter posts to.
 */
package com.priritra.dfmeishi.mvp.presenter;

import com.priritra.dfmeishi.module.video.vbean.VideoBean;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.mvp.view.VideoView;

/**
 * Recipe videos whose title holds the keyword, ten from the given offset.
 */
public class VideoPresenter extends RequestPresenter<VideoView> {

    /**
     * Package-private so VideoListPresenter can reuse the same address; changing it changes both
     * screens.
     */
    static final String VIDEO_LIST = EasteatConfig.ZHIBOYUGAOURL;

    public VideoPresenter(VideoView view) {
        super(view);
    }

    /**
     * The keyword and the paging parameters both come from SearchPages.page.
     */
    public void search(String keyword, int offset) {
        post(VIDEO_LIST, SearchPages.page(keyword, offset), VideoBean.class, view::showVideos);
    }

    @Override
    protected void onFailure(String msg) {
        view.showToast(msg);
    }
}
