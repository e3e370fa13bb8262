/*
 * Requests the user's release list and hands the parsed result to the view. setcanshu sends the
 * request tagged with event type 3024, and receiveShopCarBean takes the MessageEvent with that
 * type and parses its message into a MyRelecaseBean for setmyreleaseListDate.
 */
package com.priritra.dfmeishi.module.mine.myrelease;

import android.text.TextUtils;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.mine.MyRelecaseBean;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.lib_net.model.HttpParams;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyReleasePresenterImpl extends MvpBasePresenter<IMyReleaseView> implements IMyReleasePerester {
    @Override
    public void setcanshu(String user_id) {
        // No request is sent when no view is attached or the user id is empty, and in that case
        // the view receives nothing.
        if (isViewAttached()){
            if (!TextUtils.isEmpty(user_id)){
                HttpParams params = new HttpParams();
                params.put("user_id",user_id);
                addSubscribe(RequestUtils.stringRequest("https://app-server.example/home/myaskanswer/my_list", params, 3024));

            }
        }

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveShopCarBean(MessageEvent event) {
        // Only events tagged 3024, the code sent with the request, belong to this list; other
        // event types are ignored here.
        if (event.getEventType() == 3024) {
            getView().setmyreleaseListDate(GsonUtil.getInstance()
                    .json2Bean(event.getEventMsg(), MyRelecaseBean.class));
        }
    }
}
