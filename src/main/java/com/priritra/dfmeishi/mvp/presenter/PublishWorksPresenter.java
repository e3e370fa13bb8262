/*
 * Runs four calls in order. The tags for a type come first. Next come an upload token with the
 * stored token and the picture upload. The last call creates the post. The type string goes both
 * to getArticleTags and to publishWorks. publishWorks takes the token as an argument instead of
 * reading the stored one, and it takes the picture ids as one string already joined by the screen.
 */
package com.priritra.dfmeishi.mvp.presenter;

import com.priritra.dfmeishi.bean.AlipayBean;
import com.priritra.dfmeishi.bean.ResultPostBean;
import com.priritra.dfmeishi.bean.article.ArticleTagResult;
import com.priritra.dfmeishi.bean.publish.QiNiuToken;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.mvp.view.PublishWorksView;
import com.priritra.lib_net.model.HttpParams;

import java.util.List;

import okhttp3.MultipartBody;

/**
 * Publishing a work to the catering circle: the tags of its kind, the upload token, the pictures,
 * then the post.
 */
public class PublishWorksPresenter extends RequestPresenter<PublishWorksView> {

    public PublishWorksPresenter(PublishWorksView view) {
        super(view);
    }

    public void getArticleTags(String type) {
        // Only the type goes with this request, with no token added.
        post(EasteatConfig.POST_TAGS, new HttpParams("type", type), ArticleTagResult.class, view::onArticleTags);
    }

    public void getQiniuToken() {
        post(EasteatConfig.SERVERURL + "home/uploader/getUploadToken", tokenParams(), QiNiuToken.class,
                view::onQiniuToken);
    }

    /**
     * An empty or null list fails at once with the pick-a-picture message through showMessage, and
     * nothing is sent.
     */
    public void uploadPictures(List<MultipartBody.Part> parts) {
        upload(EasteatConfig.PUBLIC_UPLOAD_IMAGE, parts, ResultPostBean.class, view::onPicturesUploaded);
    }

    /**
     * imageIds: "1|id_2|id..." as the screen builds it, or "" without pictures.
     */
    public void publishWorks(String title, String content, String token, String type, String tagId,
                             String imageIds) {
        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("title", title);
        params.put("detail", content);
        params.put("type", type);
        params.put("tag_id", tagId);
        params.put("image_id", imageIds);
        // Every field is put even when empty, so a post without pictures still sends image_id as
        // "".
        post(EasteatConfig.POST_CREATE, params, AlipayBean.class, view::onPublishResult);
    }

    @Override
    protected void onFailure(String msg) {
        view.showMessage(msg);
    }
}
