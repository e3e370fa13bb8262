/*
 * Loads the unfiltered recipe video list by reusing VideoPresenter's endpoint with an empty
 * keyword, so both screens send the same request shape.
 */
package com.priritra.dfmeishi.mvp.presenter;

import com.priritra.dfmeishi.module.video.vbean.VideoBean;
import com.priritra.dfmeishi.mvp.view.VideoListView;

/**
 * The recipe videos, ten from the given offset.
 */
public class VideoListPresenter extends RequestPresenter<VideoListView> {

    public VideoListPresenter(VideoListView view) {
        super(view);
    }

    public void getVideos(int offset) {
        // The empty keyword goes through SearchPages.page, the same builder VideoPresenter.search
        // uses.
        post(VideoPresenter.VIDEO_LIST, SearchPages.page("", offset), VideoBean.class, view::showVideos);
    }

    @Override
    protected void onFailure(String msg) {
        view.showError(msg);
    }
}
