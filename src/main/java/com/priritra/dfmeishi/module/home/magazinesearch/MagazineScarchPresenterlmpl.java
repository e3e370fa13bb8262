/*
 * Sends the magazine search and purchase requests and hands the parsed replies back to the view.
 * Each request goes out through RequestUtils.stringRequest tagged with an event type: 3020 for
 * search and 3009 for purchase. Replies arrive as MessageEvents on the main thread, where that
 * type picks the bean class to parse into and the view method to call, so the tag in a request and
 * the check in the handler must match.
 */
package com.priritra.dfmeishi.module.home.magazinesearch;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.home.MagazineOrderBean;
import com.priritra.dfmeishi.bean.home.MagazineSearchBean;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.lib_net.model.HttpParams;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MagazineScarchPresenterlmpl extends MvpBasePresenter<IMagazineSearchView> implements IMagazineSearchPresenter {
    @Override
    public void setsearchdata(String uerid, String titile, int start) {
        HttpParams httpParams=new HttpParams();
        httpParams.put("userid",uerid);
        httpParams.put("title",titile);
        // Every search asks for baokuan set to 1 and at most 20 rows per page; the activity steps
        // start by the same 20.
        httpParams.put("baokuan",1);
        httpParams.put("start",start);
        httpParams.put("num",20);
        addSubscribe(RequestUtils.stringRequest("https://app.foodapp.example/home/artist/magazine_search_list", null, httpParams, 3020));
    }

    @Override
    public void getmagazineordermeter(String artirid, String uerid, String token) {
        HttpParams httpParams=new HttpParams();
        httpParams.put("id",artirid);
        httpParams.put("userid",uerid);
        httpParams.put("token",token);
        addSubscribe(RequestUtils.stringRequest("https://app.foodapp.example//home/artist/buy", null, httpParams, 3009));

    }
    /**
     * Runs on the main thread, so the view callbacks can touch the UI; events of any other type
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveShopCarBean(MessageEvent messageEvent) {
        if (messageEvent.getEventType() == 3020){
            MagazineSearchBean magazineListBean = GsonUtil.getInstance().json2Bean(messageEvent.getEventMsg(), MagazineSearchBean.class);
            getView().setmagazinesearchlist(magazineListBean);
        }
        if (messageEvent.getEventType() == 3009){
            MagazineOrderBean magazineOrderBean = GsonUtil.getInstance().json2Bean(messageEvent.getEventMsg(), MagazineOrderBean.class);
            getView().setmagazineplaceanorder(magazineOrderBean);

        }
    }
}
