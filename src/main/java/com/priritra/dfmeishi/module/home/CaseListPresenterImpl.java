/*
 * Presenter for a case-list screen that fetches cases, advert banners, categories and a fixed
 * banner set, and hands each parsed result to the attached view. getCaseList and getBanner
 * subscribe directly: they parse the JSON on the main thread and call the view, and on failure
 * they post an ErrorEvent. getCaseAdvertList and getCaseCagegory go through RequestUtils with a
 * numeric tag, and recevieNewsData turns MessageEvents of the matching type into view calls. Each
 * request method does nothing unless a view is attached, and each subscription is passed to
 * addSubscribe.
 */
package com.priritra.dfmeishi.module.home;

import android.content.Context;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.diedai_bean.GuanlibannerBean;
import com.priritra.dfmeishi.bean.home.AdvertCommon;
import com.priritra.dfmeishi.bean.home.Case;
import com.priritra.dfmeishi.bean.CaseCategory;
import com.priritra.dfmeishi.bean.shoppingcar.ErrorEvent;
import com.priritra.dfmeishi.mvp.home.ICaseListPresenter;
import com.priritra.dfmeishi.mvp.home.ICaseListView;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.net.ServerApi;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.lib_net.model.HttpParams;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

public class CaseListPresenterImpl extends MvpBasePresenter<ICaseListView>
        implements ICaseListPresenter {

    private Context context;

    public CaseListPresenterImpl(Context context) {
        this.context=context;
    }

    @Override
    public void getCaseList(String keywords, String offset, String limit, String category_id, String recommend) {
        // With no attached view the method returns without building a request, so neither the view
        // nor EventBus hears anything.
        if (isViewAttached()) {
            // The arguments are renamed for the server: keywords goes as title, offset as start,
            // limit as num and recommend as type.
            HttpParams params = new HttpParams();
            params.put("title", keywords, new boolean[0]);
            params.put("start", offset, new boolean[0]);
            params.put("num", limit, new boolean[0]);
            params.put("category_id", category_id, new boolean[0]);
            params.put("type", recommend, new boolean[0]);
            addSubscribe(ServerApi.getString("https://app.example/home/case/clist?",null,params)
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                        }
                    })//请求之前做的事情
                    .observeOn(AndroidSchedulers.mainThread())//线程切换
                    .subscribe(new Action1<String>() {
                                   // observeOn sits before subscribe, so this parsing and the view
                                   // call run on the Android main thread.
                                   @Override
                                   public void call(String s) {
                                       Case caseResult = GsonUtil.getInstance().json2Bean(s, Case.class);
                                       getView().setCaseListView(caseResult.data);
                                   }
                               }, new Action1<Throwable>() {
                                   //失败时调用
                                   @Override
                                   public void call(Throwable throwable) {
                                       // Failure never reaches the view here; it is only broadcast
                                       // as an ErrorEvent for other subscribers.
                                       EventBus.getDefault().post(new ErrorEvent());
                                       //异常捕获时的处理
                                       throwable.printStackTrace();
                                   }
                               }
                    ));
        }
    }

    @Override
    public void getCaseAdvertList(String label, String status, String num) {
        if(isViewAttached()) {
            HttpParams mapParam = new HttpParams();
            mapParam.put("label",
                    label, new boolean[0]);
            mapParam.put("status", status, new boolean[0]);
            mapParam.put("num", num, new boolean[0]);
            // The tag 5007 is the same event type that recevieNewsData parses as AdvertCommon and
            // sends to setAdvertViewPager.
            addSubscribe(RequestUtils.stringRequest("https://app.example/home/public/banner_list",
                    null, mapParam, 5007));
        }
    }

    @Override
    public void getCaseCagegory() {
        if(isViewAttached()) {
            HttpParams mapParam = new HttpParams();
            // No parameters are sent, and the tag 5006 matches the CaseCategory branch of
            // recevieNewsData.
            addSubscribe(RequestUtils.stringRequest("https://app.example/home/case/category",
                    null, mapParam, 5006));
        }
    }

    @Override
    public void getBanner() {
        if(isViewAttached()) {
            // Unlike getCaseAdvertList, label, num and status are fixed here as 3, 6 and 1 rather
            // than taken from the caller.
            HttpParams params = new HttpParams();
            params.put("label",
                    "3", new boolean[0]);
            params.put("num", "6", new boolean[0]);
            params.put("status", "1", new boolean[0]);
            addSubscribe(ServerApi.getString("https://app.example/home/public/banner_list", null, params)
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                        }
                    })//请求之前做的事情
                    .observeOn(AndroidSchedulers.mainThread())//线程切换
                    .subscribe(new Action1<String>() {
                                   @Override
                                   public void call(String s) {
                                       // The whole GuanlibannerBean goes to the view, not just a
                                       // data field as in the other results.
                                       GuanlibannerBean guanlibannerBean = GsonUtil.getInstance().json2Bean(s, GuanlibannerBean.class);
                                       getView().setBannerDate(guanlibannerBean);
                                   }
                               },
                            new Action1<Throwable>() {
                                //失败时调用
                                @Override
                                public void call(Throwable throwable) {
                                    EventBus.getDefault().post(new ErrorEvent());
                                    //异常捕获时的处理
                                    throwable.printStackTrace();
                                }
                            }
                    ));
        }
    }

    /**
     * ThreadMode.MAIN delivers events on the main thread, so the view can be touched directly;
     * event types other than 5005, 5006 and 5007 fall through the switch and are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recevieNewsData(MessageEvent event) {
        switch (event.getEventType()) {
            case 5005:
                Case caseResult = GsonUtil.getInstance().json2Bean(event.getEventMsg(), Case.class);
                getView().setCaseListView(caseResult.data);
                break;
            case 5007:
                AdvertCommon advertCommon = GsonUtil.getInstance().json2Bean(event.getEventMsg(), AdvertCommon.class);
                getView().setAdvertViewPager(advertCommon.data);
                break;
            case 5006:
                CaseCategory caseCategory = GsonUtil.getInstance().json2Bean(event.getEventMsg(), CaseCategory.class);
                getView().setCaseCategoryView(caseCategory.data);
                break;
        }
    }
}
