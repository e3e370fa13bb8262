/*
 * Lists issued coupons, split into a "today" group and a "history" group, under a stats line.
 * requestData shows the spinner and asks CouponListPresenter for data, which answers through
 * showCouponList or showError. A successful response is copied into coupons. Coupons claimed today
 * are counted by the prefix of claimed_at. buildGroupedList then turns coupons into the adapter's
 * list with header rows. updateEmptyState finishes every path by switching between the empty text
 * and the footer.
 */
package com.priritra.dfmeishi.ui.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.CouponListBean;

import com.priritra.dfmeishi.adapter.CouponListAdapter;
import com.priritra.dfmeishi.base.BaseActivity;
import com.priritra.dfmeishi.mvp.presenter.CouponListPresenter;
import com.priritra.dfmeishi.mvp.view.CouponListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CouponListActivity extends BaseActivity<CouponListPresenter> implements CouponListView {

    public TextView statsView;
    public TextView emptyView;
    public View noMoreView;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public CouponListAdapter adapter;
    /**
     * Raw rows of the latest response, without headers. The adapter holds a separate grouped list
     * built from these rows.
     */
    public List<CouponListBean.DataBean.ListBean> coupons = new ArrayList<>();

    public static void start(Context context) {
        Intent intent = new Intent(context, CouponListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public View setContentLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_coupon_list, null);
    }

    @Override
    public void initView() {
        setTranslucentStatus(true);
        statsView = (TextView) findViewById(R.id.tv_stats);
        emptyView = (TextView) findViewById(R.id.tv_empty);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        emptyView.setTextColor(getResources().getColor(R.color.accent_purple));
        refreshLayout.setColorSchemeResources(R.color.accent_purple);
        // A pull and the first load both go through requestData.
        refreshLayout.setOnRefreshListener(this::requestData);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CouponListAdapter();
        recyclerView.setAdapter(adapter);

        // The "没有更多了" footer is built in code and attached to the adapter. It stays hidden until
        // updateEmptyState finds items.
        TextView noMore = new TextView(this);
        noMore.setText("没有更多了");
        noMore.setTextColor(0xFFCCCCCC);
        noMore.setTextSize(13);
        noMore.setGravity(android.view.Gravity.CENTER);
        noMore.setPadding(0, 32, 0, 32);
        adapter.addFooterView(noMore);
        noMoreView = noMore;
        noMoreView.setVisibility(View.GONE);
    }

    @Override
    public void getNewsData() {
        requestData();
    }

    @Override
    public void showCouponList(CouponListBean couponListBean) {
        refreshLayout.setRefreshing(false);
        if (couponListBean != null && couponListBean.getData() != null) {
            CouponListBean.DataBean data = couponListBean.getData();
            // The server's record count, which need not match the rows returned. It is shown as
            // the second number in the stats line.
            int total = data.getTotal();    // 总记录数
            coupons.clear();
            if (data.getList() != null) {
                coupons.addAll(data.getList());
            }
            // 统计今日数（claimed_at 以今日日期开头）
            String todayDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
            // SimpleDateFormat uses the device's default time zone, so "today" follows the device
            // clock. A coupon with a null claimed_at never counts as today's.
            int todayCount = 0;
            for (CouponListBean.DataBean.ListBean coupon : coupons) {
                if (coupon.getClaimed_at() != null && coupon.getClaimed_at().startsWith(todayDate)) {
                    todayCount++;
                }
            }
            statsView.setText(String.format(Locale.getDefault(),
                    "今日共发放 %d 张优惠券（共 %d 张记录）", todayCount, total));
            // buildGroupedList splits by the same prefix rule, so the "today" group normally holds
            // exactly todayCount coupons.
            buildGroupedList();
        } else {
            // A null bean or null data resets the screen to empty, with both numbers shown as 0.
            coupons.clear();
            adapter.setNewData(null);
            statsView.setText("今日共发放 0 张优惠券（共 0 张记录）");
            updateEmptyState();
        }
    }

    @Override
    public void showError(String msg) {
        // An error resets the screen to the same empty state as a null response.
        refreshLayout.setRefreshing(false);
        coupons.clear();
        adapter.setNewData(null);
        statsView.setText("今日共发放 0 张优惠券（共 0 张记录）");
        updateEmptyState();
    }

    @Override
    public CouponListPresenter createPresenter() {
        return new CouponListPresenter(this);
    }

    public final void requestData() {
        // The spinner is switched on here because the first load starts without any pull gesture.
        refreshLayout.setRefreshing(true);
        presenter.getCouponList();
    }

    /**
     * 按“今日发放”与“历史记录”分组
     */
    public final void buildGroupedList() {
        // Built fresh on each call, so headers never pile up across responses.
        List<CouponListBean.DataBean.ListBean> groupedList = new ArrayList<>();
        String todayDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        List<CouponListBean.DataBean.ListBean> todayList = new ArrayList<>();
        List<CouponListBean.DataBean.ListBean> historyList = new ArrayList<>();
        for (CouponListBean.DataBean.ListBean coupon : coupons) {
            if (coupon.getClaimed_at() != null && coupon.getClaimed_at().startsWith(todayDate)) {
                todayList.add(coupon);
            } else {
                historyList.add(coupon);
            }
        }
        // 今日发放（phone 为 "__header__" 的项作为分组标题）
        if (!todayList.isEmpty()) {
            // A header is a plain ListBean marked only by the phone value "__header__", with its
            // title in member_name. Each section, with its header, is added only when it has
            // coupons. For example, 3 today and 0 history gives 4 rows: one header plus three
            // coupons, and no history header.
            CouponListBean.DataBean.ListBean header = new CouponListBean.DataBean.ListBean();
            header.setMember_name("今日发放");
            header.setPhone("__header__");
            groupedList.add(header);
            groupedList.addAll(todayList);
        }
        // 历史记录
        if (!historyList.isEmpty()) {
            CouponListBean.DataBean.ListBean header = new CouponListBean.DataBean.ListBean();
            header.setMember_name("历史记录");
            header.setPhone("__header__");
            groupedList.add(header);
            groupedList.addAll(historyList);
        }
        // The grouped list, headers included, replaces the adapter's data.
        adapter.setNewInstance(groupedList);
        updateEmptyState();
    }

    public final void updateEmptyState() {
        // Checks the adapter rather than coupons, so the result reflects whatever was last handed
        // to the adapter.
        boolean isEmpty = adapter.getItemCount() == 0;
        emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        noMoreView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }
}
