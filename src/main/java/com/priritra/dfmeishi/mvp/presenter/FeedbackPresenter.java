/*
 * Fetches an upload token, uploads the chosen pictures as multipart parts, and posts the feedback
 * text, contact number and device with the picture ids. The screen carries the ids from the upload
 * result into submitFeedback. Every failure shows as a toast.
 */
package com.priritra.dfmeishi.mvp.presenter;

import android.text.TextUtils;

import com.priritra.dfmeishi.bean.AlipayBean;
import com.priritra.dfmeishi.bean.ResultPostBean;
import com.priritra.dfmeishi.bean.publish.QiNiuToken;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.mvp.view.FeedbackView;
import com.priritra.lib_net.model.HttpParams;

import java.util.List;

import okhttp3.MultipartBody;

/**
 * Complaints and suggestions: the upload token, the pictures, then the feedback itself.
 */
public class FeedbackPresenter extends RequestPresenter<FeedbackView> {

    public FeedbackPresenter(FeedbackView view) {
        super(view);
    }

    public void loadQiNiuToken() {
        post(EasteatConfig.SERVERURL + "home/uploader/getUploadToken", tokenParams(), QiNiuToken.class,
                view::onQiNiuToken);
    }

    public void uploadImages(List<MultipartBody.Part> parts) {
        // Sends the parts through upload rather than post, to the public image endpoint; the
        // ResultPostBean goes to onImagesUploaded.
        upload(EasteatConfig.PUBLIC_UPLOAD_IMAGE, parts, ResultPostBean.class, view::onImagesUploaded);
    }

    /**
     * imageIds: "1|id_2|id..." as the screen builds it, or "" without pictures.
     */
    public void submitFeedback(String content, String phone, String device, String userId, String token,
                               String imageIds) {
        // Built from scratch rather than from tokenParams, so the caller must supply userId and
        // token itself.
        HttpParams params = new HttpParams();
        params.put("content", content);
        params.put("phone", phone);
        params.put("device", device);
        params.put("user_id", userId);
        params.put("token", token);
        // TextUtils.isEmpty is true for both null and "", so without pictures image_id is left out
        // of the request rather than sent empty.
        if (!TextUtils.isEmpty(imageIds)) {
            params.put("image_id", imageIds);
        }
        post(EasteatConfig.OPTION_FEEDBACK, params, AlipayBean.class, view::onFeedbackResult);
    }

    @Override
    protected void onFailure(String msg) {
        view.showToast(msg);
    }
}
