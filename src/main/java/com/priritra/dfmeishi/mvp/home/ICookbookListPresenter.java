package com.priritra.dfmeishi.mvp.home;

import com.priritra.dfmeishi.support.MvpPresenter;

/**
 * @des 菜谱列表presenter层接口类
 */
public interface ICookbookListPresenter extends MvpPresenter<ICookbookListView> {
    //获取菜谱广告
    void getCookbookAdvertList(String type, String start, String length);

    //获取菜谱列表
    void getCookbookList(String scene, String category_id, String subject_id, String page,  String limit,String keyword);

    //获取菜谱分类
    void getCookbookCategory();
}
