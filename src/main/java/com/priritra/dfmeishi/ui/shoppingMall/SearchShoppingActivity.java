/*
 * Lists goods in a two-column grid for the category passed in the intent, searchable by keyword
 * and sortable by price or quantity. Every request goes through requestGoods, which records page
 * and sortType before calling the presenter. showGoods replaces the list when page is 0 and
 * appends otherwise, and showMessage rolls page back after a failed load-more. page is an item
 * offset stepped by 10, matching the batch size of 10 that showGoods uses to decide whether more
 * can be loaded. getNewsData attaches listeners to views and to the adapter that initView creates,
 * so it needs initView to have run first.
 */
package com.priritra.dfmeishi.ui.shoppingMall;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.GoodsListBean;

import e.d.a.c.a.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.priritra.dfmeishi.adapter.GoodsAdapter;
import com.priritra.dfmeishi.base.BaseActivity;
import com.priritra.dfmeishi.mvp.presenter.GoodsListPresenter;
import com.priritra.dfmeishi.mvp.view.GoodsListView;
import com.priritra.dfmeishi.utils.AppUtils;
import com.priritra.dfmeishi.utils.Navigator;
import com.priritra.dfmeishi.utils.ToastUtils2;

public class SearchShoppingActivity extends BaseActivity<GoodsListPresenter> implements GoodsListView, View.OnClickListener {
    public RecyclerView goodsList;                     //商品列表
    public RelativeLayout priceLayout;                 //价格layout
    public RelativeLayout numberLayout;                //数量layout
    public TextView defaultText;                       // 默认
    public TextView emptyText;                         //为空提示
    public ImageView backImage;                        //回退按钮
    public EditText searchEdit;                        //搜索框
    public LinearLayout networkLayout;
    public SwipeRefreshLayout refreshLayout;           //刷新框
    public GoodsAdapter goodsAdapter;                  //商品适配器

    public String sortType = "1";                      //排序 1综合，2价格从低到高，3价格从高到低，4数量从少到多，5数量从多到少
    /**
     * Replaced in initView by the intent's goodsCate extra and sent unchanged with every search.
     */
    public String goodsCategory = "";
    public ImageView priceArrow;
    public ImageView numberArrow;
    /**
     * An offset, not a page number. Load-more adds 10 and a failed load-more subtracts 10, so the
     * third batch is requested with page = 20.
     */
    public int page = 0;
    public String keyword = "";
    /**
     * The price and quantity toggles each keep their own direction. Both start false, so the first
     * tap on either column sorts ascending.
     */
    public boolean priceAscending = false;//是否升序，true是升序
    public boolean numberAscending = false;//是否升序，true是升序

    /**
     * Stores page and sortType before the request, because showGoods and showMessage read these
     * fields to tell a first load from an append. keyword and goodsCategory are read from their
     * fields at call time.
     */
    public final void requestGoods(int page, String sortType) {
        this.page = page;
        this.sortType = sortType;
        presenter.searchGoods(goodsCategory, sortType, page,keyword);
    }

    @Override
    public void showGoods(GoodsListBean goodsListBean) {
        if(goodsListBean != null && goodsListBean.getData()!=null){
        // Any non-null reply stops the spinner and re-enables refresh and load-more, which
        // onRefresh had turned off.
        refreshLayout.setEnabled(true);
        refreshLayout.setRefreshing(false);
        goodsAdapter.getLoadMoreModule().setEnableLoadMore(true);
        // Offset 0 replaces the list. Fewer than 10 items means the end is reached; for example, 7
        // results calls loadMoreEnd(true), whose argument hides the end footer. 10 or more keeps
        // load-more available.
        if (this.page == 0) {
            if (goodsListBean.getData() != null && goodsListBean.getData().size() > 0) {
                goodsAdapter.setNewInstance(goodsListBean.getData());
                if (goodsListBean.getData().size() < 10) {
                    goodsAdapter.getLoadMoreModule().loadMoreEnd(true);
                } else {
                    goodsAdapter.getLoadMoreModule().loadMoreComplete();
                }
                emptyText.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
            } else {
                // An empty first batch shows the empty hint, hides the list and clears the
                // adapter.
                emptyText.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
                goodsAdapter.setNewInstance(null);
                goodsAdapter.getLoadMoreModule().loadMoreEnd(true);
            }
        } else {
            // A later batch is appended. Fewer than 10 items ends loading with the end footer
            // shown, and an empty batch ends it too.
            if (goodsListBean.getData() != null && goodsListBean.getData().size() > 0) {
                goodsAdapter.addData(goodsListBean.getData());
                if (goodsListBean.getData().size() < 10) {
                    goodsAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    goodsAdapter.getLoadMoreModule().loadMoreComplete();
                }
            } else {
                goodsAdapter.getLoadMoreModule().loadMoreEnd();
            }
        }
        }else if (this.page != 0) {
                goodsAdapter.getLoadMoreModule().loadMoreEnd();
        }else {
                // A null response or null data at offset 0 shows the empty hint.
                emptyText.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMessage(String message) {
        // Used for error messages. On a load-more (page > 0) it undoes the +10 step so the next
        // attempt repeats the same offset: a failed request at 20 resets page to 10, and the next
        // load-more asks for 20 again.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
            if (page > 0) {
                page = page - 10;
                goodsAdapter.getLoadMoreModule().loadMoreFail();
            }
            goodsAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
        ToastUtils2.show(this, message);
    }

    @Override
    public void getNewsData() {
        // The first request uses the current fields, page 0 and sort "1" unless they were changed
        // before this runs.
        requestGoods(page, sortType);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at offset 0 and turns load-more off until showGoods turns it
                // back on, so an append cannot start during the refresh.
                requestGoods(0, sortType);//重置
                goodsAdapter.getLoadMoreModule().setEnableLoadMore(false);
            }
        });

        goodsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Passes the tapped item's goods_id under the commodityId key, the key that
                // ProductDetailsActivity reads in initView.
                bundle.putString("commodityId",goodsAdapter.getData().get(position).getGoods_id());
                Navigator.Companion.startActivity(SearchShoppingActivity.this, ProductDetailsActivity.class, false, bundle);
            }
        });

        goodsAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page is bumped here before the request, which is why a failure in showMessage
                // subtracts the same 10.
                page = page + 10;
                requestGoods(page, sortType);
            }
        });

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled: it hides the keyboard, takes the typed
                // keyword and restarts at offset 0, returning true to consume the event. Other
                // actions return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏键盘
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    //按输入的关键词重新搜索
                    keyword = searchEdit.getText().toString();
                    requestGoods(0, sortType);//重置
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void initView() {
        hideTitleBar();
        setTranslucentStatus(true);

        goodsCategory = getIntent().getStringExtra("goodsCate");

        goodsAdapter = new GoodsAdapter();
        emptyText = (TextView) findViewById(R.id.tv_search_shopping);
        priceArrow = (ImageView) findViewById(R.id.img_price);
        numberArrow = (ImageView) findViewById(R.id.img_number);
        goodsList = (RecyclerView) findViewById(R.id.rv_shopping);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.sw_search_shopping);
        numberLayout = (RelativeLayout) findViewById(R.id.rl_number);
        priceLayout = (RelativeLayout) findViewById(R.id.rl_price);
        defaultText = (TextView) findViewById(R.id.tv_default);
        searchEdit = (EditText) findViewById(R.id.edit_search_whole);
        backImage = (ImageView) findViewById(R.id.image_back);
        RelativeLayout rootLayout = (RelativeLayout) findViewById(R.id.rl_search_shopping);
        networkLayout = (LinearLayout) findViewById(R.id.linear_whole_network);

        // The status bar is made translucent above, so the top layout is padded down by its
        // height.
        networkLayout.setPadding(0,getStatusBarHeight(),0,0);

        goodsList.setAdapter(goodsAdapter);
        goodsList.setLayoutManager(new GridLayoutManager(this, 2));

        backImage.setOnClickListener(this);
        defaultText.setOnClickListener(this);
        priceLayout.setOnClickListener(this);
        numberLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_back:
                AppUtils.hideKeyboard(this);
                finish();
                break;
            case R.id.tv_default://默认，综合
                // Clearing the box also clears keyword, so sort "1" from offset 0 reloads the
                // whole category.
                searchEdit.setText("");
                keyword = searchEdit.getText().toString();
                requestGoods(0, "1");
                break;
            case R.id.rl_number://数量，从多到少，从少到多
                // Each tap flips the direction. From ascending it requests "5" with the down
                // arrow; otherwise it requests "4" with the up arrow. Since the flag starts false,
                // the first tap requests "4".
                if(numberAscending){//正序，点击后调整为倒序
                    numberAscending = false;
                    numberArrow.setImageDrawable(getResources().getDrawable(R.mipmap.icon_xia));
                    requestGoods(0, "5");
                }else{//倒序，点击后调整为正序
                    numberAscending = true;
                    numberArrow.setImageDrawable(getResources().getDrawable(R.mipmap.icon_shang));
                    requestGoods(0, "4");
                }
                break;
            case R.id.rl_price://价格，从高到低，从低到高
                // Same toggle for price. From ascending it requests "3", otherwise "2", so the
                // first tap requests "2".
                if(priceAscending){//正序，点击后调整为倒序
                    priceAscending = false;
                    priceArrow.setImageDrawable(getResources().getDrawable(R.mipmap.icon_xia));
                    requestGoods(0, "3");
                }else{//倒序，点击后调整为正序
                    priceAscending = true;
                    priceArrow.setImageDrawable(getResources().getDrawable(R.mipmap.icon_shang));
                    requestGoods(0, "2");
                }
                break;
        }
    }

    @Override
    public View setContentLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_search_shopping, null);
    }

    @Override
    public GoodsListPresenter createPresenter() {
        return new GoodsListPresenter(this);
    }
}
