/*
 * Presenter for entrepreneur applications: a short apply with three fields, a longer newapply that
 * includes an image path, an image upload call, and closing the view.
 */
package com.priritra.dfmeishi.mvp.home;

import com.priritra.dfmeishi.support.MvpPresenter;

public interface EntrepreneurPresenter extends MvpPresenter<EntrepreneurApplyView> {
    void apply(String name, String mobile, String jingli);

    void closeView();

    void newapply(String title, String content, String contact, String phone, String job, String price, String imagePath);

    void upnewImage(String urls);
}
