/*
 * Presenter contract for answering a question with images. pickPhoto reports its picks through a
 * PictureConfig callback. getQiniuToken's result returns through
 * IAnswerQuestionView.setQiniuToken, and upImage shares its fileKey with the view's loadSucess
 * callback.
 */
package com.priritra.dfmeishi.mvp.mine;

import com.priritra.dfmeishi.support.MvpPresenter;
import com.luck.picture.lib.model.PictureConfig;

public interface IAnswerQuestionPresenter extends MvpPresenter<IAnswerQuestionView> {
    /**
     * Takes nine strings, three of them answer image values.
     */
    void publishAnswer( String questionId, String content, String salary, String answerType, String inviteUser, String outsetMoney, String answerImg1, String answerImg2, String answerImg3);

    void pickPhoto(PictureConfig.OnSelectResultCallback resultCallback);

    void uploadImage(String path);

    void getQiniuToken(String type, String fileName);

    void upImage(String fileKey, String path);

    /**
     * Second publish call with a question id, contents and five image slots.
     */
    void publishAnswernew(String questionid, String contents, String image1, String image2, String image3, String image4, String image5);

}
