/*
 * Callback handing the clicked CommentBean to the code that handles a reply to it.
 */
package com.priritra.dfmeishi.interfaces;

import com.priritra.dfmeishi.bean.home.CommentBean;

public interface OnReplyClickListener {
    void onReplyClick(CommentBean commentBean);
}
