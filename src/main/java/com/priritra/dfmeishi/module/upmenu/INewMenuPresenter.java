/*
 * Contract for the recipe-publishing presenter: load categories, upload images tagged by the
 * caller, and submit a recipe.
 */
package com.priritra.dfmeishi.module.upmenu;

import com.priritra.dfmeishi.bean.publish.PublishCaipuBean;
import com.priritra.dfmeishi.support.MvpPresenter;

import java.io.File;
import java.util.List;

public interface INewMenuPresenter extends MvpPresenter<INewMenuView> {
    void getData();

    void upnewImage(List<File> list, String tag);

    void createCaipu(PublishCaipuBean params);
}
