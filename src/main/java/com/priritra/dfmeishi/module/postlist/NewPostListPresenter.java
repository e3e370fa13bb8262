package com.priritra.dfmeishi.module.postlist;

import com.priritra.dfmeishi.support.MvpPresenter;

/**
 * Loads pages of the post feed; the page arrives through NewPostListView.setListData.
 */
public interface NewPostListPresenter extends MvpPresenter<NewPostListView> {

    /**
     * One page of 10 posts from offset start; label and tag_id filter the feed ("" for all).
     */
    void getCookBookListData(String label, String tag_id, int start);
}
