/*
 * Sends the collection list and cancel requests for the fragment and routes their replies back to
 * it. Each request carries a numeric code (1035 news list, 1036 tiezi list, 1037 merchant list,
 * 1042 to 1044 cancels) and is registered with addSubscribe. The reply arrives as a MessageEvent
 * holding that code and the raw JSON; receiveShopCarBean parses it into the matching bean and
 * calls the view method for that code. News, merchant and cancel requests need the saved token,
 * while the tiezi list needs the saved user id; when that value is empty nothing is sent and no
 * view callback follows.
 */
package com.priritra.dfmeishi.module.mine;

import android.content.Context;
import android.text.TextUtils;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.mine.collection.CancelCollection;
import com.priritra.dfmeishi.bean.mine.collection.CollectionMerchantBean;
import com.priritra.dfmeishi.bean.mine.collection.CollectionNewsBean;
import com.priritra.dfmeishi.bean.mine.collection.CollectionTieziBean;
import com.priritra.dfmeishi.mvp.mine.ICollectionNewsPresenter;
import com.priritra.dfmeishi.mvp.mine.ICollectionNewsView;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.lib_net.model.HttpParams;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollectionNewsPresenterImpl extends MvpBasePresenter<ICollectionNewsView> implements ICollectionNewsPresenter {
    /**
     * Context from the fragment, used only to read saved preferences.
     */
    private Context context;
    /**
     * Reread from preferences on each request rather than cached between calls.
     */
    private String token;
    private String user_id;

    @Override
    public void getCollectionNewsList(int start) {
        // A detached view gets no request, so no reply is expected for it.
        if (!isViewAttached())
            return;
        token = SPUtil.getString(context, "token", "");
        if (!TextUtils.isEmpty(token)) {
            HttpParams httpParams = new HttpParams();
            httpParams.put("token", token);
            // Pages are ten rows long; start is the row offset, which the fragment advances by 10.
            httpParams.put("num", "10");
            httpParams.put("start", start);
            addSubscribe(RequestUtils.stringRequest("https://app-api.example/home/collect/news"
                    , null, httpParams, 1035));
        }
    }

    @Override
    public void getCollectionTieziList(int start) {
        if (!isViewAttached())
            return;
        // The tiezi list is keyed by the saved user id instead of the token.
        user_id = SPUtil.getString(context, "user_id", "");
        if (!TextUtils.isEmpty(user_id)) {
            HttpParams httpParams = new HttpParams();
            httpParams.put("user_id", user_id);
            httpParams.put("num", "10");
            httpParams.put("start", start);
            addSubscribe(RequestUtils.stringRequest("https://app-api.example/home/Collect/post"
                    , null, httpParams, 1036));
        }
    }

    @Override
    public void getCollectionMerchantList(int start) {
        if (!isViewAttached())
            return;
        token = SPUtil.getString(context, "token", "");
        if (!TextUtils.isEmpty(token)) {
            HttpParams httpParams = new HttpParams();
            httpParams.put("token", token);
            httpParams.put("num", "10");
            httpParams.put("start", start);
            addSubscribe(RequestUtils.stringRequest("https://app-api.example/home/collect/merchant"
                    , null, httpParams, 1037));
        }
    }

    @Override
    public void cancelCollection(String typeId, String label) {
        if (!isViewAttached())
            return;
        token = SPUtil.getString(context, "token", "");
        if (!TextUtils.isEmpty(token)) {
            HttpParams httpParams = new HttpParams();
            httpParams.put("token", token);
            httpParams.put("type_id", typeId);
            httpParams.put("label", label);
            // All three labels go to the same endpoint, and only the request code differs, so the
            // reply reaches the right view callback. A label other than 4, 5 or 6 sends nothing.
            if (label.equals("4")) {
                addSubscribe(RequestUtils.stringRequest("https://app-api.example/home/public/Collect"
                        , null, httpParams, 1042));
            } else if (label.equals("5")) {
                addSubscribe(RequestUtils.stringRequest("https://app-api.example/home/public/Collect"
                        , null, httpParams, 1043));
            } else if (label.equals("6")) {
                addSubscribe(RequestUtils.stringRequest("https://app-api.example/home/public/Collect"
                        , null, httpParams, 1044));
            }
        }
    }

    /**
     * The context must be able to read the saved token and user id, since every request depends on
     * them.
     */
    public CollectionNewsPresenterImpl(Context selfContext) {
        context = selfContext;
    }

    /**
     * Runs on the main thread so the view methods can touch widgets. The checks are independent,
     * and one event matches at most one code; a reply whose text lacks "success" is dropped, so no
     * view method runs for it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveShopCarBean(MessageEvent messageEvent) {
        // The "success" test is a substring check on the raw JSON, made before parsing.
        if (messageEvent.getEventType() == 1035
                && messageEvent.getEventMsg().contains("success")) {//收藏新闻列表
            CollectionNewsBean newsBean = GsonUtil.getInstance()
                    .json2Bean(messageEvent.getEventMsg(), CollectionNewsBean.class);
            getView().setNewsList(newsBean);
        }
        if (messageEvent.getEventType() == 1036
                && messageEvent.getEventMsg().contains("success")) {//收藏帖子列表
            CollectionTieziBean tieziBean = GsonUtil.getInstance()
                    .json2Bean(messageEvent.getEventMsg(), CollectionTieziBean.class);
            getView().setTieziList(tieziBean);
        }
        if (messageEvent.getEventType() == 1037
                && messageEvent.getEventMsg().contains("success")) {//收藏商家列表
            CollectionMerchantBean merchantBean = GsonUtil.getInstance()
                    .json2Bean(messageEvent.getEventMsg(), CollectionMerchantBean.class);
            getView().setMerchantList(merchantBean);
        }
        // The fragment checks getMsg() for the exact value "success" again before it reloads.
        if (messageEvent.getEventType() == 1042
                && messageEvent.getEventMsg().contains("success")) {//取消收藏新闻
            CancelCollection merchantBean = GsonUtil.getInstance()
                    .json2Bean(messageEvent.getEventMsg(), CancelCollection.class);
            getView().cancelCollectionNew(merchantBean);
        }
        if (messageEvent.getEventType() == 1043
                && messageEvent.getEventMsg().contains("success")) {//取消收藏帖子
            CancelCollection merchantBean = GsonUtil.getInstance()
                    .json2Bean(messageEvent.getEventMsg(), CancelCollection.class);
            getView().cancelCollectionTiezi(merchantBean);
        }
        if (messageEvent.getEventType() == 1044
                && messageEvent.getEventMsg().contains("success")) {//取消收藏商家
            CancelCollection merchantBean = GsonUtil.getInstance()
                    .json2Bean(messageEvent.getEventMsg(), CancelCollection.class);
            getView().cancelCollectionMerchant(merchantBean);
        }
    }
}
