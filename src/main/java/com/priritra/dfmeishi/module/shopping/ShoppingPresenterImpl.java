/*
 * Fetches the shopping home data for the fragment and delivers it back through
 * IShoppingView.setRecycler. getMallBean sends a request tagged with event type 1000.
 * receiveMallBean, an EventBus subscriber run on the main thread, takes the matching MessageEvent,
 * caches a successful body under the "shopping" preference key for offline use, and hands the
 * parsed bean to the view.
 */
package com.priritra.dfmeishi.module.shopping;

import android.content.Context;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.shopping.ShoppingBean;
import com.priritra.dfmeishi.mvp.shopping.IShoppingPresenter;
import com.priritra.dfmeishi.mvp.shopping.IShoppingView;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.lib_net.model.HttpParams;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShoppingPresenterImpl extends MvpBasePresenter<IShoppingView> implements IShoppingPresenter {
    private Context mContext;

    public ShoppingPresenterImpl(Context context) {
        mContext=context;
    }

    @Override
    public void getMallBean(String url) {
        // No request is sent while no view is attached.
        if (!isViewAttached()) {
            return;
        }
        HttpParams params = new HttpParams();
        params.put("mc_num","3");
        params.put("recommand_num","6");
        params.put("recommand_sort","6");
        // 1000 is the event type that receiveMallBean listens for
        addSubscribe(RequestUtils.stringRequest(mContext,url,null,params,1000));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMallBean(MessageEvent messageEvent){
        // Events of any other type are ignored here.
        if (messageEvent.getEventType() == 1000){
            String eventMsg = messageEvent.getEventMsg();
            // Only bodies containing "success" are cached and shown, so a failed response leaves
            // the previous cache and page in place.
            if (eventMsg.contains("success")){
                SPUtil.putString(mContext,"shopping",eventMsg);
                ShoppingBean shoppingBean = GsonUtil.getInstance().json2Bean(eventMsg, ShoppingBean.class);
                getView().setRecycler(shoppingBean);

            }
        }
    }
}
