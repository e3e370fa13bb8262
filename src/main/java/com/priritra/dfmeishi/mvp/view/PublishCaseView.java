/*
 * Callbacks for publishing a case: the available tags, an upload token, the upload result and the
 * publish result each come through their own method, and error text through showError.
 */
package com.priritra.dfmeishi.mvp.view;

import com.priritra.dfmeishi.base.BaseView;
import com.priritra.dfmeishi.bean.AlipayBean;
import com.priritra.dfmeishi.bean.CaseTagBean;
import com.priritra.dfmeishi.bean.ResultPostBean;
import com.priritra.dfmeishi.bean.publish.QiNiuToken;

/**
 * What PublishCasePresenter hands back to its screen, PublishCaseActivity.
 */
public interface PublishCaseView extends BaseView {

    void showTags(CaseTagBean caseTagBean);

    void showUploadToken(QiNiuToken qiNiuToken);

    void showUploadResult(ResultPostBean resultPostBean);

    void showPublishResult(AlipayBean alipayBean);

    void showError(String error);
}
