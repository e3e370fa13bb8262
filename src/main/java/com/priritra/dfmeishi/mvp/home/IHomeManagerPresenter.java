/*
 * Presenter for the manager home tab: it loads page data, deletes jueji and youxue posts by id,
 * and routes to the ad, news, zhuangti, jingyinganli, qiyejia, jueji and youxue pages. The detail
 * routes take either an id or the bean of the item to open.
 */
package com.priritra.dfmeishi.mvp.home;

import com.priritra.dfmeishi.bean.home.AnliBean;
import com.priritra.dfmeishi.bean.home.NewsBean;
import com.priritra.dfmeishi.support.MvpPresenter;

public interface IHomeManagerPresenter extends MvpPresenter<IHomeManagerView> {
    void getData();
    void routerAdDetailPage(String url, String title);

    void deleteJueji(String id);

    void routerZhuangtiDetailPage(String id);

    void routerNewsDetailPage(NewsBean newsBean);

    void routerNewsListPage();

    void routerJuejiListPage();

    void routerZhuangTiListPage();

    void deleteYouxue(String id);

    void routerJingyinganliListPage();

    void routerJingyinganliDetailPage(AnliBean anliBean);

    void routerQiyejiaListPage();

    void routerYouxueListPage();
}
