package com.priritra.dfmeishi.module.zhauntifenlei.fenleiframent;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.home.KeChengListBean;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.config.EventBusMsgType;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.lib_net.model.HttpParams;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Loads the course list of one category (cate) for a category tab. Several tabs are alive at
 * once, each with its own presenter, so each request is tagged with a type of its own category
 * and only that presenter takes the reply.
 */
public class KeChengFenLeiPresenterImpl extends MvpBasePresenter<IFenLeiView> implements IFenLeiPresenter {

    private int requestType = -1;

    @Override
    public void getSign(String cate, String pageIndex) {
        if (isViewAttached()) {
            requestType = typeFor(cate);
            HttpParams params = new HttpParams();
            params.put("cate", cate);
            params.put("page", pageIndex);
            addSubscribe(RequestUtils.stringRequest(EasteatConfig.KECHENGLISTURL, null, params, requestType));
        }
    }

    private static int typeFor(String cate) {
        int number;
        try {
            number = Integer.parseInt(cate);
        } catch (NumberFormatException e) {
            number = cate == null ? 0 : (cate.hashCode() & 0x3ff);
        }
        return EventBusMsgType.MSG_KECHENGZHAUNTILIST * 1000 + number;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveShopCarBean(MessageEvent messageEvent) {
        if (messageEvent.getEventType() == requestType && isViewAttached()) {
            KeChengListBean bean = GsonUtil.getInstance().json2Bean(messageEvent.getEventMsg(), KeChengListBean.class);
            // The tabs read getData() straight away, so an unreadable reply is not passed on.
            if (bean != null && bean.getData() != null) {
                getView().setShujuDate(bean);
            }
        }
    }
}
