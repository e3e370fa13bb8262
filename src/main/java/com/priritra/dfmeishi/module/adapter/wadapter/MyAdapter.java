package com.priritra.dfmeishi.module.adapter.wadapter;

import android.view.View;

/**
 * Holds the row click callback that the home page list adapters of this package share (their
 * setOnItemClieckLinster takes a MyAdapter.OnItemClieckLinster).
 */
public final class MyAdapter {

    private MyAdapter() {
    }

    public interface OnItemClieckLinster {

        void onItemClickListener(View v, int position);

        void onItemLongClickListener(View v, int position);
    }
}
