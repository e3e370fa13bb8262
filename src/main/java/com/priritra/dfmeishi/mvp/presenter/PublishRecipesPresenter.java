/*
 * Runs the same sequence as the other publish screens. It loads the menu-type filters without
 * parameters, fetches an upload token with the stored token, and uploads the pictures as multipart
 * parts. Finally it submits the recipe. submit adds no token or field of its own: only the keys in
 * the caller's map are sent, so every field the create call needs must already be in that map.
 */
package com.priritra.dfmeishi.mvp.presenter;

import com.priritra.dfmeishi.bean.MenuTypeBean;
import com.priritra.dfmeishi.bean.NewUpMenuBean;
import com.priritra.dfmeishi.bean.ResultPostBean;
import com.priritra.dfmeishi.bean.publish.QiNiuToken;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.mvp.view.PublishRecipesView;
import com.priritra.lib_net.model.HttpParams;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * Publishing a recipe: the filters to file it under, the upload token, the pictures, then the
 * recipe with the fields the screen has put together.
 */
public class PublishRecipesPresenter extends RequestPresenter<PublishRecipesView> {

    public PublishRecipesPresenter(PublishRecipesView view) {
        super(view);
    }

    public void requestMenuTypes() {
        post(EasteatConfig.CookBook_POP, null, MenuTypeBean.class, view::onMenuTypesLoaded);
    }

    public void requestUploadToken() {
        post(EasteatConfig.SERVERURL + "home/uploader/getUploadToken", tokenParams(), QiNiuToken.class,
                view::onTokenLoaded);
    }

    public void uploadImages(List<MultipartBody.Part> parts) {
        upload(EasteatConfig.PUBLIC_UPLOAD_IMAGE, parts, ResultPostBean.class, view::onImagesUploaded);
    }

    /**
     * Each map entry becomes one form field, in the map's own iteration order. A null value goes
     * out as "", so {"title": null} sends title="". An empty map posts an empty form.
     */
    public void submit(Map<String, String> fields) {
        HttpParams params = new HttpParams();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            params.put(field.getKey(), field.getValue() == null ? "" : field.getValue());
        }
        post(EasteatConfig.SERVERURL + "home/cookbook/create", params, NewUpMenuBean.class, view::onCreateResult);
    }

    @Override
    protected void onFailure(String msg) {
        // Failures show as a toast, including an upload called with no pictures, which never
        // reaches the network.
        view.showToast(msg);
    }
}
