/*
 * Loads the purchased magazine list for the user id stored in shared preferences and passes the
 * parsed result to the view. The request is tagged 3014. receiveShopCarBean takes the reply with
 * that tag on the main thread and parses it into MyBuyMagazineBean.
 */
package com.priritra.dfmeishi.module.mine.mymagazine;

import android.content.Context;
import android.text.TextUtils;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.mine.MyBuyMagazineBean;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.lib_net.model.HttpParams;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyBuyMagazinePresenterImpl extends MvpBasePresenter<IBuymagazineView> implements IMyBuyMagazinePerester {
    Context context;
    String user_id;

    public MyBuyMagazinePresenterImpl(Context context) {

        this.context = context;
    }

    @Override
    public void setmybuymagazinecanshu() {
        if (!isViewAttached()) return;
        // With an empty stored id, no request is sent and the view is never called.
        user_id = SPUtil.getString(context, "user_id", "");
        if (!TextUtils.isEmpty(user_id)) {
            HttpParams params = new HttpParams();
            params.put("user_id", user_id);
              addSubscribe(RequestUtils.stringRequest("https://app-server.example/Home/Mymagazine/magazinelist", params, 3014));
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveShopCarBean(MessageEvent messageEvent) {
        switch (messageEvent.getEventType()) {
            case 3014:
                // The view treats a null bean the same as an empty list.
                getView().setmybuymagazineDetaillist(GsonUtil.getInstance().json2Bean(messageEvent.getEventMsg(), MyBuyMagazineBean.class));
                break;

        }
    }
}
