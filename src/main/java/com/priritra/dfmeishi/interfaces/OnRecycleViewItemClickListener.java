/*
 * Callback reporting which list row was clicked, along with an accompanying identifier object.
 */
package com.priritra.dfmeishi.interfaces;

public interface OnRecycleViewItemClickListener {
    void onItemClick(int position,Object subID);
}
