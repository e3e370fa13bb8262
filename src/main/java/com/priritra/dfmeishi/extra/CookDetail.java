package com.priritra.dfmeishi.extra;

import com.priritra.dfmeishi.bean.CookDetailBean;

/**
 * The recipe detail reply as the recipe screens name it. It is the same JSON as
 * bean.CookDetailBean, so it only gives that class this name (CookDetail.DataBean is
 * CookDetailBean.DataBean).
 */
public class CookDetail extends CookDetailBean {
}
