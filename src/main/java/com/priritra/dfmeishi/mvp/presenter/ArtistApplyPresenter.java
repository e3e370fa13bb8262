/*
 * An application takes three calls. getUploadToken asks for an upload token (onTokenReceived),
 * uploadImage sends the multipart image parts (onImageUploaded), and applyArtist posts the form
 * (onSubmitResult). Nothing in the presenter ties these together, so the screen must supply
 * imageId to applyArtist itself.
 */
package com.priritra.dfmeishi.mvp.presenter;

import com.priritra.dfmeishi.bean.AlipayBean;
import com.priritra.dfmeishi.bean.ResultPostBean;
import com.priritra.dfmeishi.bean.publish.QiNiuToken;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.mvp.view.ArtistApplyView;
import com.priritra.lib_net.model.HttpParams;

import java.util.List;

import okhttp3.MultipartBody;

/**
 * Applying to be listed as a culinary artist: the photo upload, then the application.
 */
public class ArtistApplyPresenter extends RequestPresenter<ArtistApplyView> {

    public ArtistApplyPresenter(ArtistApplyView view) {
        super(view);
    }

    public void getUploadToken() {
        post(EasteatConfig.SERVERURL + "home/uploader/getUploadToken", tokenParams(), QiNiuToken.class,
                view::onTokenReceived);
    }

    public void uploadImage(List<MultipartBody.Part> parts) {
        upload(EasteatConfig.PUBLIC_UPLOAD_IMAGE, parts, ResultPostBean.class, view::onImageUploaded);
    }

    /**
     * Some fields are renamed on the way out: introduce is sent as summary and imageId as
     * image_id, and user_id is sent on top of tokenParams().
     */
    public void applyArtist(String name, String phone, String introduce, String teacher, String honor,
                            String achievement, String userId, String vocation, String imageId) {
        HttpParams params = tokenParams();
        params.put("user_id", userId);
        params.put("name", name);
        params.put("phone", phone);
        params.put("summary", introduce);
        params.put("teacher", teacher);
        params.put("honor", honor);
        params.put("achievement", achievement);
        params.put("vocation", vocation);
        params.put("image_id", imageId);
        post(EasteatConfig.SERVERURL + "home/fame/create", params, AlipayBean.class, view::onSubmitResult);
    }

    @Override
    protected void onFailure(String msg) {
        view.showMessage(msg);
    }
}
