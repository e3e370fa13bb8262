/*
 * Presenter for IPictureView whose two pick calls report back through the picture library's select
 * callback, while a separate upload call takes a file path.
 */
package com.priritra.dfmeishi.mvp.personal;

import com.priritra.dfmeishi.support.MvpPresenter;
import com.luck.picture.lib.model.PictureConfig;

public interface IPicturePresenter extends MvpPresenter<IPictureView> {
    void takePhoto(PictureConfig.OnSelectResultCallback callback);
    void pickPhoto(PictureConfig.OnSelectResultCallback callback);
    void uploadPic(String path);
}
