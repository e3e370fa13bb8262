/*
 * Builds the recipe screen's three network requests and turns their JSON replies into data for the
 * attached view. Each request method is sent only while a view is attached, and tags its request
 * with an event code: 5001 for the recipe list, 5002 for banner ads, 5003 for categories. The
 * EventBus subscriber switches on a MessageEvent's type, parses its message string into the bean
 * for that code, and hands the bean's data to the matching view setter. The numeric codes are the
 * only link between a request and its handler, so they must stay identical on both sides.
 */
package com.priritra.dfmeishi.module.home;

import android.content.Context;
import android.util.Log;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.home.AdvertCommon;
import com.priritra.dfmeishi.bean.home.Cookbook;
import com.priritra.dfmeishi.bean.home.CookbookCategory;
import com.priritra.dfmeishi.mvp.home.ICookbookListPresenter;
import com.priritra.dfmeishi.mvp.home.ICookbookListView;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.lib_net.model.HttpParams;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CookbookListPresenterImpl extends MvpBasePresenter<ICookbookListView> implements ICookbookListPresenter {

    private Context context;

    public CookbookListPresenterImpl(Context context) {
        this.context = context;
    }

    @Override
    public void getCookbookList(String category_id, String style_id, String main_food_type, String name, String start, String num) {
        // With no view attached, no request is sent and nothing is logged.
        if (isViewAttached()) {
            HttpParams params = new HttpParams();
            params.put("category_id", category_id);
            params.put("style_id", style_id);
            params.put("main_food_type", main_food_type);
            params.put("name", name);
            params.put("start", start);
            params.put("num", num);

            Log.d("RECIPES","category_id:"+category_id);
            Log.d("RECIPES","style_id:"+style_id);
            Log.d("RECIPES","main_food_type:"+main_food_type);
            Log.d("RECIPES","name:"+name);
            Log.d("RECIPES","start:"+start);
            Log.d("RECIPES","num:"+num);

            String url = "http://app.recipes.example/home/cookbook/list_list?";
            // Code 5001 must match the case that parses the reply as a Cookbook; changing one
            // without the other leaves the reply unhandled.
            addSubscribe(RequestUtils.stringRequest(url, null, params, 5001));
        }
    }

    @Override
    public void getCookbookAdvertList(String label, String status, String num) {
        if (isViewAttached()) {
            HttpParams params = new HttpParams();
            params.put("label", label);
            params.put("status", status);
            params.put("num", num);
            String url = "http://app.recipes.example/home/public/banner_list";
            // Code 5002 routes the reply to the AdvertCommon parsing case.
            addSubscribe(RequestUtils.stringRequest(url, null, params, 5002));
        }
    }

    @Override
    public void getCookbookCategory() {
        if (isViewAttached()) {
            // The category request sends an empty parameter set.
            HttpParams params = new HttpParams();
            String url = "http://app.recipes.example/home/cookbook/category";
            addSubscribe(RequestUtils.stringRequest(url, null, params, 5003));
        }
    }

    /**
     * Runs on the main thread, so the view setters can update the UI directly; event types other
     * than 5001, 5002 and 5003 fall through the switch and are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recevieNewsData(MessageEvent messageEvent) {
        switch (messageEvent.getEventType()) {
            case 5001:
                Cookbook cookbook = GsonUtil.getInstance().json2Bean(messageEvent.getEventMsg(), Cookbook.class);
                getView().setCookbookListView(cookbook.data);
                break;
            case 5002:
                AdvertCommon advertAdvert = GsonUtil.getInstance().json2Bean(messageEvent.getEventMsg(), AdvertCommon.class);
                getView().setAdvertViewPager(advertAdvert.data);
                break;
            case 5003:
                CookbookCategory cookbookCategory = GsonUtil.getInstance().json2Bean(messageEvent.getEventMsg(), CookbookCategory.class);
                getView().setCookbookCategoryView(cookbookCategory.data);
                break;
        }
    }
}
