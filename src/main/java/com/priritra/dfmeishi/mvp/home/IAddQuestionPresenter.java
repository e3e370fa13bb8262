/*
 * Presenter for posting a question to a chosen teacher. It loads user info, picks a photo through
 * the picture library's result callback, uploads images, pays, reads the user balance and routes
 * to the Chongzhi page.
 */
package com.priritra.dfmeishi.mvp.home;

import com.priritra.dfmeishi.bean.UserBean;
import com.priritra.dfmeishi.support.MvpPresenter;
import com.luck.picture.lib.model.PictureConfig;

public interface IAddQuestionPresenter extends MvpPresenter<IAddQuestionView> {

    void getUserInfo();

    void pickPhoto(final PictureConfig.OnSelectResultCallback callback);

    void setTeacher(UserBean teacher);

    void upImage(String urls);

    void pay(String mobile, String jine);

    double getUserBalance();

    void routerToChongzhiPage();
}
