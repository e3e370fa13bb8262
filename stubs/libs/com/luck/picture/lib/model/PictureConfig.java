// Stand-in for PictureSelector 1.x (not served): com.luck.picture.lib.model.PictureConfig. The real one opens the
// library's own gallery/camera screens and hands the user's pick to the callback. Here the request waits as the pending
// pick until something answers for the user: finishSelect(...) (a test, in place of the gallery screen) delivers the
// files in the shape the options ask for (one LocalMedia in single mode or from the camera, else the list).
package com.luck.picture.lib.model;

import android.app.Activity;

import com.yalantis.ucrop.entity.LocalMedia;

import java.util.List;

public class PictureConfig {

    private static final PictureConfig INSTANCE = new PictureConfig();

    private FunctionOptions options = new FunctionOptions.Builder().create();
    private OnSelectResultCallback pendingCallback;
    private boolean pendingSingle;

    public static PictureConfig getInstance() {
        return INSTANCE;
    }

    public PictureConfig init(FunctionOptions options) {
        this.options = options;
        return this;
    }

    public void openPhoto(Activity activity, OnSelectResultCallback callback) {
        pendingCallback = callback;
        pendingSingle = options.getSelectMode() == FunctionOptions.SELECT_MODE_SINGLE;
    }

    public void startOpenCamera(Activity activity, OnSelectResultCallback callback) {
        pendingCallback = callback;
        pendingSingle = true;
    }

    /** Whether a pick is waiting for an answer. */
    public boolean hasPendingSelect() {
        return pendingCallback != null;
    }

    /** Answers the pending pick with these files (compressed path = the file itself when compression was asked). */
    public void finishSelect(List<LocalMedia> medias) {
        OnSelectResultCallback callback = pendingCallback;
        pendingCallback = null;
        if (callback == null || medias == null || medias.isEmpty()) {
            return;
        }
        if (options.isCompress()) {
            for (LocalMedia media : medias) {
                if (media.getCompressPath() == null) {
                    media.setCompressPath(media.getPath());
                }
            }
        }
        if (pendingSingle) {
            callback.onSelectSuccess(medias.get(0));
        } else {
            callback.onSelectSuccess(medias);
        }
    }

    public interface OnSelectResultCallback {
        void onSelectSuccess(List<LocalMedia> resultList);

        void onSelectSuccess(LocalMedia media);
    }
}
