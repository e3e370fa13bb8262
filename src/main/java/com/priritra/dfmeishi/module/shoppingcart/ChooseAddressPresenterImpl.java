/*
 * Fetches the address list for ChooseAddressActivity using the stored login token and passes the
 * parsed result back to the view. getAddressList sends a string request tagged with event type
 * 1007. The reply arrives as an EventBus MessageEvent on the main thread, where receiveShopCarBean
 * picks out type 1007, parses the JSON into an AddressBean and hands it to setRecycler.
 */
package com.priritra.dfmeishi.module.shoppingcart;

import android.content.Context;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.shopping.AddressBean;
import com.priritra.dfmeishi.mvp.shoppingcart.IChooseAddressPresenter;
import com.priritra.dfmeishi.mvp.shoppingcart.IChooseAddressView;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.lib_net.model.HttpParams;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChooseAddressPresenterImpl extends MvpBasePresenter<IChooseAddressView> implements IChooseAddressPresenter {

    private Context context;
    private String token;

    public ChooseAddressPresenterImpl(Context context) {
        this.context = context;
        // The token is read once here, so this presenter does not see a token stored later.
        token = SPUtil.getString(context, "token", "");
    }

    @Override
    public void getAddressList(String url) {
        // With no attached view the call sends nothing.
        if (isViewAttached()) {
            HttpParams params = new HttpParams();
            params.put("token", token);
            addSubscribe(RequestUtils.stringRequest(url, null, params, 1007));
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveShopCarBean(MessageEvent messageEvent) {
        switch (messageEvent.getEventType()) {
            case 1007:
                AddressBean addressBean = GsonUtil.getInstance().json2Bean(messageEvent.getEventMsg(), AddressBean.class);
                getView().setRecycler(addressBean);
                break;
        }

    }
}
