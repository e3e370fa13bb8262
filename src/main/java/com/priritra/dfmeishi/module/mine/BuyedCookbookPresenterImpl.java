/*
 * Requests one page of purchased recipes from home/Mycookbook/clistnew and passes the parsed list,
 * or null on failure, to IBuyedCookbookView.setBuyedCookbookList. The request is tagged 1059, and
 * receiveShopCarBean, an EventBus subscriber on the main thread, picks replies by that number. A
 * progress dialog is shown when a request goes out and cancelled when its tagged reply arrives.
 */
package com.priritra.dfmeishi.module.mine;

import android.content.Context;
import android.text.TextUtils;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.mine.collection.CollectionCaipuBean;
import com.priritra.dfmeishi.mvp.mine.IBuyedCookbookPresenter;
import com.priritra.dfmeishi.mvp.mine.IBuyedCookbookView;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.dfmeishi.utils.ProgressDialogUtil;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.lib_net.model.HttpParams;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class   BuyedCookbookPresenterImpl extends MvpBasePresenter<IBuyedCookbookView> implements IBuyedCookbookPresenter {
    private Context context;

    private String user_id;

    public BuyedCookbookPresenterImpl(Context context) {
        // Read once here, unlike the other presenters, so a user_id stored after construction is
        // not seen until a new presenter is made.
        user_id = SPUtil.getString(context, "user_id", "");
        this.context=context;
    }

    @Override
    public void getBuyedCookbook(int start) {
        if (!isViewAttached()) {
            return;
        }
        // An empty user_id returns before the dialog is shown, so no dialog is left open, and the
        // view never hears back.
        if (TextUtils.isEmpty(user_id)) {
            return;
        }
        ProgressDialogUtil.showDialog(context);
        HttpParams params = new HttpParams();
        params.put("user_id", user_id);
        params.put("start",start);
        params.put("num","10");
        String serverUrl = "https://api.example/";
        addSubscribe(RequestUtils.stringRequest(serverUrl + "home/Mycookbook/clistnew", null, params, 1059));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveShopCarBean(MessageEvent messageEvent) {

        if (messageEvent.getEventType() == 1059) {
            ProgressDialogUtil.cancelDialog();
            String eventMsg = messageEvent.getEventMsg();
            // Success is judged by the raw reply containing "success" anywhere, not by a parsed
            // code. Any other reply closes the dialog and gives the view null.
            if (eventMsg.contains("success")){
                getView().setBuyedCookbookList(GsonUtil.getInstance().json2Bean(eventMsg, CollectionCaipuBean.class));
            }else {
                getView().setBuyedCookbookList(null);
            }
        }

    }
}
