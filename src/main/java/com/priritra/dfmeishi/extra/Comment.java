package com.priritra.dfmeishi.extra;

import com.priritra.dfmeishi.bean.CommentBean;

/**
 * The comment list reply of the detail screens. It is the same JSON as bean.CommentBean, so it
 * only gives that class the name these screens use (Comment.DataBean is CommentBean.DataBean).
 */
public class Comment extends CommentBean {
}
