/*
 * Shows the user's orders in four tabs (all, awaiting payment, awaiting shipment, awaiting
 * receipt), each backed by its own fragment inside a ViewPager linked to a TabLayout. onCreate
 * must call initViews before initData, because initData uses the vp and tab fields that initViews
 * assigns. The "page" extra picks the opening tab; for example, DanPay_Activity sends 2 after a
 * successful payment. Both back views close the screen.
 */
package com.priritra.dfmeishi.module.mine.order;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.module.adapter.MyOrderActivityAdapter;
import com.priritra.dfmeishi.mvp.mine.order.IMyOrderPresenter;
import com.priritra.dfmeishi.mvp.mine.order.IMyOrderView;
import com.priritra.dfmeishi.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends FireflyMvpActivity<IMyOrderPresenter> implements IMyOrderView, View.OnClickListener {
    private ViewPager vp;
    private TabLayout tab;

    private List<Fragment> fragments;
    private List<String> titles;

    @Override
    protected IMyOrderPresenter createPresenter() {
        return new MyOrderPresenterImpl();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);

        initViews();
        initData();
    }

    private void initData() {

        // Defaults to 0, the "all" tab, when the extra is absent.
        int page = getIntent().getIntExtra("page", 0);

        fragments = new ArrayList<>();
        titles = new ArrayList<>();

        AllOrderFragment aFrag = new AllOrderFragment();
        WaitPayOrderFragment bFrag = new WaitPayOrderFragment();
        WaitDeliverOrderFragment cFrag = new WaitDeliverOrderFragment();
        WaitReceiveOrderFragment dFrag = new WaitReceiveOrderFragment();

        fragments.add(aFrag);
        fragments.add(bFrag);
        fragments.add(cFrag);
        fragments.add(dFrag);

        // Titles are added in the same order as the fragments above, so index 2 is the
        // awaiting-shipment tab in both lists.
        titles.add("全部");
        titles.add("待支付");
        titles.add("待发货");
        titles.add("待收货");

        vp.setAdapter(new MyOrderActivityAdapter(getSelfFragmentManager(), fragments, titles));

        //做viewpager 和 Tab的关联
        //前提必须是PageTitle必须有值
        tab.setupWithViewPager(vp);
        // Set after setupWithViewPager, so the linked tab shows the same page as selected.
        vp.setCurrentItem(page);

    }

    private FrameLayout fl_activity_order;
    private void initViews() {
        fl_activity_order=ViewUtil.findById(this, R.id.fl_activity_order);
        //修改状态栏
        setTranslucentStatus(true);
        //修改padding
        fl_activity_order.setPadding(0, getStatusBarHeight(), 0, 0);
        vp = ViewUtil.findById(this, R.id.vp_activity_order);
        tab = ViewUtil.findById(this, R.id.tab_activity_order_title);
        TextView back=(TextView)ViewUtil.findById(this,R.id.tv_message_common_title_back);
        ImageView iback=(ImageView)ViewUtil.findById(this,R.id.iv_back);
        TextView title=(TextView)ViewUtil.findById(this,R.id.tv_message_common_title_content);
        title.setText("我的订单");
        back.setOnClickListener(this);
        iback.setOnClickListener(this);
        //tabMode的设置
        tab.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    public void onClick(View view) {
        // The text and icon back views share one branch, and both close the screen.
        switch (view.getId()){
            case R.id.iv_back:
            case R.id.tv_message_common_title_back:
                finish();
                break;
        }
    }
}
