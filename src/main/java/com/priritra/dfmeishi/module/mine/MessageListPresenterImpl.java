/*
 * Fetches one page of a message category and routes the response back to the list view.
 * getMessageByTpye builds the same three parameters for every type. It picks an endpoint and a
 * request tag: 2018 to 2022 for types 0 to 4, and 2018 for any other type. The request's result
 * comes back as a MessageEvent, and receiveMessageLIst maps its event type to one of the view's
 * five setters by the same tags. The view passed in doubles as the Context used to read the stored
 * user id.
 */
package com.priritra.dfmeishi.module.mine;

import android.content.Context;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.mvp.mine.IMessageListPresenter;
import com.priritra.dfmeishi.mvp.mine.IMessageListView;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.lib_net.model.HttpParams;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageListPresenterImpl extends MvpBasePresenter<IMessageListView> implements IMessageListPresenter {
    private Context mContext;

    public MessageListPresenterImpl(Context mContext) {
        this.mContext = mContext;
    }

    //    orderlist noticelist interactionlist asklist paylist
    @Override
    public void getMessageByTpye(int type, int offset) {
        // No request is made when no view is attached.
        if (isViewAttached()) {
            HttpParams params = new HttpParams();
            switch (type) {
                case 0://订单
                    // The user id comes from shared preferences. It defaults to an empty string
                    // when it is not stored.
                    params.put("user_id", SPUtil.getString(mContext, "user_id", ""));
                    // The page size of 10 matches the step the activity uses for its offset.
                    params.put("num", "10");//每次加载的条数
                    params.put("start", offset);//偏移量
                    addSubscribe(RequestUtils.stringRequest("https://app.example/home/my/orderlist?", null, params, 2018));
                    break;
                case 1://系统
                    params.put("user_id", SPUtil.getString(mContext, "user_id", ""));
                    params.put("num", "10");//每次加载的条数
                    params.put("start", offset);//偏移量
                    addSubscribe(RequestUtils.stringRequest("https://app.example/home/my/noticelist", null, params, 2019));
                    break;
                case 2://互动
                    params.put("user_id", SPUtil.getString(mContext, "user_id", ""));
                    params.put("num", "10");//每次加载的条数
                    params.put("start", offset);//偏移量
                    addSubscribe(RequestUtils.stringRequest("https://app.example/home/my/interactionlist?", null, params, 2020));
                    break;
                case 3://问答
                    params.put("user_id", SPUtil.getString(mContext, "user_id", ""));
                    params.put("num", "10");//每次加载的条数
                    params.put("start", offset);//偏移量
                    addSubscribe(RequestUtils.stringRequest("https://app.example/home/my/asklist?", null, params, 2021));
                    break;
                case 4://支付
                    params.put("user_id", SPUtil.getString(mContext, "user_id", ""));
                    params.put("num", "10");//每次加载的条数
                    params.put("start", offset);//偏移量
                    addSubscribe(RequestUtils.stringRequest("https://app.example/home/my/paylist?", null, params, 2022));
                    break;
                // Unknown types fall back to the order endpoint and tag, mirroring the activity's
                // default title.
                default:
                    params.put("user_id", SPUtil.getString(mContext, "user_id", ""));
                    params.put("num", "10");//每次加载的条数
                    params.put("start", offset);//偏移量
                    addSubscribe(RequestUtils.stringRequest("https://app.example/home/my/orderlist?", null, params, 2018));
                    break;
            }

        }
    }

    /**
     * Runs on the main thread, so the view's setters may touch widgets. Event types outside 2018
     * to 2022 fall to the default branch and are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessageLIst(MessageEvent messageEvent) {
        switch (messageEvent.getEventType()) {
            case 2018:
                getView().setOrders(messageEvent.getEventMsg());
                break;
            case 2019:
                getView().setNotices(messageEvent.getEventMsg());
                break;
            case 2020:
                getView().setInteractions(messageEvent.getEventMsg());
                break;
            case 2021:
                getView().setAsks(messageEvent.getEventMsg());
                break;
            case 2022:
                getView().setPays(messageEvent.getEventMsg());
                break;
            default:
                break;
        }
    }
}
