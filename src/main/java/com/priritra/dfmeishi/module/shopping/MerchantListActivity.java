/*
 * Shows a paged merchant list with pull-to-refresh and load-more, a search list that updates as
 * the user types, and a sort popup. All requests go through the presenter made in createPresenter.
 * Each user action first records a status (LOAD_MORE, REFRESH_DATA or SEARCH_DATA) and then asks
 * the presenter for data. When the presenter calls setMerchantList back, that stored status
 * decides whether rows are appended, replace the list, or go to the search ListView. The
 * RecyclerView adapter and this activity share one backing List, so edits to data followed by
 * notifyDataSetChanged are what redraw it.
 */
package com.priritra.dfmeishi.module.shopping;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.shopping.MerchantList;
import com.priritra.dfmeishi.bean.shopping.ShoppingBean;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.module.adapter.MerchantRecyclerAdapter;
import com.priritra.dfmeishi.module.adapter.SearchMerchantsAdapter;
import com.priritra.dfmeishi.mvp.shopping.IMerchantListPresenter;
import com.priritra.dfmeishi.mvp.shopping.IMerchantListView;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.dfmeishi.utils.ViewUtil;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MerchantListActivity extends FireflyMvpActivity<IMerchantListPresenter> implements IMerchantListView, View.OnClickListener, SuperRecyclerView.LoadingListener {

    /**
     * Adapter for the search ListView. It is created on the first non-empty search reply and later
     * fed new results through notifyList.
     */
    private SearchMerchantsAdapter merchantsAdapter;
    private LinearLayout llTitle;
    private ListView searchList;
    /**
     * Stays true until the first non-empty list reply arrives. That reply creates the RecyclerView
     * adapter, so the later branches in setMerchantList can use adapter without a null check.
     */
    private boolean isFirst = true;
    /**
     * startNum is the base offset and stays 0 here. currentPage counts load-more steps, so the
     * offset sent is startNum + currentPage * 10; for example, the second load-more sends "20".
     */
    private int startNum = 0;
    private int currentPage = 0;
    private MerchantRecyclerAdapter adapter;
    /**
     * Backing list handed to MerchantRecyclerAdapter. It is changed in place, never replaced, so
     * notifyDataSetChanged sees every change.
     */
    private List<ShoppingBean.DataBean.MerchantBean> data;
    private SuperRecyclerView recyclerView;
    public static final int LOAD_MORE = 1;
    public static final int REFRESH_DATA = 2;
    public static final int SEARCH_DATA = 3;
    /**
     * Marks which kind of reply is expected next; setMerchantList reads it to route the data. It
     * is set by onRefresh, onLoadMore, the search watcher, and the presenter through
     * setCurrentStatus.
     */
    private int currentStatus;
    private EditText etSearch;
    private String searchTitle;
    /**
     * Overlay view the presenter shows while the sort popup is open and hides when the popup is
     * dismissed.
     */
    private View pageView;

    @Override
    protected IMerchantListPresenter createPresenter() {
        return new MerchantListPresenterImpl(this);
    }

    @Override
    public View getTitleView() {
        return llTitle;
    }

    @Override
    public View getPageView() {
        return pageView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_list);
        initViews();
    }

    /**
     * The presenter uses this to mark the reload after a sort change as a refresh, so its reply
     * replaces the list instead of being appended.
     */
    @Override
    public void setCurrentStatus(int currentStatus) {
        this.currentStatus = currentStatus;
    }

    /**
     * Must run after setContentView, since every lookup below searches the inflated layout. data
     * is created first because setMerchantList adds to it.
     */
    private void initViews() {
        data = new ArrayList<>();
        etSearch = ViewUtil.findById(this, R.id.et_search_layout);
        searchList = ViewUtil.findById(this, R.id.list_merchant_activity);
        ImageView ivBack = ViewUtil.findById(this, R.id.iv_back);
        llTitle = ViewUtil.findById(this, R.id.common_title);
        pageView = ViewUtil.findById(this, R.id.view_activity_merchant_list);
        TextView tvRight = ViewUtil.findById(this, R.id.tv_message_common_title_right);
        TextView tvBack = ViewUtil.findById(this, R.id.tv_message_common_title_back);
        TextView tvTitle = ViewUtil.findById(this, R.id.tv_message_common_title_content);
        recyclerView = ViewUtil.findById(this, R.id.recycler_activity_merchant_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Leaves 30 pixels of space below every item. Rect values are raw pixels, not dp.
                outRect.set(0, 0, 0, 30);
            }
        });
        initListener();
        recyclerView.setRefreshEnabled(true);
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setLoadingListener(this);
        tvBack.setText("商城");
        tvRight.setText("排序");
        tvRight.setVisibility(View.VISIBLE);
        tvTitle.setText("全部商家");
        ivBack.setOnClickListener(this);
        tvBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        // No status is set before this first request, so currentStatus is still 0. The reply takes
        // the isFirst branch, and neither completeLoadMore nor completeRefresh runs.
        presenter.getMerchantList(startNum + "");
    }

    private void initListener() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = String.valueOf(s);
                // Every change that leaves text in the field sends its own search request; typing
                // three letters sends three. Clearing the field only hides the list and leaves
                // currentStatus at SEARCH_DATA.
                if (!TextUtils.isEmpty(s)) {
                    currentStatus = SEARCH_DATA;
                    searchTitle = "" + str;
                    searchList.setVisibility(View.VISIBLE);
                    presenter.getSearchMerchantList(searchTitle);
                } else {
                    searchList.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onRefresh() {
        currentStatus = REFRESH_DATA;
        // Resets the page count so the next load-more asks for offset 10 again instead of
        // continuing from the old page.
        currentPage = 0;
        presenter.getMerchantList(startNum + "");
    }

    @Override
    public void onLoadMore() {
        // The count goes up before the request is built. After two load-mores currentPage is 2, so
        // (0 + 2 * 10) sends "20".
        currentPage++;
        currentStatus = LOAD_MORE;
        presenter.getMerchantList((startNum + currentPage * 10) + "");
    }

    @Override
    public void setMerchantList(MerchantList merchantList) {
        if (merchantList != null && merchantList.getData().size() > 0) {
            // The first non-empty response fills the main list and completes any pending
            // refresh or load-more.
            if (isFirst) {
                isFirst = false;
                data.addAll(merchantList.getData());
                adapter = new MerchantRecyclerAdapter(this, data);
                recyclerView.setAdapter(adapter);
                if (currentStatus == LOAD_MORE) {
                    recyclerView.completeLoadMore();
                } else if (currentStatus == REFRESH_DATA) {
                    recyclerView.completeRefresh();
                }
            } else {
                switch (currentStatus) {
                    case LOAD_MORE:
                        // Appends to the shared list and then notifies, so every row rebinds
                        // against the grown list.
                        data.addAll(merchantList.getData());
                        adapter.notifyDataSetChanged();
                        recyclerView.completeLoadMore();
                        break;
                    case REFRESH_DATA:
                        // Clearing and refilling keeps the same list instance the adapter holds.
                        // Assigning a new list to data would leave the adapter showing the old
                        // one.
                        data.clear();
                        data.addAll(merchantList.getData());
                        adapter.notifyDataSetChanged();
                        recyclerView.completeRefresh();
                        break;
                    case SEARCH_DATA:
                        // The first non-empty search reply creates and attaches the adapter. Later
                        // replies pass their rows to notifyList on the same adapter.
                        if (merchantsAdapter == null) {
                            merchantsAdapter = new SearchMerchantsAdapter(this, merchantList.getData());
                            searchList.setAdapter(merchantsAdapter);
                        } else {
                            merchantsAdapter.notifyList(merchantList.getData());
                        }
                        break;
                }
            }
        } else {
            // A null or empty response gives a tip only for load-more or refresh. An empty search
            // hides the search list.
            switch (currentStatus) {
                case SEARCH_DATA:
                    searchList.setVisibility(View.GONE);
                    break;
                case LOAD_MORE:
                    Tip.showTip(this, "已无更多数据！");
                    recyclerView.completeLoadMore();
                    break;
                case REFRESH_DATA:
                    Tip.showTip(this, "已是最新数据！");
                    recyclerView.completeRefresh();
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The back text and the back icon share one case, and both close the screen. The
        // right-hand title text asks the presenter to open the sort popup.
        switch (v.getId()) {
            case R.id.tv_message_common_title_back:
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_message_common_title_right:
                presenter.createDialog(R.layout.dialog_merchant_sort);
                break;
        }
    }
}
