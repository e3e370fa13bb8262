/*
 * Shows a two-column grid of goods, filtered by a category from the Intent and an optional search
 * name, and re-sorted by buttons that send numeric sort codes. Each fetch calls the presenter's
 * getGoodsList with category, sort code, a string offset of startNum + currentPage * 10 and the
 * name, and results arrive in setRecyclerview. Before a request the code sets currentStatus to
 * LOAD_MORE or REFRESH_DATA, and this tells setRecyclerview whether to append to or replace the
 * goods list and adapter data. A ViewFlipper switches between the initial, empty and list pages.
 * Back finishes the screen, first starting PanelHostActivity unless a running task has it as its
 * base.
 */
package com.priritra.dfmeishi.module.shopping;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.shopping.GoodsClassify;
import com.priritra.dfmeishi.bean.shopping.GoodsList;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.module.PanelHostActivity;
import com.priritra.dfmeishi.module.adapter.GoodsListAdapter;
import com.priritra.dfmeishi.mvp.shopping.IGoodsListPresenter;
import com.priritra.dfmeishi.mvp.shopping.IGoodsListView;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.dfmeishi.utils.ViewUtil;
import com.priritra.dfmeishi.widiget.DefaultEmptyPage;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.List;

/**
 * 商品页面！
 */

public class GoodsListActivity extends FireflyMvpActivity<IGoodsListPresenter> implements IGoodsListView,View.OnClickListener,
        SuperRecyclerView.LoadingListener {
    /**
     * Offsets step by 10 per page from startNum; with startNum 0, page 3 asks for offset "30".
     */
    private int startNum = 0;
    private int currentPage = 0;
    private String goodsCate;
    /**
     * goodsSort is the code that load-more requests send, and defaultSort is what the
     * default-order button restores; setSort updates both.
     */
    private String goodsSort = "1";
    private String defaultSort = "1";
    private FrameLayout goods_list_title;
    private RadioButton goods_list_moren;
    private RadioButton goods_list_jiage;
    private RadioButton goods_list_xiaoliang;
    private ListView listResult;
    private TextView tvTitle;
    private View view;
    private LinearLayout llSort;
    private SuperRecyclerView recyclerView;
    private GoodsListAdapter adapter;
    private EditText etSearch;
    private String title;
    /**
     * Holds the very list that the first non-empty response carried, and later responses add to or
     * replace its contents in place.
     */
    private List<GoodsList.DataBean> goods;
    /**
     * Stays true until the first non-empty response builds the adapter; while it is true, empty
     * responses show flipper child 1 instead of a tip.
     */
    private boolean isFirst = true;
    /**
     * These flags pick which of two codes the next tap on each button sends: jiage alternates "2"
     * and "3", and xiaoliang alternates "4" and "5".
     */
    private boolean jiage=true;
    private boolean xiaoliang=true;
    private GoodsClassify goodsClassify;
    /**
     * Empty means no name filter; the search box sets it, and every later page and sort request
     * reuses it.
     */
    private String goodsname="";
    public static final int LOAD_MORE = 1;
    public static final int REFRESH_DATA = 2;
    private ViewFlipper wendaPage;
    /**
     * Set before each request and read by setRecyclerview; the presenter can also set it through
     * setCurrentState.
     */
    private int currentStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_list);
        // initData must run first, because initViews shows the title and sends the first request
        // with goodsCate.
        initData();
        initViews();
    }

    @Override
    public void setCurrentState(int currentState) {
       currentStatus = currentState;
    }

    private void initData() {
        Intent intent = getIntent();
        // Without a goodsCate extra the category becomes the empty string and title stays null.
        if (intent != null && intent.hasExtra("goodsCate")) {
            goodsCate = intent.getStringExtra("goodsCate");
            title = intent.getStringExtra("title");
            Log.d("goodsCate", "" + goodsCate);
        } else {
            goodsCate = "";
        }
    }

    @Override
    public ViewFlipper getVF(){
        // The flipper is null only before initViews has looked it up.
        if(wendaPage != null){
            return wendaPage;
        }
        return null;
    }
    @Override
    public void setSort(String sort) {
        // Also stored as defaultSort so the default-order button can return to it later.
        goodsSort=sort;
        defaultSort=sort;
    }

    @Override
    public View getCoverView() {
        return view;
    }

    @Override
    public View getSortView() {
        return llSort;
    }

    private void initViews() {
        DefaultEmptyPage defaultEmptyPage= ViewUtil.findById(this, R.id.default_empty);
        defaultEmptyPage.setDescribe("暂无数据");
        goods_list_title= ViewUtil.findById(this, R.id.goods_list_title);
        setTranslucentStatus(true);
        // Pads the title bar by the status bar height after the status bar is made translucent.
        goods_list_title.setPadding(0,getStatusBarHeight(),0,0);
        goods_list_moren= ViewUtil.findById(this, R.id.goods_list_moren);
        goods_list_jiage= ViewUtil.findById(this, R.id.goods_list_jiage);
        goods_list_xiaoliang=ViewUtil.findById(this,R.id.goods_list_xiaoliang);
         wendaPage = ViewUtil.findById(this, R.id.wenda_page);
        etSearch = ViewUtil.findById(this, R.id.goods_list_sousuo);
        etSearch.setHint("搜索商品");
        listResult = ViewUtil.findById(this, R.id.list_search_result);
        ImageView ivBack = ViewUtil.findById(this, R.id.iv_back);
        TextView tvBack = ViewUtil.findById(this, R.id.tv_message_common_title_back);
        tvTitle = ViewUtil.findById(this, R.id.tv_message_common_title_content);
        TextView tvSort = ViewUtil.findById(this, R.id.tv_activity_goods_list_sort);
        TextView tvFiltrate = ViewUtil.findById(this, R.id.tv_activity_goods_list_filtrate);
        llSort = ViewUtil.findById(this, R.id.ll_activity_goods_list_sort);
        view = ViewUtil.findById(this, R.id.view_activity_goods_list);
        recyclerView = ViewUtil.findById(this, R.id.recycler_activity_goods_list);
        // Two columns; the decoration adds 10 px on every side of each cell, so neighbouring cells
        // end up 20 px apart.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setRefreshEnabled(true);
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setLoadingListener(this);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.set(10, 10, 10, 10);
            }
        });

        // Returning false leaves every key event to the EditText's normal handling; searching is
        // handled by the editor-action listener set in initListener.
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return false;
            }
        });

        initListener();

        tvTitle.setText(title);
        tvBack.setText("返回");
        ivBack.setOnClickListener(this);
        tvBack.setOnClickListener(this);
        tvSort.setOnClickListener(this);
        tvFiltrate.setOnClickListener(this);
        goods_list_xiaoliang.setOnClickListener(this);
        goods_list_moren.setOnClickListener(this);
        goods_list_jiage.setOnClickListener(this);
        // Child 0 stays visible until the first response; setRecyclerview then shows child 1 for
        // empty data or child 2 for data.
        wendaPage.setDisplayedChild(0);
        // The first page's offset is startNum + 0 * 10 = "0". The category list is fetched too,
        // for the filter popup in onClick.
        presenter.getGoodsList(goodsCate, goodsSort, "" + (startNum + currentPage * 10),goodsname);
        presenter.getCategory();
    }

    @Override
    public void onRefresh() {
        // Marking REFRESH_DATA makes setRecyclerview replace the list and call completeRefresh.
        currentStatus = REFRESH_DATA;
        currentPage = 0;
        refreshData();
    }

    @Override
    public void onLoadMore() {
        currentStatus = LOAD_MORE;
        // The page advances before the request: from page 1, currentPage becomes 2 and offset "20"
        // is requested with the current category, sort and name.
        currentPage++;
        loadMoreData(goodsCate, goodsSort, currentPage * 10 + startNum + "");
    }

    private void initListener() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @SuppressLint("LongLogTag")
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // An emptied box clears the name filter and reloads from offset "0" with sort "1"
                // in the current category; it returns false, so the event is not consumed.
                if(etSearch.getText().length()==0){
                    if (goods != null) goods.clear();
                    currentStatus = REFRESH_DATA;
                    recyclerView.smoothScrollToPosition(0);
                    if (adapter != null) adapter.notifyDataSetChanged();
                    goodsname="";
                    presenter.getGoodsList(goodsCate, "1", "0", goodsname);
                    return false;
                }
                // Goods are cleared for any action while text is present, but only
                // IME_ACTION_SEARCH sends a request; every action with text is consumed.
                if (goods != null) goods.clear();
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden before the search results load.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    goodsname=etSearch.getText().toString();
                    // currentPage becomes 0 while this request uses offset "0" and an empty
                    // category, so the next load-more asks for offset "10".
                    currentPage=0;
                    presenter.getGoodsList("", "1", "0", goodsname);
                    currentStatus = REFRESH_DATA;
                    recyclerView.smoothScrollToPosition(0);
                    if (adapter != null) adapter.notifyDataSetChanged();
                    return true;
                }
                return true;
            }
        });
    }

    private void loadMoreData(String goodsCate, String goodsSort, String goodsSortAll) {
        // Passes the current search name along, so later pages stay within the search.
        presenter.getGoodsList(goodsCate, goodsSort, goodsSortAll, goodsname);
    }

    private void refreshData() {

                // Refresh goes through a one-argument getGoodsList, unlike the category, sort,
                // offset and name calls elsewhere; onRefresh has already reset currentPage.
                presenter.getGoodsList("https://app.example/home/Newshopgoods/list_list");


    }

    @Override
    public void setGoodsClassify(GoodsClassify goodsClassify) {
        // Kept for the filter button, which opens its popup only once this and its data are
        // non-null.
        this.goodsClassify = goodsClassify;
    }

    @Override
    public void setRecyclerview(GoodsList goodsList) {
        Log.d("XXX",String.valueOf(goodsList.getData()));
        // Null or empty data takes the else branch.
        if (goodsList.getData() != null && goodsList.getData().size() > 0) {
            wendaPage.setDisplayedChild(2);
            // The first non-empty result creates the adapter and keeps its data list as goods;
            // later results reuse both.
            if (isFirst) {
                isFirst = false;
                adapter = new GoodsListAdapter(this, goodsList);
                goods = goodsList.getData();
                recyclerView.setAdapter(adapter);
            } else {
                // LOAD_MORE appends to both goods and the adapter; REFRESH_DATA and any other
                // status replace the contents, so a status that was never set still refreshes.
                switch (currentStatus) {
                    case LOAD_MORE:
                        goods.addAll(goodsList.getData());
                        //设置新的数据源
                        adapter.addGoodsData(goodsList.getData());
                        recyclerView.completeLoadMore();
                        break;
                    case REFRESH_DATA:
                        goods.clear();
                        goods.addAll(goodsList.getData());
                        adapter.refreshGoodsData(goodsList.getData());
                        recyclerView.completeRefresh();
                        break;
                    default:
                        goods.clear();
                        goods.addAll(goodsList.getData());
                        adapter.refreshGoodsData(goodsList.getData());
                        recyclerView.completeRefresh();
                        break;


                }
            }
        } else {
            // Empty data before any list was shown brings up flipper child 1. After that the
            // status picks a tip: a load-more past the end stops the footer and shows the
            // no-more-data tip, and any status other than the two constants does nothing.
            if (isFirst){
                wendaPage.setDisplayedChild(1);
            }else {
            switch (currentStatus) {
                case LOAD_MORE:
                    recyclerView.completeLoadMore();
                    Tip.showTip(this, "已无更多数据！");

                    break;
                case REFRESH_DATA:
                    Tip.showTip(this, "已是最新数据！");
                    recyclerView.completeRefresh();

            }
        }
    }}

    @Override
    protected IGoodsListPresenter createPresenter() {
        // The presenter receives this activity as its view.
        return new GoodsListPresenterImpl(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back icon and the back text both leave through dealWithIntent.
            case R.id.iv_back:
            case R.id.tv_message_common_title_back:
                dealWithIntent();
                break;
            case R.id.tv_activity_goods_list_filtrate:
                // The filter popup needs the category data from getCategory, so taps before that
                // data arrives do nothing.
                if (goodsClassify != null && goodsClassify.getData() != null) {

                    presenter.createSortPopupWindow(goodsClassify);
                }
                break;
            case R.id.tv_activity_goods_list_sort:
                presenter.createPopupWindow();
                break;
            case R.id.goods_list_moren:
                // Each sort button follows the same steps: clear goods, mark REFRESH_DATA, scroll
                // to top, notify, request with the new code, then set arrow icons. The drawables
                // get explicit bounds because setCompoundDrawables, unlike
                // setCompoundDrawablesWithIntrinsicBounds, draws nothing without them.
                if (goods != null) goods.clear();
                currentStatus = REFRESH_DATA;
                recyclerView.smoothScrollToPosition(0);
                if (adapter != null) adapter.notifyDataSetChanged();
                // The default order resends the last sort given by setSort, at the current
                // page offset.
                goodsSort = defaultSort;
                presenter.getGoodsList(goodsCate, goodsSort, (currentPage * 10 + startNum) + "", goodsname);
                // Both other buttons get the neutral 15x25 icon.
                Drawable icon_moren = getResources().getDrawable(R.mipmap.icon_moren);
                icon_moren.setBounds(0,0,15,25);
                goods_list_jiage.setCompoundDrawables(null,null,icon_moren,null);
                Drawable icon_moren_moren = getResources().getDrawable(R.mipmap.icon_moren);
                icon_moren_moren.setBounds(0,0,15,25);
                goods_list_xiaoliang.setCompoundDrawables(null,null,icon_moren_moren,null);
                break;
            case R.id.goods_list_jiage:
                // The first tap sends "2" with the icon_shang arrow, the next sends "3" with
                // icon_xia, and taps keep alternating.
                if(jiage){
                    jiage=false;
                    if (goods != null) goods.clear();
                    currentStatus = REFRESH_DATA;
                    // goodsSort is stored too, so load-more pages keep this order.
                    goodsSort = "2";
                    presenter.getGoodsList(goodsCate, "2", (startNum + currentPage * 10) + "", goodsname);
                    if (adapter != null) adapter.notifyDataSetChanged();
                    recyclerView.smoothScrollToPosition(0);
                    Drawable icon_shang = getResources().getDrawable(R.mipmap.icon_shang);
                    icon_shang.setBounds(0,0,15,11);
                    goods_list_jiage.setCompoundDrawables(null,null,icon_shang,null);
                }else {
                    jiage = true;
                    if (goods != null) goods.clear();
                    currentStatus = REFRESH_DATA;
                    goodsSort = "3";
                    presenter.getGoodsList(goodsCate, "3", (startNum + currentPage * 10) + "", goodsname);
                    if (adapter != null) adapter.notifyDataSetChanged();
                    recyclerView.smoothScrollToPosition(0);
                    Drawable icon_xia = getResources().getDrawable(R.mipmap.icon_xia);
                    icon_xia.setBounds(0, 0, 15, 11);
                    goods_list_jiage.setCompoundDrawables(null, null, icon_xia, null);
                }
                // The xiaoliang icon goes back to neutral while its flag keeps its value, so its
                // next tap continues its own alternation.
                Drawable icon_moren_jiage = getResources().getDrawable(R.mipmap.icon_moren);
                icon_moren_jiage.setBounds(0,0,15,25);
                goods_list_xiaoliang.setCompoundDrawables(null,null,icon_moren_jiage,null);
                break;
            case R.id.goods_list_xiaoliang:
                // Same alternation with codes "4" then "5"; jiage's icon is reset to neutral
                // afterwards.
                if(xiaoliang) {
                    if (goods != null) goods.clear();
                    currentStatus = REFRESH_DATA;
                    goodsSort = "4";
                    presenter.getGoodsList(goodsCate, "4", (startNum + currentPage * 10) + "", goodsname);
                    recyclerView.smoothScrollToPosition(0);
                    if (adapter != null) adapter.notifyDataSetChanged();
                    xiaoliang=false;
                    Drawable icon_shang = getResources().getDrawable(R.mipmap.icon_shang);
                    icon_shang.setBounds(0, 0, 15, 11);
                    goods_list_xiaoliang.setCompoundDrawables(null, null, icon_shang, null);
                }else {
                    if (goods != null) goods.clear();
                    currentStatus = REFRESH_DATA;
                    goodsSort = "5";
                    presenter.getGoodsList(goodsCate,"5", (startNum + currentPage * 10) + "", goodsname);
                    if (adapter != null) adapter.notifyDataSetChanged();
                    recyclerView.smoothScrollToPosition(0);
                    xiaoliang=true;
                    Drawable icon_xia = getResources().getDrawable(R.mipmap.icon_xia);
                    icon_xia.setBounds(0, 0, 15, 11);
                    goods_list_xiaoliang.setCompoundDrawables(null, null, icon_xia, null);
                }
                Drawable icon_moren_xiaoliang = getResources().getDrawable(R.mipmap.icon_moren);
                icon_moren_xiaoliang.setBounds(0,0,15,25);
                goods_list_jiage.setCompoundDrawables(null,null,icon_moren_xiaoliang,null);
                break;
            default:
                break;
        }
    }



    /**
     * 按下android手机返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the back key is acted on; every key returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            dealWithIntent();
        return false;
    }

    /**
     * True only when the class resolves to an activity and that activity is the base of one of up
     * to 10 tasks from getRunningTasks; otherwise false.
     */
    private boolean isExsitMianActivity(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        ComponentName cmpName = intent.resolveActivity(getPackageManager());// 声明一个组件实例
        if (cmpName != null) {// 说明系统中存在这个activity
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10);// 获取任务栈
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                if (taskInfo.baseActivity.equals(cmpName)) {// 说明它已经启动了
                    return true;    // 不需要重新启动它
                }
            }
        }
        return false;
    }

    public void dealWithIntent() {
        // This screen finishes either way; PanelHostActivity is started first only when no running
        // task has it as its base.
        if (isExsitMianActivity(PanelHostActivity.class)) {
            finish();
        } else {
            startActivity(new Intent(this, PanelHostActivity.class));
            finish();
        }
    }
}
