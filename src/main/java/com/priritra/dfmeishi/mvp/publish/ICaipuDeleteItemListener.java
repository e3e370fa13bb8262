/*
 * Callback that reports the int position of the item to delete.
 */
package com.priritra.dfmeishi.mvp.publish;

public interface ICaipuDeleteItemListener {
    void deleteItem(int position);
}
