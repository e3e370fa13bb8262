/*
 * Callback with no arguments whose only method, notifyList, signals a change to a list.
 */
package com.priritra.dfmeishi.mvp.publish;

public interface ICaipuAddItemListener {
    void notifyList();
}
