/*
 * Presenter for the case-upload screen that sends three kinds of server request and hands the
 * results to the attached INewUpAnLiView. getData and createCaipu go through
 * RequestUtils.stringRequest with event type 1092 or 2026. Each response arrives later as a
 * MessageEvent in receiveList, which branches on that same number, so the numbers in both places
 * must stay equal. upnewImage instead subscribes directly to a multipart upload and answers on the
 * main thread.
 */
package com.priritra.dfmeishi.module.upanli;

import android.util.Log;

import com.priritra.lib_netrx.RxAdapter;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.publish.CaseCategory;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.lib_net.OkGo;
import com.priritra.lib_net.convert.StringConvert;
import com.priritra.lib_net.model.HttpParams;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

public class NewUpAnLiPresenterImpl extends MvpBasePresenter<INewUpAnLiView> implements INewUpAnLiPresenter {

    @Override
    public void getData() {
        if (isViewAttached()) {
            // This is only issued while a view is attached, and the subscription goes to
            // addSubscribe. The category JSON arrives later in receiveList under type 1092.
            addSubscribe(RequestUtils.stringRequest("https://app-api.example/home/case/category", null, null, 1092));
        }
    }

    /**
     * Success and failure both reach loadSucess: the response body on success, or null on
     * failure.
     */
    @Override
    public void upnewImage(List<File> list) {
        // Every file is attached under the same repeated field photo[], so one request carries the
        // whole list. observeOn moves both callbacks to the main thread before they touch the
        // view.
        OkGo.<String>post("https://app-api.example/home/uploader/image_uploader")
                .addFileParams("photo[]", list)
                .getCall(StringConvert.create(), RxAdapter.create())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                getView().loadSucess(s);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                getView().loadSucess(null);
            }
        });

    }


    @Override
    public void createCaipu(String token, String title,  String image_id, String level, String category_id, String desc) {
        if (isViewAttached()) {
            HttpParams params = new HttpParams();
            params.put("token", token);
            params.put("category_id", category_id);
            params.put("title", title);
            params.put("detail", desc);
            // Location, address, restaurant name and the range fields are sent as fixed values
            // whatever the caller passes. Only token, category_id, title, detail and image vary.
            params.put("location_id", "110100");
            params.put("address", "示例地址");
            params.put("restaurant_name", "餐厅名字");
            params.put("seat_number", "0-100");
            params.put("per_consume", "0-40");
            params.put("turnvoer_day", "0-5000");
            // The image field is the given id prefixed with 0|, so image_id 57 is sent as 0|57.
            params.put("image", "0|" + image_id);
            addSubscribe(RequestUtils.stringRequest("https://app-api.example/home/case/create?", null, params, 2026));
            Log.d("RRR", "https://app-api.example/home/case/create?");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveList(MessageEvent msg) {
        // Type 1092 carries category JSON, which is parsed into CaseCategory for the view. Type
        // 2026 passes the create response to the view as a raw string, and any other type is
        // ignored. EventBus calls this on the main thread, and only while this presenter is
        // registered.
        if (msg.getEventType() == 1092) {
            CaseCategory caseCategory = GsonUtil.getInstance().json2Bean(msg.getEventMsg(), CaseCategory.class);
            getView().setShujuDate(caseCategory);
        } else if (msg.getEventType() == 2026) {
            getView().receiveCreateAnLi(msg.getEventMsg());
        }
    }
}
