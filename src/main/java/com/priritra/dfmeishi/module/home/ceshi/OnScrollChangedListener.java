/*
 * Callback for a ScrollView scroll change, receiving the new left and top offsets followed by the
 * old ones.
 */
package com.priritra.dfmeishi.module.home.ceshi;

import android.widget.ScrollView;

public interface OnScrollChangedListener {
    void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt);
}
