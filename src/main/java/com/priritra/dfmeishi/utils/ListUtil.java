package com.priritra.dfmeishi.utils;

import android.support.v7.widget.RecyclerView;

public class ListUtil {

    /**
     * True when the list is scrolled to its end (the last row fully shown).
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        return recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange();
    }
}
