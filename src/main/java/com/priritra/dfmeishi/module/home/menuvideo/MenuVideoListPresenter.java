/*
 * Contract the video list screen uses to request a page of videos by offset and name.
 */
package com.priritra.dfmeishi.module.home.menuvideo;

import com.priritra.dfmeishi.support.MvpPresenter;

public interface MenuVideoListPresenter extends MvpPresenter<MuenVideoListView> {
    void getVideoData(int start, String name);
}
