/*
 * Callback set for a paged view covering state changes with a pause flag, auto-play, and item
 * clicks.
 */
package com.priritra.dfmeishi.interfaces;

public interface OnViewPagerCallBack {

    void onStateChenged(int position, boolean isPause);

    void onAutoPlay(int position);

    void onItemClick(int position, Object subID);

}
