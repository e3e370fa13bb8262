/*
 * View for ICaipuStepTwoPresenter that receives the image URL after a successful load.
 */
package com.priritra.dfmeishi.mvp.publish;

import com.priritra.dfmeishi.support.MvpView;

public interface ICaipuStepTwoView extends MvpView {
    void loadSucess(String imageUrl);
}
