/*
 * Callback through which the presenter delivers a loaded page of videos to the list screen.
 */
package com.priritra.dfmeishi.module.home.menuvideo;

import com.priritra.dfmeishi.module.video.vbean.VideoBean;
import com.priritra.dfmeishi.support.MvpView;

public interface MuenVideoListView extends MvpView {
    void setVideoData(VideoBean videoBean);
}
