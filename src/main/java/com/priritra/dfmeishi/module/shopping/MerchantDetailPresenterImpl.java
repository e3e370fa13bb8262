/*
 * Builds the merchant-detail, goods-category and favorite requests, each tagged with a numeric
 * event type, and sends them only while a view is attached. Replies arrive as MessageEvents in
 * recevieNewsData on the main thread, where the tag picks the JSON model to parse with GsonUtil
 * and the view setter to call. A detail reply feeds both the header and the goods grid from one
 * parsed object.
 */
package com.priritra.dfmeishi.module.shopping;

import android.content.Context;
import android.util.Log;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.shopping.Merchant;
import com.priritra.dfmeishi.bean.shopping.MerchantGoodsCategory;
import com.priritra.dfmeishi.mvp.shopping.IMerchantDetailPresenter;
import com.priritra.dfmeishi.mvp.shopping.IMerchantDetailView;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.lib_net.model.HttpParams;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MerchantDetailPresenterImpl extends MvpBasePresenter<IMerchantDetailView> implements IMerchantDetailPresenter {
    private Context context;

    public MerchantDetailPresenterImpl(Context context) {
        this.context = context;
    }

    /**
     * 获取商家详细信息
     */
    @Override
    public void getMerchantDetail(String mc_id, String goods_num, String goods_start, String goods_title, String user_id, String goods_category, String goods_sort) {
        // Every filter argument is put into the params as given, including nulls for unchosen
        // filters and the search title.
        if (isViewAttached()) {
            HttpParams params = new HttpParams();
            params.put("mc_id", mc_id);
            params.put("goods_num", goods_num);
            params.put("goods_start", goods_start);
            params.put("goods_title", goods_title);
            params.put("user_id", user_id);
            params.put("goods_category", goods_category);
            params.put("goods_sort", goods_sort);

            // The tag 5010 is how recevieNewsData recognises this reply.
            addSubscribe(RequestUtils.stringRequest("https://app-server.example/home/merchant/detail", null, params, 5010));
        }
    }

    @Override
    public void getMerchantGooodsCategory() {
        if (isViewAttached()) {
            // Takes no parameters; the reply is tagged 5011.
            addSubscribe(RequestUtils.stringRequest("https://app-server.example/home/goods/category", null, null, 5011));
        }
    }

    @Override
    public void collect(String mc_id, String token, boolean isCollect) {
        if (isViewAttached()) {
            HttpParams params = new HttpParams();
            params.put("type_id", mc_id);
            params.put("label", 6);
            params.put("token", token);
            // 5016 收藏，5017 取消收藏
            addSubscribe(RequestUtils.stringRequest("https://app-server.example/home/public/Collect", null, params, isCollect ? 5016 : 5017));
        }
    }

    /**
     * EventBus calls this on the main thread, so the view setters can update widgets directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recevieNewsData(MessageEvent event) {
        switch (event.getEventType()) {
            case 5010:
                Merchant detail = GsonUtil.getInstance().json2Bean(event.getEventMsg(), Merchant.class);
                // The header is set before the goods so the view's first-page handling runs after
                // the merchant data is shown.
                getView().setMerchantDetailView(detail.data);
                getView().setMerchantGoodsView(detail.data.goods_list);
                Log.e("TEST", "collect = " + detail.data.user_collect);
                break;
            case 5011:
                MerchantGoodsCategory category = GsonUtil.getInstance().json2Bean(event.getEventMsg(), MerchantGoodsCategory.class);
                getView().setMerchantCategoriesView(category.data);
                break;
            // The favorite replies are only logged; the view already flipped its state when the
            // request was sent.
            case 5016:
                Log.e("TEST", "收藏成功");
                break;
            case 5017:
                Log.e("TEST", "取消收藏");
                break;
        }
    }
}
