/*
 * Presenter for the shopping-mall screen. It sends two HTTP requests through
 * `RequestUtils.stringRequest`, tagging home data with 5025 and the banner with 5026. Results come
 * back as `MessageEvent`s to the `@Subscribe` method on the main thread. That method matches the
 * tag, parses the JSON with Gson into the right bean, and passes it to the view's matching
 * callback.
 */
package com.priritra.dfmeishi.module.newshopping;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.NewShoppingMallBean;
import com.priritra.dfmeishi.bean.diedai_bean.caipubannerBean;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.lib_net.model.HttpParams;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewShoppingMallPresenterImpl extends MvpBasePresenter<INewShoppingMallView> implements INewShoppingMallPresenter {
    @Override
    public void getData() {
        // The number 5025 is the event type this response will carry, which `receiveShopCarBean`
        // uses to send it to `setShujuDate`.
        addSubscribe(RequestUtils.stringRequest(
                "https://app.example/home/shophome/home",
                null,
                new HttpParams(),
                5025
        ));
    }

    @Override
    public void getBanner() {
        HttpParams params = new HttpParams();
        params.put("label", "5");
        params.put("num", "1");
        // Tagged 5026 so the reply is parsed as a `caipubannerBean` and sent to `setBannerData`.
        addSubscribe(RequestUtils.stringRequest(
                "https://app.example/home/public/banner_list",
                null,
                params,
                5026
        ));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveShopCarBean(MessageEvent event) {
        // Events with any other type are ignored here.
        if (event.getEventType() == 5025) {
            NewShoppingMallBean newShopping780MallBean = GsonUtil.getInstance()
                    .json2Bean(event.getEventMsg(), NewShoppingMallBean.class);
            getView().setShujuDate(newShopping780MallBean);

        } else if (event.getEventType() == 5026) {
            caipubannerBean caipubannerBean = GsonUtil.getInstance()
                    .json2Bean(event.getEventMsg(), caipubannerBean.class);
            getView().setBannerData(caipubannerBean);

        }
    }
}
