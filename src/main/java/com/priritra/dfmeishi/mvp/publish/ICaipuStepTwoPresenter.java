/*
 * Presenter for ICaipuStepTwoView that picks a photo through the picture library's callback and
 * uploads an image from a file path.
 */
package com.priritra.dfmeishi.mvp.publish;

import com.priritra.dfmeishi.support.MvpPresenter;
import com.luck.picture.lib.model.PictureConfig;

public interface ICaipuStepTwoPresenter extends MvpPresenter<ICaipuStepTwoView> {
    void pickPhoto(PictureConfig.OnSelectResultCallback callback);
    void upImage(String path);
}
