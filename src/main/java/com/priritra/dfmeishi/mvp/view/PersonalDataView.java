/*
 * Callbacks for editing personal data: an upload token, the upload result and the avatar-setting
 * result arrive through separate methods, and toast text goes to showToast.
 */
package com.priritra.dfmeishi.mvp.view;

import com.priritra.dfmeishi.base.BaseView;
import com.priritra.dfmeishi.bean.ResultPostBean;
import com.priritra.dfmeishi.bean.SetAvatarBean;
import com.priritra.dfmeishi.bean.publish.QiNiuToken;

/**
 * What PersonalDataPresenter hands back to its screen, PersonalDataActivity.
 */
public interface PersonalDataView extends BaseView {

    void showToast(String s);

    void onUploadTokenReceived(QiNiuToken qiNiuToken);

    void onImageUploaded(ResultPostBean resultPostBean);

    void showUploadResult(SetAvatarBean setAvatarBean);
}
