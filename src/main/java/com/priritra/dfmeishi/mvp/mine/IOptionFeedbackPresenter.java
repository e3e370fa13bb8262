/*
 * Feedback contract: submitFeedback takes the type, content, phone and two image strings, while
 * pickPhoto, through a PictureConfig callback, and uploadPic, through a path, handle the pictures.
 */
package com.priritra.dfmeishi.mvp.mine;

import com.priritra.dfmeishi.support.MvpPresenter;
import com.luck.picture.lib.model.PictureConfig;

public interface IOptionFeedbackPresenter extends MvpPresenter<IOptionFeedbackView> {

    void submitFeedback(String feedbackType, String content, String phone, String image1, String image2);

    void pickPhoto(PictureConfig.OnSelectResultCallback resultCallback);

    void uploadPic(String path);

}
