/*
 * Actions the FuWenBen view asks of its presenter: open the picture picker, or upload an image by
 * path.
 */
package com.priritra.dfmeishi.module.voice;

import com.priritra.dfmeishi.support.MvpPresenter;
import com.luck.picture.lib.model.PictureConfig;

public interface IFuWenBenPresenter extends MvpPresenter<IFuWenBenView>{
    void pickPhoto(PictureConfig.OnSelectResultCallback requestCode);
    void upImage(String path);
    void uploadImage(String path);

}
