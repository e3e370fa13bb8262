/*
 * Shows VIP courses in a two-column grid and loads either the column list or the VIP list, chosen
 * by the "typeMember" extra. onCreate makes that choice, and pull-to-refresh repeats it. The
 * presenter answers through setListData or setVIPListData; both stop the refresh spinner and
 * replace the adapter's data. Tapping a course routes to it by class id and title. The more icon
 * opens PanelHostActivity and posts event 3040.
 */
package com.priritra.dfmeishi.module.vipzhuanshu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.VIPClassListBean;
import com.priritra.dfmeishi.config.EasteatRouter;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.module.PanelHostActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * VIP课程列表界面
 */
public class VIPClassListActivity extends FireflyMvpActivity<VipClassListPresenter> implements VIPClassListView {

    @BindView(R.id.zhuanti_title)
    TextView zhuantiTitle;
    @BindView(R.id.heard_fl)
    FrameLayout heardFl;
    @BindView(R.id.vip_class_rv)
    RecyclerView vipClassRv;
    @BindView(R.id.vip_class_sl)
    SwipeRefreshLayout vipClassSl;
    @BindView(R.id.heard_finish)
    ImageView heardFinish;
    @BindView(R.id.vip_more_img)
    ImageView vipMoreImg;

    private VIPClassListAdapter vipClassListAdapter;

    @Override
    protected VipClassListPresenter createPresenter() {
        return new VIPCLassListPresenterImpl();
    }

    /**
     * Read once in onCreate and reused by the refresh listener, so a refresh always reloads the
     * same list as the first load.
     */
    private String typeMember; // "1" 加载专栏列表，其他加载VIP列表

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vipclass_list);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            typeMember = intent.getStringExtra("typeMember");
            // "1" requests the column list and shows the more icon. Any other value requests the
            // VIP list and hides the icon.
            if (typeMember.equals("1")) {
                presenter.getList();
                //更多图标显示
                vipMoreImg.setVisibility(View.VISIBLE);
            } else {
                //更多图标隐藏
                vipMoreImg.setVisibility(View.GONE);
                presenter.getVIPDate();
            }

        }
        // The adapter is created after the first request has started. Its data only arrives later
        // through the view callbacks.
        vipClassListAdapter = new VIPClassListAdapter();

        vipClassRv.setLayoutManager(new GridLayoutManager(this, 2));
        vipClassRv.setAdapter(vipClassListAdapter);

        vipClassSl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (typeMember.equals("1")) {
                    presenter.getList();
                } else {
                    presenter.getVIPDate();
                }
                // Turns off the adapter's load-more state while the refreshed list is being
                // fetched.
                vipClassListAdapter.setEnableLoadMore(false);
            }
        });
        vipClassListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Looks the item up by position in the adapter's current data, so it reflects the
                // most recent setNewData.
                EasteatRouter.routeVIPKeCheng(VIPClassListActivity.this,
                        vipClassListAdapter.getData().get(position).getClassid(),
                        vipClassListAdapter.getData().get(position).getTitle());
            }
        });

        // The header is padded by the status bar height because setTranslucentStatus lets content
        // draw under the status bar.
        heardFl.setPadding(0, getStatusBarHeight(), 0, 0);
        setTranslucentStatus(true);

    }

    @Override
    public void setListData(VIPClassListBean vipClassListBean) {
        // Re-enables the swipe layout and stops its spinner before swapping the data, so every
        // finished request ends the refresh state.
        vipClassSl.setEnabled(true);
        vipClassSl.setRefreshing(false);
        vipClassListAdapter.setNewData(vipClassListBean.getData());
    }

    /**
     * Behaves the same as setListData. The separate method exists only so each presenter case has
     * its own callback.
     */
    @Override
    public void setVIPListData(VIPClassListBean vipClassListBean) {
        vipClassSl.setEnabled(true);
        vipClassSl.setRefreshing(false);
        vipClassListAdapter.setNewData(vipClassListBean.getData());
    }

    @OnClick({R.id.heard_finish, R.id.vip_more_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.heard_finish:
                finish();
                break;
            case R.id.vip_more_img:
                // Opens the host panel, then posts a MessageEvent of type 3040 on the default
                // EventBus for any subscriber registered for it.
                startActivity(new Intent(this, PanelHostActivity.class));
                EventBus.getDefault().post(new MessageEvent(3040));
                break;
        }
    }
}
