/*
 * Opens the photo picker for the step screen and uploads the chosen image. The server reply goes
 * back through the view's loadSucess, as raw text on success and as null on failure.
 */
package com.priritra.dfmeishi.module.publish;

import android.content.Context;

import com.priritra.lib_netrx.RxAdapter;

import com.priritra.dfmeishi.mvp.publish.ICaipuStepTwoPresenter;
import com.priritra.dfmeishi.mvp.publish.ICaipuStepTwoView;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.lib_net.OkGo;
import com.priritra.lib_net.convert.StringConvert;
import com.luck.picture.lib.model.FunctionOptions;
import com.luck.picture.lib.model.PictureConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

public class CaipuStepTwoPresenterImpl extends MvpBasePresenter<ICaipuStepTwoView>
        implements ICaipuStepTwoPresenter {
    private Context mContext;
    private CaipuStepTwoActivity activity;

    /**
     * The context must be a CaipuStepTwoActivity, because the picker is opened on it; any other
     * context makes this cast throw.
     */
    public CaipuStepTwoPresenterImpl(Context context) {
        this.mContext = context;
        activity = (CaipuStepTwoActivity) mContext;
    }

    @Override
    public void pickPhoto(PictureConfig.OnSelectResultCallback callback) {
        // The picker only opens while a view is attached; the chosen media goes to the callback,
        // which is the activity.
        if (isViewAttached()) {
            FunctionOptions options = new FunctionOptions.Builder()
                    .setType(1)
                    .setCropMode(169)
                    .setCompress(true)
                    .setEnablePixelCompress(true)
                    .setEnableQualityCompress(true)
                    .setSelectMode(2)
                    .setShowCamera(true)
                    .setEnablePreview(true)
                    .create();
            PictureConfig.getInstance().init(options).openPhoto(activity, callback);
        }
    }

    /**
     * Sends the one image as a multipart list under the field "photo[]".
     */
    @Override
    public void upImage(String path) {
        List<File> file = new ArrayList<>();
        file.add(new File(path));
        // The reply is observed on the main thread, so loadSucess can update the dialog and the
        // list directly.
        OkGo.<String>post("https://api.example/home/uploader/image_uploader")
                .addFileParams("photo[]", file)
                .getCall(StringConvert.create(), RxAdapter.<String>create())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        // A reply that arrives after the view has detached is dropped.
                        if (isViewAttached()) {
                            getView().loadSucess(s);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // closes the progress dialog and reports the failed upload
                        if (isViewAttached()) {
                            getView().loadSucess(null);
                        }
                    }
                });
    }

}
