package com.priritra.dfmeishi.module.mine.releasetiezi;

import com.priritra.dfmeishi.support.MvpView;

/**
 * The post editor: receives the reply of each picture upload.
 */
public interface IReleaseTieZiView extends MvpView {

    /**
     * result is the uploader's reply (or the error message); qufen is the tag given to upImage.
     */
    void loadSucess(String result, String qufen);
}
