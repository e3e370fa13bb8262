/*
 * Presenter for ICaipuStepThreeView that offers two pickers through picture-library callbacks, an
 * image upload by path, a token request and submission of a PublishCaipuBean, with results
 * returned through the view's callbacks.
 */
package com.priritra.dfmeishi.mvp.publish;

import com.priritra.dfmeishi.bean.publish.PublishCaipuBean;
import com.priritra.dfmeishi.support.MvpPresenter;
import com.luck.picture.lib.model.PictureConfig;

public interface ICaipuStepThreePresenter extends MvpPresenter<ICaipuStepThreeView> {
    void createCaipu(PublishCaipuBean publishCaipuBean);
    void pickVedio(PictureConfig.OnSelectResultCallback callback);
    void pickPhoto(PictureConfig.OnSelectResultCallback callback);
    void upImage(String path);
    void getQiniuToken();
}
