package com.priritra.dfmeishi.module.mine.releasetiezi;

import com.luck.picture.lib.model.PictureConfig;
import com.priritra.dfmeishi.support.MvpPresenter;

/**
 * Picture picking, picture upload and publishing for the post editor.
 */
public interface IReleaseTieZiPerester extends MvpPresenter<IReleaseTieZiView> {

    void pickPhoto(PictureConfig.OnSelectResultCallback callback);

    void upImage(String picPath, String qufen);

    void postTopic(String title, String detail, String label, String imageID);
}
