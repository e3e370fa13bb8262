/*
 * Sends the three requests of the settings screen (load details, save details, cancel) for a given
 * user id, each with its own numeric tag: 1078, 1079 and 1080. Replies arrive as EventBus
 * MessageEvents in receiveShopCarBean, which picks the bean type by tag and calls the matching
 * view method. Nothing is sent when the user id is empty.
 */
package com.priritra.dfmeishi.module.mine;

import android.text.TextUtils;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.mine.daoshi.DaoshiBean;
import com.priritra.dfmeishi.bean.mine.daoshi.DaoshiCancelBean;
import com.priritra.dfmeishi.bean.mine.daoshi.DaoshiSettingBean;
import com.priritra.dfmeishi.mvp.mine.IDaoshiSettingsView;
import com.priritra.dfmeishi.mvp.mine.IDaoshiSetttingsPresenter;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.lib_net.model.HttpParams;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DaoshiSettingsPresenterImpl extends MvpBasePresenter<IDaoshiSettingsView>implements IDaoshiSetttingsPresenter {

    @Override
    public void getDaoShiDetail(String userId) {
        if (TextUtils.isEmpty(userId)) return;
        HttpParams httpParams = new HttpParams();
        httpParams.put("user_id", userId);
        addSubscribe(RequestUtils.stringRequest("https://app.example/home/master/detail", null, httpParams, 1078));
    }

    @Override
    public void cancelDaoshi(String userId) {
        if (TextUtils.isEmpty(userId)) return;
        HttpParams httpParams = new HttpParams();
        httpParams.put("user_id", userId);
        addSubscribe(RequestUtils.stringRequest("https://app.example/home/myaskanswer/masterdelete", null, httpParams, 1080));
    }

    @Override
    public void setDaoshiDetail(String userId, String name, String skill, String entertime, String company, String ask_price) {
        if (TextUtils.isEmpty(userId)) return;
        HttpParams httpParams = new HttpParams();
        httpParams.put("user_id", userId);
        // Each field is added only when non-empty, so a field whose view shows no text is left out
        // of the save request rather than sent blank.
        if (!TextUtils.isEmpty(name)){
            httpParams.put("name", name);
        }
        if (!TextUtils.isEmpty(skill)){
            httpParams.put("skill", skill);
        }
        if (!TextUtils.isEmpty(entertime)){
            httpParams.put("enter_time", entertime);
        }
        if (!TextUtils.isEmpty(company)){
            httpParams.put("company", company);
        }
        if (!TextUtils.isEmpty(ask_price)){
            httpParams.put("ask_price", ask_price);
        }
        // Tag 1079 routes the reply to setDaoshiInfo, which refills the screen from the saved
        // values.
        addSubscribe(RequestUtils.stringRequest("https://app.example/home/myaskanswer/masterset", null, httpParams, 1079));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveShopCarBean(MessageEvent event) {
        // A reply reaches the view only if it contains "success"; others are dropped silently. For
        // example, a failed cancel leaves the settings screen open with no message. Each tag maps
        // to exactly one bean type and one view method.
        if (event.getEventType() == 1078) {
            if (event.getEventMsg().contains("success")) {
                DaoshiBean daoshiBean = GsonUtil.getInstance().json2Bean(event.getEventMsg(),DaoshiBean.class);
                getView().showDaoshiDetail(daoshiBean);
            }
        }

        if (event.getEventType() == 1079) {
            if (event.getEventMsg().contains("success")) {
                DaoshiSettingBean daoshiSettingBean = GsonUtil.getInstance().json2Bean(event.getEventMsg(),DaoshiSettingBean.class);
                getView().setDaoshiInfo(daoshiSettingBean);
            }
        }

        if (event.getEventType() == 1080) {
            if (event.getEventMsg().contains("success")) {
                DaoshiCancelBean daoshiCancelBean = GsonUtil.getInstance().json2Bean(event.getEventMsg(),DaoshiCancelBean.class);
                getView().cancelDaoshi(daoshiCancelBean);
            }
        }
    }
}
