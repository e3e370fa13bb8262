/*
 * Requests a user's column info, posts, cookbooks and cases from a server and hands the parsed
 * replies to the attached IMineCenterView. Each getter puts its parameters into HttpParams and
 * starts a string request tagged with an event-type number, passing the result to addSubscribe.
 * receiveAliResult matches an incoming MessageEvent's type against the same numbers to choose the
 * bean class to parse and the view method to call. An event whose type matches no branch is
 * ignored.
 */
package com.priritra.dfmeishi.module.mine.minecenter;

import android.util.Log;

import com.priritra.dfmeishi.bean.CenterAnLiBean;
import com.priritra.dfmeishi.bean.CenterCaiPuBean;
import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.mine.MineCenterBean;
import com.priritra.dfmeishi.bean.mine.MineXInxiBean;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.lib_net.model.HttpParams;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineCenterPresenterImpl extends MvpBasePresenter<IMineCenterView> implements IMineCenterPresenter {


    @Override
    public void getxinxi(String user_id, String token) {
        // Only this request is skipped when no view is attached; the other three getters send
        // their request regardless.
        if (isViewAttached()) {
            HttpParams params = new HttpParams();
            params.put("user_id", user_id);
            params.put("token", token);
            // Tag 3032: receiveAliResult parses an event of this type into MineXInxiBean and
            // passes it to setminexinxiData.
            addSubscribe(RequestUtils.stringRequest("https://app-host.example/home/Column/column", null, params, 3032));
            Log.d("dsadadadadas", "https://app-host.example/home/Column/column");
        }
    }

    @Override
    public void gettiezi(String user_id) {
        HttpParams params = new HttpParams();
        params.put("user_id", user_id);
        // Tag 3036: the reply is parsed as MineCenterBean and goes to setmincenterData, the same
        // path as type 3031.
        addSubscribe(RequestUtils.stringRequest("https://app-host.example//home/column/column_circle_detail", null, params, 3036));

    }

    @Override
    public void getcaipu(String user_id) {
        HttpParams params = new HttpParams();
        params.put("user_id", user_id);
        // Tag 3034: the reply becomes a CenterCaiPuBean for setminecaipuData, which
        // MineMenuFragment uses to fill its list.
        addSubscribe(RequestUtils.stringRequest("https://app-host.example//home/column/column_cookbook_detail", null, params, 3034));
        Log.d("WWW",""+params);
    }

    @Override
    public void getanli(String user_id) {
        HttpParams params = new HttpParams();
        params.put("user_id", user_id);
        // Tag 3035: the reply becomes a CenterAnLiBean for setmineanliData.
        addSubscribe(RequestUtils.stringRequest("https://app-host.example//home/column/column_case_detail", null, params, 3035));
    }

    /**
     * ThreadMode.MAIN delivers the event on the Android main thread, so the view methods below can
     * update widgets directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveAliResult(MessageEvent messageEvent) {


        // Only one branch runs per event; types 3031 and 3036 both decode to MineCenterBean and
        // reach setmincenterData.
        if (messageEvent.getEventType() == 3031) {
            MineCenterBean jiaotongBean = GsonUtil.getInstance().json2Bean(messageEvent.getEventMsg(), MineCenterBean.class);
            getView().setmincenterData(jiaotongBean);
        } else if (messageEvent.getEventType() == 3032) {
            MineXInxiBean jiaotongBean = GsonUtil.getInstance().json2Bean(messageEvent.getEventMsg(), MineXInxiBean.class);
            getView().setminexinxiData(jiaotongBean);
        } else if (messageEvent.getEventType() == 3034) {
            CenterCaiPuBean jiaotongBean = GsonUtil.getInstance().json2Bean(messageEvent.getEventMsg(), CenterCaiPuBean.class);
            getView().setminecaipuData(jiaotongBean);
        } else if (messageEvent.getEventType() == 3035) {
            CenterAnLiBean jiaotongBean = GsonUtil.getInstance().json2Bean(messageEvent.getEventMsg(), CenterAnLiBean.class);
            getView().setmineanliData(jiaotongBean);
        }else if (messageEvent.getEventType() == 3036) {
            MineCenterBean jiaotongBean = GsonUtil.getInstance().json2Bean(messageEvent.getEventMsg(), MineCenterBean.class);
            getView().setmincenterData(jiaotongBean);
        }


    }


}
