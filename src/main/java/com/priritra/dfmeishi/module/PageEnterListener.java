/*
 * Callback told whether a page has been entered (true) or left (false).
 */
package com.priritra.dfmeishi.module;

public interface PageEnterListener {

    void onPageEnterChanged(boolean isEnter);
}
