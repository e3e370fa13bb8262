/*
 * Fetches the experience-member page data and hands it to the view. setExperiencedparameter sends
 * a string request with empty parameters and registers it through addSubscribe under tag 3018.
 * receiveShopCarBean takes MessageEvents on the main thread, parses the message text of matching
 * events into an ExperiencedBean and passes it to the view.
 */
package com.priritra.dfmeishi.newpage.experiencedmembers;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.mine.ExperiencedBean;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.lib_net.model.HttpParams;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExperiencedPresenterlmpl extends MvpBasePresenter<IExperiencedView> implements IExperiencedPresenter {

    @Override
    public void setExperiencedparameter() {
        String url = "http://app.cuisine.example/home/exp/index";
        HttpParams parameters = new HttpParams();
        addSubscribe(RequestUtils.stringRequest(url, null, parameters, 3018));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveShopCarBean(MessageEvent messageEvent) {
        // 3018 is the same value given to stringRequest above. Events of any other type posted to
        // this subscriber are ignored.
        if (messageEvent.getEventType() == 3018) {
            ExperiencedBean experienceddata = GsonUtil.getInstance().json2Bean(messageEvent.getEventMsg(), ExperiencedBean.class);
            getView().setExperienceddata(experienceddata);
        }
    }

}
