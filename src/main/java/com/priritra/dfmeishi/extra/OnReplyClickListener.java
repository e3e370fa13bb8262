/*
 * Callback a comment list uses to report which comment the user wants to answer.
 */
package com.priritra.dfmeishi.extra;

public interface OnReplyClickListener {

    void onReplyClick(Comment.DataBean cur);
}
