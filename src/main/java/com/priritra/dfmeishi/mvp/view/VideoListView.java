package com.priritra.dfmeishi.mvp.view;

import com.priritra.dfmeishi.base.BaseView;
import com.priritra.dfmeishi.module.video.vbean.VideoBean;

/**
 * What VideoListPresenter hands back to its screen, VideoListActivity.
 */
public interface VideoListView extends BaseView {

    void showError(String msg);

    void showVideos(VideoBean videoBean);
}
