/*
 * Presenter contract for the new-question screen: picking and uploading photos, loading the
 * balance, and submitting a question.
 */
package com.priritra.dfmeishi.module.consultingservice.mvp;

import com.priritra.dfmeishi.support.MvpPresenter;
import com.luck.picture.lib.model.PictureConfig;

import java.util.List;

public interface INewUpQuestionPresenter extends MvpPresenter<INewUpQuestionView>{

    void upImage(List<String> paths);

    void getUserInfo();

    double getUserBalance();

    void getUpQuesyion(String comment,String imageId,String masterId);

    void pickPhoto(PictureConfig.OnSelectResultCallback resultCallback);
}
