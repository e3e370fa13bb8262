/*
 * Fetches the course home data and returns it to the view. setspeciaListData sends a request
 * tagged with event type 3027. receiveShopCarBean, an EventBus subscriber on the main thread,
 * parses the 3027 result into a NewSpecialBean and passes it to the view.
 */
package com.priritra.dfmeishi.module.zhuanti;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.mine.NewSpecialBean;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.lib_net.model.HttpParams;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewSpecialPresenterlmpl extends MvpBasePresenter<INewSpecialView> implements INewSpecialPresenter  {

    @Override
    public void setspeciaListData() {
        HttpParams httpParams = new HttpParams();
        // The request carries empty params; the 3027 tag is what lets the result event be matched
        // below.
        addSubscribe(RequestUtils.stringRequest("https://guard-safe-app.food-app.example/home/index/special_subject", null ,httpParams, 3027));

    }

    /**
     * 专题列表数据返回
     *
     * @param event 网络请求结果事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveShopCarBean(MessageEvent event) {
        // Events of any other type are ignored here.
        switch (event.getEventType()) {
            case 3027:
                getView().setmagazinemorelist(GsonUtil.getInstance().json2Bean(event.getEventMsg(), NewSpecialBean.class));
                break;
        }
    }

}
