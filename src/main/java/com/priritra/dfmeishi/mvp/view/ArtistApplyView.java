/*
 * Callbacks for the artist application screen: the upload token, the uploaded-image result, the
 * submission result, and showMessage for text.
 */
package com.priritra.dfmeishi.mvp.view;

import com.priritra.dfmeishi.base.BaseView;
import com.priritra.dfmeishi.bean.AlipayBean;
import com.priritra.dfmeishi.bean.ResultPostBean;
import com.priritra.dfmeishi.bean.publish.QiNiuToken;

/**
 * What ArtistApplyPresenter hands back to its screen, ArtistApplyActivity.
 */
public interface ArtistApplyView extends BaseView {

    void onSubmitResult(AlipayBean result);

    void showMessage(String s);

    void onTokenReceived(QiNiuToken result);

    void onImageUploaded(ResultPostBean result);
}
