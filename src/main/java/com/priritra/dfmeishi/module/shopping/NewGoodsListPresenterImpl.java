/*
 * Turns each getSign call into one goods list request and passes the parsed reply back to the
 * view. The request carries the name and offset the activity supplies, with a fixed page size of
 * 10.
 */
package com.priritra.dfmeishi.module.shopping;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.shopping.GoodsList;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.lib_net.model.HttpParams;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Sends the goods list request and delivers responses of event type 3048 to the view on the main
 * thread.
 */
public class NewGoodsListPresenterImpl extends MvpBasePresenter<INewGoodsListView> implements INewGoodsListPresenter {

    /****************方法***************/
    public NewGoodsListPresenterImpl() {
    }

    @Override
    public void getSign(String name, int start) {
        HttpParams params = new HttpParams();
        params.put("goods_start", start);
        // The page size of 10 matches the activity's offset step of 10 and its check that fewer
        // than 10 rows means the last page.
        params.put("goods_num", "10");
        params.put("goods_name",name);
        // The tag 3048 is what receiveShopCarBean matches to pick this reply out of the EventBus
        // traffic.
        addSubscribe(RequestUtils.stringRequest("https://app.shop.example/home/Newshopgoods/list_list", null, params, 3048));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveShopCarBean(MessageEvent eventBean) {
        // Every reply tagged 3048 is parsed and handed to the view with no check of a status code.
        // setShujuDate receives whatever the JSON maps to.
        if (eventBean.getEventType() == 3048) {
            String jsonStr = eventBean.getEventMsg();
            GoodsList shujuBean = GsonUtil.getInstance().json2Bean(jsonStr, GoodsList.class);
            getView().setShujuDate(shujuBean);
        }
    }
}
