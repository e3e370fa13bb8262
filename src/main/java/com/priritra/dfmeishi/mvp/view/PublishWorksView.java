/*
 * Callbacks for publishing a work: an upload token, the article tags, the picture upload result
 * and the publish result each arrive through their own method, with message text through
 * showMessage.
 */
package com.priritra.dfmeishi.mvp.view;

import com.priritra.dfmeishi.base.BaseView;
import com.priritra.dfmeishi.bean.AlipayBean;
import com.priritra.dfmeishi.bean.ResultPostBean;
import com.priritra.dfmeishi.bean.article.ArticleTagResult;
import com.priritra.dfmeishi.bean.publish.QiNiuToken;

/**
 * What PublishWorksPresenter hands back to its screen, PublishWorksActivity.
 */
public interface PublishWorksView extends BaseView {

    void showMessage(String message);

    void onQiniuToken(QiNiuToken qiNiuToken);

    void onArticleTags(ArticleTagResult articleTagResult);

    void onPicturesUploaded(ResultPostBean resultPostBean);

    void onPublishResult(AlipayBean alipayBean);
}
