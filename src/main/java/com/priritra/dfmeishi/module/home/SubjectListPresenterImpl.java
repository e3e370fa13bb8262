/*
 * Requests one page of subjects by offset and count, tagging the request with event type 5004 and
 * passing it to addSubscribe. Nothing is sent when no view is attached. The matching MessageEvent,
 * delivered on the main thread, is parsed with Gson into a Subject, and its data list is handed to
 * the view.
 */
package com.priritra.dfmeishi.module.home;

import android.content.Context;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.home.Subject;
import com.priritra.dfmeishi.mvp.home.ISubjectListPresenter;
import com.priritra.dfmeishi.mvp.home.ISubjectListView;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.lib_net.model.HttpParams;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 专题列表
 */

public class SubjectListPresenterImpl extends MvpBasePresenter<ISubjectListView> implements ISubjectListPresenter {
    private Context context;

    public SubjectListPresenterImpl(Context context){
        this.context=context;
    }

    @Override
    public void getSubjectList(String offset, String num) {
        if (isViewAttached()) {
            HttpParams params = new HttpParams();
            params.put("offset", offset);
            params.put("num", num);
            addSubscribe(RequestUtils.stringRequest("https://app.example/home/Subsje ", null, params, 5004));
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recevieNewsData(MessageEvent event) {
        // Events with other types come from other requests on the same bus and are ignored.
        if (event.getEventType() == 5004) {
            Subject subjectBeans = GsonUtil.getInstance().json2Bean(event.getEventMsg(), Subject.class);
            getView().setSubjectListView(subjectBeans.data);
        }
    }


}
