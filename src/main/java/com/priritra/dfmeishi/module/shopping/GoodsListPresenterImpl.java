/*
 * Presents a filtered, sortable goods list. It builds query parameters, sends tagged string
 * requests through RequestUtils, and gets the responses back as EventBus messages on the main
 * thread, which it parses with GsonUtil and hands to the view. Two popups start new requests: the
 * sort popup highlights the current sort from state and re-requests with the remembered category
 * and name, and the category popup shows two linked lists and requests the chosen subcategory with
 * the default sort. currentCate and currentName are written by each parameterized request and
 * carry the filters across sort changes.
 */
package com.priritra.dfmeishi.module.shopping;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.BaseBean;
import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.shopping.GoodsClassify;
import com.priritra.dfmeishi.bean.shopping.GoodsList;
import com.priritra.dfmeishi.utils.EastEatApplication;
import com.priritra.dfmeishi.interfaces.OnRecycleViewItemClickListener;
import com.priritra.dfmeishi.module.adapter.GoodsClassifyActivityAdapterOne;
import com.priritra.dfmeishi.module.adapter.GoodsClassifyActivityAdapterTwo;
import com.priritra.dfmeishi.mvp.shopping.IGoodsListPresenter;
import com.priritra.dfmeishi.mvp.shopping.IGoodsListView;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.dfmeishi.utils.NetworkUtil;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.dfmeishi.utils.ViewUtil;
import com.priritra.lib_net.model.HttpParams;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsListPresenterImpl extends MvpBasePresenter<IGoodsListView> implements IGoodsListPresenter, View.OnClickListener {

    /**
     * Set by createPopupWindow and dismissed in onClick; createSortPopupWindow uses its own local
     * popup, so this field only ever refers to the sort popup.
     */
    private PopupWindow popupWindow;
    private TextView sortDefault, sortRise, sortDecline;
    /**
     * Which sort entry createPopupWindow paints red: 1 the default entry, 2 the decline entry, 3
     * the rise entry. onClick updates it, and picking a category resets it to 1.
     */
    private int state = 1;
    /**
     * Last category and name passed to the four-argument getGoodsList; onClick sends them again so
     * that changing the sort keeps the filters.
     */
    private String currentCate = "", currentName = "";
    private Context context;

    public GoodsListPresenterImpl(Context context) {
        this.context = context;
    }

    /**
     * @param url 请求访问地址
     */
    @Override
    public void getGoodsList(String url) {
        // When offline, no request is sent: a tip is shown and getVF() is switched to child 1, the
        // same reaction as in the other request methods.
        if (!NetworkUtil.isConnected(EastEatApplication.getInstance())) {
            Tip.showTip(EastEatApplication.getInstance(), "网络不可用！请检查您的网络连接！");
            getView().getVF().setDisplayedChild(1);
            return;
        }
        // The response arrives later as a MessageEvent of type 1003 and is handled in
        // receiveShopCarBean; addSubscribe hands the subscription to the base presenter.
        addSubscribe(RequestUtils.stringRequest(url, null, null, 1003));
    }


    /**
     * @param url 请求参数
     */
    private void getGoodsList(HttpParams url) {
        if (!NetworkUtil.isConnected(EastEatApplication.getInstance())) {
            Tip.showTip(EastEatApplication.getInstance(), "网络不可用！请检查您的网络连接！");
            /** 切换无网络状态布局 */
            getView().getVF().setDisplayedChild(1);
            return;
        }
        // Uses the same tag, 1003, as the URL variant, so both responses go through the same
        // parsing path; here the parameters are passed as the third argument.
        addSubscribe(RequestUtils.stringRequest("https://app.shop.example/home/Newshopgoods/list_list", null, url, 1003));
    }


    /**
     * @param goodsCate 商品种类
     *                  goods_sort（1默认排序2销量降序3销量增序）
     *                  goods_start 0
     *                  goods_num 10
     */
    @Override
    public void getGoodsList(String goodsCate, String goodsSort, String goods_start, String goods_name) {
        HttpParams goodsListParams = new HttpParams();
        // Recorded before the request and even when empty, so an empty category stays empty on
        // later sort clicks.
        currentCate = goodsCate;
        currentName = goods_name;
        // An empty category is left out of the request, so there is no category filter. The sort
        // clicks pass the last category and name back here, so those filters are kept.
        if (!TextUtils.isEmpty(goodsCate)) {
            goodsListParams.put("goods_category", goodsCate);
        }
        goodsListParams.put("goods_sort", goodsSort);
        goodsListParams.put("goods_start", goods_start);
        // The page size is fixed at 10, and goods_start is the offset given by the caller; sort
        // clicks and category picks pass "0" to start again from the first item.
        goodsListParams.put("goods_num", 10 + "");
        goodsListParams.put("goods_name", goods_name);
        Log.d("XXX", "goodsCate==" + goodsCate + "goodsSort==" + goodsSort + "goods_name==" + goods_name);
        getGoodsList(goodsListParams);
    }

    /**
     * 请求产品整体分类
     */
    @Override
    public void getCategory() {
        // Returns before any getView() call when no view is attached.
        if (!isViewAttached()) {
            return;
        }
        if (!NetworkUtil.isConnected(EastEatApplication.getInstance())) {
            Tip.showTip(EastEatApplication.getInstance(), "网络不可用！请检查您的网络连接！");
            getView().getVF().setDisplayedChild(1);
            return;
        }
        // Tagged 1015, which receiveShopCarBean matches to parse a GoodsClassify and pass it to
        // the view.
        addSubscribe(RequestUtils.stringRequest("https://app.shop.example/home/goods/category", null, null, 1015));
    }


    /**
     * 创建默认商品列表点击popupWindow
     */
    @Override
    public void createPopupWindow() {
        /** 显示阴影区域 */
        getView().getCoverView().setVisibility(View.VISIBLE);
        View contentView = ((LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_goods_sort, null);
        // The popup is full width, as tall as its content, and focusable because of the final
        // true.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(contentView);
        /** 显示popupWindow pop对应位置是相对于getView().getSortView()的位置 x，y轴 */
        popupWindow.showAsDropDown(getView().getSortView());
        /** 设置popupWindow点击 每一个条目的点击事件 */
        sortDefault = ViewUtil.findById(contentView, R.id.tv_dialog_goods_sort_default);
        sortRise = ViewUtil.findById(contentView, R.id.tv_dialog_goods_sort_number_rise);
        sortDecline = ViewUtil.findById(contentView, R.id.tv_dialog_goods_sort_number_decline);
        // Paints the entry matching state red and the other two dark; a state outside 1 to 3
        // leaves the layout's own colors. Example: after a decline click, state is 2, so reopening
        // the popup paints sortDecline red.
        switch (state) {
            case 1: {
                sortDefault.setTextColor(context.getResources().getColor(R.color.colorRed));
                sortDecline.setTextColor(context.getResources().getColor(R.color.textDark));
                sortRise.setTextColor(context.getResources().getColor(R.color.textDark));
            }
            break;
            case 2: {
                sortDefault.setTextColor(context.getResources().getColor(R.color.textDark));
                sortDecline.setTextColor(context.getResources().getColor(R.color.colorRed));
                sortRise.setTextColor(context.getResources().getColor(R.color.textDark));
            }
            break;
            case 3: {
                sortDefault.setTextColor(context.getResources().getColor(R.color.textDark));
                sortDecline.setTextColor(context.getResources().getColor(R.color.textDark));
                sortRise.setTextColor(context.getResources().getColor(R.color.colorRed));
            }
            break;
        }
        // All three entries route to this presenter's onClick, so the popup must have been created
        // before any sort click can arrive.
        sortDefault.setOnClickListener(this);
        sortRise.setOnClickListener(this);
        sortDecline.setOnClickListener(this);

        /** 设置关闭popupWindow监听 */
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                getView().getCoverView().setVisibility(View.GONE);//隐藏阴影区域
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each branch stores state, passes the sort code to the view, requests again from offset
        // "0" with the remembered category and name, and dismisses the popup, which fires the
        // dismiss listener that hides the cover.
        switch (v.getId()) {
            case R.id.tv_dialog_goods_sort_default: {

                state = 1;
                getView().setCurrentState(2);
                getView().setSort("1");
                getGoodsList(currentCate, "1", "0", currentName);
                popupWindow.dismiss();
            }
            break;
            case R.id.tv_dialog_goods_sort_number_decline:{

                state = 2;
                getView().setSort("2");
                getView().setCurrentState(2);
                getGoodsList(currentCate,"2","0",currentName);
                popupWindow.dismiss();
            }

            break;
            case R.id.tv_dialog_goods_sort_number_rise: {
                state = 3;
                getView().setSort("3");
                getView().setCurrentState(2);
                getGoodsList(currentCate,"3","0",currentName);
                popupWindow.dismiss();
            }
            break;
        }
    }


    @Override
    public void createSortPopupWindow(final GoodsClassify goodsClassify) {
        /** 显示阴影区域 */
        getView().getCoverView().setVisibility(View.VISIBLE);
        View contentView = ((LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_goods_classify, null);
        // A local popup that hides the field, so onClick's dismiss never closes it; the inner item
        // listener closes it directly.
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(contentView);
        /** 显示popupWindow 根据约束条件来决定，底部位置 */
        popupWindow.showAsDropDown(getView().getSortView());
        /** 设置popupWindow点击 每一个条目的点击事件 */
        RecyclerView recyclerViewOne = ViewUtil.findById(contentView, R.id.recycler_activity_goods_classify_one);
        final RecyclerView recyclerTwo = ViewUtil.findById(contentView, R.id.recycler_activity_goods_classify_two);
        recyclerViewOne.setLayoutManager(new LinearLayoutManager(context));
        // The first level is a single linear column and the second a two-column grid.
        recyclerTwo.setLayoutManager(new GridLayoutManager(context, 2));
        final GoodsClassifyActivityAdapterOne adapterOne = new GoodsClassifyActivityAdapterOne(context, goodsClassify);
        recyclerViewOne.setAdapter(adapterOne);
        adapterOne.setOnRecyclerViewItemClickListener(new OnRecycleViewItemClickListener() {
            @Override
            public void onItemClick(final int position, Object itemBean) {
                // Each first-level click swaps in a new second-level adapter built from that
                // entry's getParent_id() list, so the second list always matches the latest
                // first-level pick; position is final so the inner listener can index the same
                // entry.
                GoodsClassifyActivityAdapterTwo adapterTwo = new GoodsClassifyActivityAdapterTwo(context, goodsClassify.getData().get(position).getParent_id());
                recyclerTwo.setAdapter(adapterTwo);
                adapterTwo.setOnRecyclerViewItemClickListener(new OnRecycleViewItemClickListener() {
                    @Override
                    public void onItemClick(int clickPosition, Object itemBean) {
                        Tip.showTip(context,"刷新数据");
                        popupWindow.dismiss();
                        // A subcategory pick resets the sort to state 1 and sends the subcategory
                        // id with an empty name. Through getGoodsList this also overwrites
                        // currentCate and currentName, so later sort clicks keep this category and
                        // drop any earlier name.
                        state = 1;
                        getView().setSort("1");
                        getView().setCurrentState(2);
                        Log.d("shujunum",goodsClassify.getData().get(position).getParent_id().get(clickPosition).getId());
                        getGoodsList(goodsClassify.getData().get(position).getParent_id().get(clickPosition).getId(),"1","0","");
                    }
                });
            }
        });

        /** 设置关闭popupWindow监听 */
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                getView().getCoverView().setVisibility(View.GONE);//隐藏阴影区域
            }
        });
    }

    /**
     * EventBus接收数据
     *
     * @param messageEvent 接收到的eventBus对象
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveShopCarBean(MessageEvent messageEvent) {
        // Routes by the tags the request methods used, and ignores any other type. Each branch
        // parses the message twice: first as a BaseBean to read the code, where only 1 counts as
        // success, and then as the full type.
        if (messageEvent.getEventType() == 1003) {
            BaseBean b = GsonUtil.getInstance().json2Bean(messageEvent.getEventMsg(), BaseBean.class);
            if (b.getCode() == 1) {
                GoodsList g = GsonUtil.getInstance().json2Bean(messageEvent.getEventMsg(), GoodsList.class);
                getView().setRecyclerview(g);
            } else {
                Tip.showTip(context, "数据获取失败！");
            }
        } else if (messageEvent.getEventType() == 1015) {
            BaseBean b = GsonUtil.getInstance().json2Bean(messageEvent.getEventMsg(), BaseBean.class);
            if (b.getCode() == 1) {
                GoodsClassify g = GsonUtil.getInstance().json2Bean(messageEvent.getEventMsg(), GoodsClassify.class);
                getView().setGoodsClassify(g);
            } else {
                Tip.showTip(context, "商品分类数据获取失败！");
            }
        }

    }

}
