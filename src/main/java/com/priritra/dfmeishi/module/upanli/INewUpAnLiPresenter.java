/*
 * Presenter contract for the publish-case screen: getData loads the category list, upnewImage
 * uploads the cover, and createCaipu creates the case with the uploaded image's id and url.
 * Results come back through INewUpAnLiView.
 */
package com.priritra.dfmeishi.module.upanli;

import com.priritra.dfmeishi.support.MvpPresenter;

import java.io.File;
import java.util.List;

public interface INewUpAnLiPresenter extends MvpPresenter<INewUpAnLiView> {
    void getData();

    //上传图片
    void upnewImage(List<File> listfile);

    //发布案例
    void createCaipu(String token,
                     String title,
                     String image_id,
                     String image_url,
                     String case_id,
                     String content
    );
}
