/*
 * Callbacks for the feedback screen: the upload token, the uploaded-images result, the feedback
 * submission result, and showToast for text.
 */
package com.priritra.dfmeishi.mvp.view;

import com.priritra.dfmeishi.base.BaseView;
import com.priritra.dfmeishi.bean.AlipayBean;
import com.priritra.dfmeishi.bean.ResultPostBean;
import com.priritra.dfmeishi.bean.publish.QiNiuToken;

/**
 * What FeedbackPresenter hands back to its screen, FeedbackActivity.
 */
public interface FeedbackView extends BaseView {

    void onQiNiuToken(QiNiuToken token);

    void onImagesUploaded(ResultPostBean bean);

    void onFeedbackResult(AlipayBean bean);

    void showToast(String msg);
}
