/*
 * Sends an account-cancellation request with the given token under event type 3042. The reply
 * comes back as a MessageEvent on the main thread, is parsed into a ZhuXiaoBean and handed to the
 * view.
 */
package com.priritra.dfmeishi.module.mine;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.ZhuXiaoBean;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.lib_net.model.HttpParams;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserCancellationPresenterImpl extends MvpBasePresenter<ICancellationeView> implements ICancellationPresenter {


    @Override
    public void getData(String token) {
        // The token is sent exactly as passed, with no empty check and no check that a view is
        // attached.
        HttpParams params = new HttpParams();
        params.put("token", token);
        addSubscribe(RequestUtils.stringRequest("https://app-api.example/home/setperson/cancel", null, params, 3042));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recevieNewsData(MessageEvent event) {
        // Every 3042 reply is parsed and forwarded, whatever its content, so the view's
        // setCancellationDate receives whatever json2Bean returns for that body.
        if (event.getEventType() == 3042) {
            ZhuXiaoBean zhuXiaoBean = GsonUtil.getInstance().json2Bean(event.getEventMsg(), ZhuXiaoBean.class);
            getView().setCancellationDate(zhuXiaoBean);
        }
    }
}
