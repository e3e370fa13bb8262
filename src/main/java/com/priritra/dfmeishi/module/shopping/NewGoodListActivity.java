/*
 * Shows goods in a two-column grid with search by name, swipe-to-refresh, and load-more. Paging
 * uses an offset that moves in steps of 10. Each trigger sets start and name and then calls
 * presenter.getSign. The reply arrives in setShujuDate, which reads the same start field to decide
 * between replacing the grid (start 0) and appending to it. Starting a refresh disables load-more,
 * and starting a load-more disables swipe refresh; every reply turns both back on. Tapping a cell
 * opens the goods detail screen with that item's id.
 */
package com.priritra.dfmeishi.module.shopping;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.shopping.GoodsList;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.module.shopping.gooddetail.GoodsDetailActivity;
import com.priritra.dfmeishi.utils.Tip;

public class NewGoodListActivity extends FireflyMvpActivity<INewGoodsListPresenter> implements INewGoodsListView {

    @BindView(R.id.finish_img)
    ImageView finishImg;
    @BindView(R.id.new_goods_rv)
    RecyclerView newGoodsRv;
    @BindView(R.id.newgoodslist_sl)
    SwipeRefreshLayout newgoodslistSl;
    private NewGoodsListAdapter newGoodsListAdapter;
    /**
     * Offset of the most recent request. It is 0 for the first page, a new search and a refresh,
     * and grows by 10 with each load-more. setShujuDate reads it to choose between replacing and
     * appending.
     */
    private int start = 0;
    /**
     * Search term. It is null until the user submits a search, and refresh and load-more reuse it
     * so they stay inside the current search.
     */
    private String name;
    @BindView(R.id.heard_fl)
    FrameLayout heardFl;
    @BindView(R.id.menuvideolist_et)
    EditText menuvideolistEt;

    @Override
    protected INewGoodsListPresenter createPresenter() {
        return new NewGoodsListPresenterImpl();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_good_list);
        ButterKnife.bind(this);
        setTranslucentStatus(true);
        // Top padding equal to the status bar height keeps the header below the translucent status
        // bar.
        heardFl.setPadding(0, getStatusBarHeight(), 0, 0);

        // The first request goes out with name still null and start 0, before the adapter exists.
        presenter.getSign(name, start);
        newGoodsListAdapter = new NewGoodsListAdapter();
        View noDataView = LayoutInflater.from(this).inflate(R.layout.list_null_page, null);
        // This view shows whenever the adapter has no rows, for example after setNewData(null).
        newGoodsListAdapter.setEmptyView(noDataView);
        newGoodsRv.setLayoutManager(new GridLayoutManager(this, 2));
        newGoodsRv.setAdapter(newGoodsListAdapter);

        menuvideolistEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionid, KeyEvent keyEvent) {
                // Only the search key is handled. Returning false for other actions leaves them to
                // the default handling.
                if (actionid == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) textView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(textView.getWindowToken(), 0);
                    name = menuvideolistEt.getText().toString();
                    // A new search restarts at offset 0, so its reply replaces the grid instead of
                    // being appended.
                    start = 0;
                    presenter.getSign(name, start);
                    return true;
                }
                return false;
            }
        });

        /**
         * 上啦加载刷新
         */
        newGoodsListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Moves the offset before requesting, so the third page asks for 20. Swipe refresh
                // stays disabled until the reply turns it back on.
                start += 10;
                presenter.getSign(name, start);
                newgoodslistSl.setEnabled(false);
            }
        });
        /**
         * 下拉刷新
         */
        newgoodslistSl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                start = 0;
                presenter.getSign(name, start);
                // Load-more is turned off while the refresh is in flight, so it cannot move start
                // before the page-0 reply arrives.
                newGoodsListAdapter.setEnableLoadMore(false);
            }
        });

        newGoodsListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent goodsDetailIntent = new Intent(NewGoodListActivity.this, GoodsDetailActivity.class);
                // position is used directly as an index into the adapter's data list.
                GoodsList.DataBean bean = newGoodsListAdapter.getData().get(position);
                goodsDetailIntent.putExtra("goodsId", bean.getGoods_id());
                startActivity(goodsDetailIntent);
            }
        });

    }

    @Override
    public void setShujuDate(GoodsList shujuBean) {
        /**
         * 每次接口返回以后打开
         */
        newGoodsListAdapter.setEnableLoadMore(true);
        newgoodslistSl.setEnabled(true);
        newgoodslistSl.setRefreshing(false);

        // start is 0 for the first page, a search or a refresh, so this branch replaces the rows;
        // any other value appends.
        if (start == 0) {
            if (shujuBean.getData() != null && shujuBean.getData().size() > 0) {
                newGoodsListAdapter.setNewData(shujuBean.getData());
                // Fewer than 10 rows means this is the last page. For example, 7 rows ends paging,
                // and loadMoreEnd(true) hides the end-of-list footer.
                if (shujuBean.getData().size() < 10) {
                    newGoodsListAdapter.loadMoreEnd(true);
                } else {
                    newGoodsListAdapter.loadMoreComplete();
                }
            } else {
                // An empty first page clears the grid so the empty view shows, and it stops
                // further load-more.
                newGoodsListAdapter.setNewData(null);
                newGoodsListAdapter.loadMoreEnd(true);
            }
        } else {
            if (shujuBean.getData() != null && shujuBean.getData().size() > 0) {
                newGoodsListAdapter.addData(shujuBean.getData());
                if (shujuBean.getData().size() < 10) {
                    // On later pages, loadMoreEnd() without an argument keeps the end-of-list
                    // footer visible.
                    newGoodsListAdapter.loadMoreEnd();
                } else {
                    newGoodsListAdapter.loadMoreComplete();
                }
            } else {
                // An empty later page ends paging and shows a tip. start keeps its advanced value
                // until the next refresh or search resets it.
                newGoodsListAdapter.loadMoreEnd();
                Tip.showTip(NewGoodListActivity.this, "暂无更多");
            }
        }

    }

    @OnClick(R.id.finish_img)
    public void onViewClicked() {
        finish();
    }
}
