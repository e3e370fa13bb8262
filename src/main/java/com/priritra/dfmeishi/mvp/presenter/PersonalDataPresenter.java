/*
 * Drives the avatar change as three server calls that the screen chains. The first fetches the
 * upload token. The second uploads the picked picture as multipart parts. The third sets the
 * avatar with the image id taken from that upload's answer. Each parsed answer goes to its own
 * view callback, and every failure ends as a toast.
 */
package com.priritra.dfmeishi.mvp.presenter;

import com.priritra.dfmeishi.bean.ResultPostBean;
import com.priritra.dfmeishi.bean.SetAvatarBean;
import com.priritra.dfmeishi.bean.publish.QiNiuToken;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.mvp.view.PersonalDataView;
import com.priritra.lib_net.model.HttpParams;

import java.util.List;

import okhttp3.MultipartBody;

/**
 * A new profile picture: the upload token, the picture, then setting it as the avatar.
 */
public class PersonalDataPresenter extends RequestPresenter<PersonalDataView> {

    public PersonalDataPresenter(PersonalDataView view) {
        super(view);
    }

    public void getUploadToken() {
        post(EasteatConfig.SERVERURL + "home/uploader/getUploadToken", tokenParams(), QiNiuToken.class,
                view::onUploadTokenReceived);
    }

    public void uploadImages(List<MultipartBody.Part> parts) {
        upload(EasteatConfig.PUBLIC_UPLOAD_IMAGE, parts, ResultPostBean.class, view::onImageUploaded);
    }

    /**
     * Unlike the token request, this takes the token from the caller instead of reading it through
     * tokenParams().
     */
    public void setAvatar(String token, String imageId) {
        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("image_id", imageId);
        post(EasteatConfig.UPLOAD_IMAGE, params, SetAvatarBean.class, view::showUploadResult);
    }

    @Override
    protected void onFailure(String msg) {
        // Network errors and unreadable answers end here, as does an upload called with no parts,
        // which sends no request at all.
        view.showToast(msg);
    }
}
