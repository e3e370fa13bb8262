/*
 * The screen steps through four calls. First come the tags to offer, then an upload token, then
 * the cover upload, whose answer yields the image id. Last comes the create call, which takes that
 * id and the chosen tag. The tag list goes out with no parameters, and the upload sends only the
 * parts the screen built. The token request and the create call carry the stored token.
 */
package com.priritra.dfmeishi.mvp.presenter;

import com.priritra.dfmeishi.bean.AlipayBean;
import com.priritra.dfmeishi.bean.CaseTagBean;
import com.priritra.dfmeishi.bean.ResultPostBean;
import com.priritra.dfmeishi.bean.publish.QiNiuToken;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.mvp.view.PublishCaseView;
import com.priritra.lib_net.model.HttpParams;

import java.util.List;

import okhttp3.MultipartBody;

/**
 * Publishing a case: its tags, the upload token, the cover picture, then the case.
 */
public class PublishCasePresenter extends RequestPresenter<PublishCaseView> {

    public PublishCasePresenter(PublishCaseView view) {
        super(view);
    }

    public void loadTags() {
        // post() turns null into an empty parameter set, so no token goes with this request.
        post(EasteatConfig.SERVERURL + "home/case/tag", null, CaseTagBean.class, view::showTags);
    }

    public void loadUploadToken() {
        post(EasteatConfig.SERVERURL + "home/uploader/getUploadToken", tokenParams(), QiNiuToken.class,
                view::showUploadToken);
    }

    public void uploadImages(List<MultipartBody.Part> parts) {
        upload(EasteatConfig.PUBLIC_UPLOAD_IMAGE, parts, ResultPostBean.class, view::showUploadResult);
    }

    public void publishCase(String title, String imageId, String tagId, String content) {
        HttpParams params = tokenParams();
        params.put("title", title);
        params.put("image_id", imageId);
        // The chosen tag's id is sent under the key category_id, not tag_id.
        params.put("category_id", tagId);
        params.put("detail", content);
        post(EasteatConfig.SERVERURL + "home/case/create", params, AlipayBean.class, view::showPublishResult);
    }

    @Override
    protected void onFailure(String msg) {
        // This is also reached when uploadImages gets an empty or null list, before any request is
        // made.
        view.showError(msg);
    }
}
