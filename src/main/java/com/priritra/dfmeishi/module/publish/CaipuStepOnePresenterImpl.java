/*
 * Fetches the recipe category list for step one and passes the parsed result to the attached view.
 * getRecyclerviewData starts a string request tagged 1006. receiveList picks out MessageEvents of
 * that type, parses their JSON into CaipuCategory and calls setRecyclerview.
 */
package com.priritra.dfmeishi.module.publish;

import android.content.Context;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.publish.CaipuCategory;
import com.priritra.dfmeishi.mvp.publish.ICaipuStepOnePresenter;
import com.priritra.dfmeishi.mvp.publish.ICaipuStepOneView;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.support.MvpBasePresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CaipuStepOnePresenterImpl extends MvpBasePresenter<ICaipuStepOneView> implements ICaipuStepOnePresenter {

    private Context mContext;

    public CaipuStepOnePresenterImpl(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void getRecyclerviewData(String url) {
        // The request is started only while a view is attached; otherwise the call does nothing.
        if (isViewAttached()) {
            addSubscribe(RequestUtils.stringRequest(url, null, null, 1006));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveList(MessageEvent messageEvent) {
        // The 1006 check matches the tag given to the request above; events of other types are
        // ignored.
        if (messageEvent.getEventType() == 1006) {
            CaipuCategory caipuCategory = GsonUtil.getInstance().json2Bean(messageEvent.getEventMsg(), CaipuCategory.class);
            getView().setRecyclerview(caipuCategory);
        }
    }
}
