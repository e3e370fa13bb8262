/*
 * Sends the contribution list requests for the stored user and turns the replies back into view
 * calls. Each request carries a numeric tag, 1071 for cases and 1072 for recipes.
 * receiveShopCarBean, an EventBus subscriber, matches the same tag to parse the reply into the
 * right bean and pass it to the view.
 */
package com.priritra.dfmeishi.module.mine;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.mine.ContributeCaipuBean;
import com.priritra.dfmeishi.bean.mine.ContributeCaseBean;
import com.priritra.dfmeishi.mvp.mine.IContributeFragmentPresenter;
import com.priritra.dfmeishi.mvp.mine.IContributeFragmentView;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.lib_net.model.HttpParams;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContributeFragmentPresenterImpl extends MvpBasePresenter<IContributeFragmentView> implements IContributeFragmentPresenter {

    private String userId;

    public ContributeFragmentPresenterImpl(Context context) {
        // The user id is read once, at construction; if it is empty, both request methods do
        // nothing.
        userId = SPUtil.getString(context, "user_id", "");
    }

    @Override
    public void getContributeCaseList(int num) {
        // Without an attached view or a user id no request is sent, so the view's setter is never
        // called for this load.
        if (!isViewAttached()|| TextUtils.isEmpty(userId)) return;
        HttpParams params = new HttpParams();
        params.put("user_id", userId);
        params.put("num", num);
        addSubscribe(RequestUtils.stringRequest("https://app.example/home/my/submitcase", null, params, 1071));
        Log.d("TTTT",userId);
    }

    @Override
    public void getCOntributeCaipuList(int num) {
        if (!isViewAttached()|| TextUtils.isEmpty(userId)) return;
        HttpParams params = new HttpParams();
        params.put("user_id", userId);
        params.put("num", num);
        addSubscribe(RequestUtils.stringRequest("https://app.example/home/my/submitcookbook", null, params, 1072));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveShopCarBean(MessageEvent event) {
        // Only messages containing "success" are parsed; any other reply is dropped without
        // calling the view. ThreadMode.MAIN delivers on the main thread, so the view can touch its
        // widgets directly.
        if (event.getEventType() == 1071) {
            if (event.getEventMsg().contains("success")) {
                ContributeCaseBean contributeCaseBean = GsonUtil.getInstance().json2Bean(event.getEventMsg(), ContributeCaseBean.class);
                getView().setContributeCaseList(contributeCaseBean);
            }
        }
        if (event.getEventType() == 1072) {
            if (event.getEventMsg().contains("success")) {
                ContributeCaipuBean contributeCaipuBean = GsonUtil.getInstance().json2Bean(event.getEventMsg(), ContributeCaipuBean.class);
                getView().setContributeCaipuList(contributeCaipuBean);
            }
        }

    }
}
