package com.priritra.dfmeishi.mvp.view;

import com.priritra.dfmeishi.base.BaseView;
import com.priritra.dfmeishi.module.video.vbean.VideoBean;

/**
 * What VideoPresenter hands back to its screen, SearchVideoActivity.
 */
public interface VideoView extends BaseView {

    void showToast(String msg);

    void showVideos(VideoBean videoBean);
}
