/*
 * Presenter for the Chushi home tab: it loads page data and post tags, deletes a post by id,
 * fetches a choise page, and routes to the ad page and to the list and detail pages of each
 * section.
 */
package com.priritra.dfmeishi.mvp.home;

import com.priritra.dfmeishi.bean.home.QuestionBean;
import com.priritra.dfmeishi.support.MvpPresenter;

public interface IHomeChushiPresenter extends MvpPresenter<IHomeChushiView> {
    void getData();

    void routerAdDetailPage(String url, String title);

    void getchoise(String choiseId, String page);

    void routerPeixunListPage();

    void routerCaupuListPage();

    void routerMingrenListPage();

    void routerQuestionListPage();

    void routerDMZTListPage();

    void deleteTiezi(String id);

    void getPostTag();

    void routerDMZTDetailPage(String id);

    void routerQuestionDetailPage(QuestionBean questionBean);
}
