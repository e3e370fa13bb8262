/*
 * Requests a banner, a page of cookbook entries and the category list over HTTP, then hands each
 * reply to the attached view. A request is sent only while a view is attached, and each one
 * carries a numeric tag. The reply arrives later on the main thread as a MessageEvent whose event
 * type is that tag. recevieNewsData uses the tag to choose which bean class to parse the JSON into
 * and which view setter to call. A reply reaches the view only if the tag given to stringRequest
 * matches a case in that switch.
 */
package com.priritra.dfmeishi.module.home.newcookbookmvp;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.diedai_bean.caipubannerBean;
import com.priritra.dfmeishi.bean.home.CookbookCategory;
import com.priritra.dfmeishi.bean.home.NewBookCookListBean;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.lib_net.model.HttpParams;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CookBookListPresenterImpl extends MvpBasePresenter<NewCookBookListView> implements NewbookcookPresenter {

    @Override
    public void getBannerData() {
        if (isViewAttached()) {
            HttpParams loginParams = new HttpParams();
            // The banner call asks for label 4 and a count of 6.
            loginParams.put("label", "4", new boolean[0]);
            loginParams.put("num", "6", new boolean[0]);
            // 5020: banner request tag
            addSubscribe(RequestUtils.stringRequest("https://app.example/home/public/banner_list", null, loginParams, 5020));
        }
    }

    @Override
    public void getCookBookListData(String category_id, String style_id, String main_food_type, String name, int start) {
        if (isViewAttached()) {
            HttpParams loginParams = new HttpParams();
            loginParams.put("category_id", category_id, new boolean[0]);
            loginParams.put("style_id", style_id, new boolean[0]);
            loginParams.put("main_food_type", main_food_type, new boolean[0]);
            loginParams.put("name", name, new boolean[0]);
            // The start value is passed through unchanged, and each page asks for 10 entries.
            loginParams.put("start", start, new boolean[0]);
            loginParams.put("num", "10", new boolean[0]);
            // 5019: cookbook list request tag
            addSubscribe(RequestUtils.stringRequest("https://app.example/home/cookbook/list_list?", null, loginParams, 5019));
        }
    }

    @Override
    public void getPopwindow() {
        if (isViewAttached()) {
            // 5021: category popup request tag
            addSubscribe(RequestUtils.stringRequest("https://app.example/home/cookbook/category", null, new HttpParams(), 5021));
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recevieNewsData(MessageEvent eventBusNew) {
        // An event with any type other than the three request tags falls to default and is
        // ignored.
        switch (eventBusNew.getEventType()) {
            case 5020:
                // The payload is parsed as JSON into the bean for that tag before it is passed to
                // the view.
                caipubannerBean banner = GsonUtil.getInstance().json2Bean(eventBusNew.getEventMsg(), caipubannerBean.class);
                getView().setBannerData(banner);
                break;
            case 5019:
                NewBookCookListBean listData = GsonUtil.getInstance().json2Bean(eventBusNew.getEventMsg(), NewBookCookListBean.class);
                getView().setListData(listData);
                break;
            case 5021:
                CookbookCategory popdata = GsonUtil.getInstance().json2Bean(eventBusNew.getEventMsg(), CookbookCategory.class);
                getView().setPopData(popdata);
                break;
            default:
                break;
        }
    }
}
