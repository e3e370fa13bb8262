/*
 * Presenter for ICaseStepTwoView that offers two pickers through picture-library callbacks, an
 * image upload by path, a QiNiuToken request and submission of a PublishCaseBean, with results
 * returned through the view's callbacks.
 */
package com.priritra.dfmeishi.mvp.publish;

import com.priritra.dfmeishi.bean.publish.PublishCaseBean;
import com.priritra.dfmeishi.support.MvpPresenter;
import com.luck.picture.lib.model.PictureConfig;

public interface ICaseStepTwoPresenter extends MvpPresenter<ICaseStepTwoView> {
    void pickVedio(PictureConfig.OnSelectResultCallback callback);
    void pickPhoto(PictureConfig.OnSelectResultCallback callback);
    void upImage(String path);
    void getQiniuToken();
    void createCase(PublishCaseBean publishCaseBean);
}
