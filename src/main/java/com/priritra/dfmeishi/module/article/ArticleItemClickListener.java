/*
 * Callback for a tapped article list item; ArticleFragment implements it.
 */
package com.priritra.dfmeishi.module.article;

import com.priritra.dfmeishi.bean.article.ArticleResult;

/**
 * 文章列表每项的点击监听
 */
public interface ArticleItemClickListener {
    void getDetailPage(ArticleResult.DataBean bean);
}
