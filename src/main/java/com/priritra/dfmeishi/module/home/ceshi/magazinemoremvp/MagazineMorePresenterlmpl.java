/*
 * Sends the magazine list requests for these screens and turns the replies into beans for the
 * view. Each setter fills an HttpParams with publish_year or with nothing, then passes an endpoint
 * and an integer event type to RequestUtils.stringRequest. The subscription that comes back goes
 * to addSubscribe. receiveShopCarBean is an EventBus subscriber that runs on the main thread: it
 * matches each MessageEvent's type against those integers, parses the message text with GsonUtil
 * and calls the view.
 */
package com.priritra.dfmeishi.module.home.ceshi.magazinemoremvp;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.NewRedBookBean;
import com.priritra.dfmeishi.bean.MagazineMoreBean;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.lib_net.model.HttpParams;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MagazineMorePresenterlmpl extends MvpBasePresenter<IMagazineMoreView> implements IMagazineMorePresenter{

    @Override
    public void setmagazinemoreparameter(String publish_year) {

        HttpParams httpParams = new HttpParams();
        httpParams.put("publish_year",publish_year);
        // All three magazine endpoints use type 3007, so their replies share MagazineMoreBean and
        // setmagazinemorelist; the view must track which one it asked for.
        addSubscribe(RequestUtils.stringRequest("https://api.example/home/artist/magazine_artist",null,httpParams,3007));
    }

    @Override
    public void setjinglirenparameter(String publish_year) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("publish_year",publish_year);
        addSubscribe(RequestUtils.stringRequest("https://api.example/home/artist/magazine_manager",null,httpParams,3007));
    }

    @Override
    public void setsauceparameter() {
        addSubscribe(RequestUtils.stringRequest("https://api.example/home/artist/magazine_jiangzhi",null,new HttpParams(),3007));
    }

    @Override
    public void setNewRedBook() {
        addSubscribe(RequestUtils.stringRequest("https://api.example/home/artist/magazine_gather",null,new HttpParams(),3039));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveShopCarBean(MessageEvent event){
        // An event whose type is neither 3007 nor 3039 passes through without any call to the
        // view.
        if (event.getEventType()==3007){
            getView().setmagazinemorelist(GsonUtil.getInstance().json2Bean(event.getEventMsg(), MagazineMoreBean.class));
        }else if (event.getEventType()==3039){
            getView().getNewRedBookList(GsonUtil.getInstance().json2Bean(event.getEventMsg(), NewRedBookBean.class));
        }
    }
}
