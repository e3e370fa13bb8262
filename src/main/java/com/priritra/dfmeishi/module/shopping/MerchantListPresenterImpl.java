/*
 * Builds the merchant list and search requests, receives their replies through EventBus, and holds
 * the sort order chosen in a popup. Both requests are tagged 1002, and receiveShopCarBean matches
 * that tag, parses the JSON, and hands the result to the view's setMerchantList. The view then
 * uses its own status to decide where the rows belong. Picking a sort option stores goodsSort,
 * marks the view as refreshing, and reloads from offset "0", so later page and search requests
 * carry the same sort value.
 */
package com.priritra.dfmeishi.module.shopping;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.shopping.MerchantList;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.mvp.shopping.IMerchantListPresenter;
import com.priritra.dfmeishi.mvp.shopping.IMerchantListView;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.dfmeishi.utils.ViewUtil;
import com.priritra.lib_net.model.HttpParams;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MerchantListPresenterImpl extends MvpBasePresenter<IMerchantListView> implements IMerchantListPresenter, View.OnClickListener {

    /****************数据***************/
    private Context context;
    /**
     * Kept in a field so onClick can dismiss the popup that createDialog built.
     */
    private PopupWindow popupWindow;
    /**
     * Sent as goods_sort with every list and search request. It starts at 1 and changes only
     * through the popup's two options.
     */
    private int goodsSort = 1;

    /****************方法***************/
    public MerchantListPresenterImpl(Context context) {
        this.context = context;
    }

    @Override
    public void getMerchantList(String mcStart) {
        // Nothing is sent while no view is attached.
        if (isViewAttached()) {
            HttpParams params = new HttpParams();
            params.put("goods_sort", goodsSort + "");
            params.put("mc_start", mcStart);
            params.put("mc_num", EasteatConfig.PAGE_NUM_10 + "");
            // The tag 1002 is how receiveShopCarBean recognises this reply when it comes back over
            // EventBus.
            addSubscribe(RequestUtils.stringRequest("https://app.shop.example/home/merchant/list_list", null, params, 1002));
        }
    }

    @Override
    public void getSearchMerchantList(String title) {
        if (isViewAttached()) {
            HttpParams params = new HttpParams();
            params.put("goods_sort", goodsSort + "");
            // Search sends mc_title and no mc_start. It shares tag 1002 with the list request, so
            // both replies reach the same handler and the view tells them apart by its status.
            params.put("mc_title", title);
            params.put("mc_num", EasteatConfig.PAGE_NUM_10 + "");
            addSubscribe(RequestUtils.stringRequest("https://app.shop.example/home/merchant/list_list", null, params, 1002));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveShopCarBean(MessageEvent eventBean) {
        // Events with any other type are ignored. Only a body whose "code" is 1 is converted and
        // passed on; other codes are dropped without telling the view, and JSON that cannot be
        // parsed shows a failure tip.
        if (eventBean.getEventType() == 1002) {
            try {
                JSONObject jsonObject = new JSONObject(eventBean.getEventMsg());
                if (jsonObject.getInt("code") == 1) {
                    MerchantList list = GsonUtil.getInstance().json2Bean(eventBean.getEventMsg(), MerchantList.class);
                    getView().setMerchantList(list);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Tip.showTip(context,"获取列表失败！");
            }
        }
    }

    @Override
    public void createDialog(int resource) {
        // The overlay is shown before the popup opens, and the dismiss listener below hides it
        // again, so it is visible only while the popup is open.
        getView().getPageView().setVisibility(View.VISIBLE);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(resource, null);
        popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(view);
        popupWindow.showAsDropDown(getView().getTitleView());
        TextView tvDefault = ViewUtil.findById(view, R.id.tv_dialog_merchant_sort_default);
        TextView tvNumber = ViewUtil.findById(view, R.id.tv_dialog_merchant_sort_number);
        tvDefault.setOnClickListener(this);
        tvNumber.setOnClickListener(this);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                getView().getPageView().setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The status is set before either reload, so the reply replaces the main list rather than
        // being appended to it.
        getView().setCurrentStatus(MerchantListActivity.REFRESH_DATA);
        switch (v.getId()) {
            case R.id.tv_dialog_merchant_sort_default:
                Tip.showTip(context, "默认排序");
                // Each option stores its sort code, reloads from offset "0" with that code, and
                // closes the popup. Closing it triggers the dismiss listener, which hides the
                // overlay.
                goodsSort = 2;
                getMerchantList("0");
                popupWindow.dismiss();
                break;
            case R.id.tv_dialog_merchant_sort_number:
                Tip.showTip(context, "销量排序");
                goodsSort = 1;
                getMerchantList("0");
                popupWindow.dismiss();
                break;
        }
    }
}
