/*
 * Shows a paged vertical list of VIP recipes for the id passed in the intent, with pull-to-refresh
 * and load-more. The offset field start drives paging: refresh sets it to 0 and load-more adds 10,
 * then the presenter's getVIPListData is called with it. setListData replaces the data when start
 * is 0 and appends otherwise. It ends load-more once a page has fewer than 10 items. Leaving
 * through the back key or the finish view returns to PanelHostActivity, which is started first
 * when it is not the base of a running task.
 */
package com.priritra.dfmeishi.module.vipzhuanshu;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.shopping.SpecialBean;
import com.priritra.dfmeishi.config.EasteatRouter;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.module.PanelHostActivity;
import com.priritra.dfmeishi.module.shopping.special.SpecialListPresenterImpl;
import com.priritra.dfmeishi.module.shopping.special.SpecialListView;
import com.priritra.dfmeishi.module.shopping.special.SpeciallistPresenter;
import com.priritra.dfmeishi.utils.Tip;

import java.util.List;

/**
 * VIP数据页
 */
public class VIPMenuListActivity extends FireflyMvpActivity<SpeciallistPresenter> implements SpecialListView {

    @BindView(R.id.speciallist_rv)
    RecyclerView speciallistRv;
    @BindView(R.id.special_srl)
    SwipeRefreshLayout specialSrl;
    @BindView(R.id.finish)
    RelativeLayout finish;
    @BindView(R.id.zhuanti_title)
    TextView zhuantiTitle;

    /**
     * The id is passed to every getVIPListData call. The title only sets the header text.
     */
    private String id;
    String title;
    /**
     * Offset into the result list, moved in steps of 10. setListData reads it to tell a first page
     * from a later one.
     */
    private int start = 0;
    private VIPMenuListAdapter vipMenuListAdapter;

    @Override
    protected SpeciallistPresenter createPresenter() {
        return new SpecialListPresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_menu_list);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        title = intent.getStringExtra("title");

        if (title == null) {
            zhuantiTitle.setText("VIP菜谱专栏");
        } else {
            zhuantiTitle.setText(title);
        }

        vipMenuListAdapter = new VIPMenuListAdapter();
        // The adapter shows this empty view whenever its data is empty, for example after
        // setNewData(null).
        View view = LayoutInflater.from(VIPMenuListActivity.this).inflate(R.layout.list_null_page, null);
        vipMenuListAdapter.setEmptyView(view);

        speciallistRv.setLayoutManager(new LinearLayoutManager(this));
        speciallistRv.setAdapter(vipMenuListAdapter);

        vipMenuListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Successive requests use start 0, then 10, then 20. Refresh is disabled so a pull
                // cannot reset start while a later page is loading.
                start += 10;
                presenter.getVIPListData(start, id);
                specialSrl.setEnabled(false);
            }
        });

        specialSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With start back at 0, setListData replaces the list. Load-more stays off until
                // that response turns it back on.
                start = 0;
                presenter.getVIPListData(start, id);
                vipMenuListAdapter.setEnableLoadMore(false);
            }
        });

        // The first load runs with start at 0, so its result replaces the empty list.
        presenter.getVIPListData(start, id);

        vipMenuListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the recipe detail for the id of the tapped row.
                EasteatRouter.TiaoZhuanCaiPu(VIPMenuListActivity.this,vipMenuListAdapter.getData().get(position).getId());
            }
        });

        setTranslucentStatus(true);
    }

    /**
     * On Lollipop and later, this clears the translucent flag, lays content out under the status
     * bar and makes the bar transparent. With on set to true it also requests the light-status-bar
     * style. On KitKat it only sets the translucent status flag.
     */
    @Override
    protected void setTranslucentStatus(boolean on) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (on) {
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                View decorView = window.getDecorView();
                int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                decorView.setSystemUiVisibility(option);
            }
            // The window must have FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS for setStatusBarColor to take
            // effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    public void setListData(SpecialBean specialBean) {
        // Every response turns load-more, swipe and the spinner back to idle, undoing whatever
        // refresh or load-more switched off.
        vipMenuListAdapter.setEnableLoadMore(true);
        specialSrl.setEnabled(true);
        specialSrl.setRefreshing(false);

        // start 0 means the response is a first page, from the initial load or a refresh, so it
        // replaces the list. Any other value means the response is appended.
        if (start == 0) {
            if (specialBean != null && specialBean.getData() != null && specialBean.getData().size() > 0) {
                vipMenuListAdapter.setNewData(specialBean.getData());

                // A full page is 10 items. For example, 7 items on the first page means no more
                // exist, so load-more ends with its footer hidden.
                if (specialBean.getData().size()<10){
                    vipMenuListAdapter.loadMoreEnd(true);
                }else {
                    vipMenuListAdapter.loadMoreComplete();
                }

            } else {
                // A null or empty first page clears the list, which makes the empty view appear.
                vipMenuListAdapter.setNewData(null);
                vipMenuListAdapter.loadMoreEnd(true);
            }

        } else {
            if (specialBean != null && specialBean.getData() != null && specialBean.getData().size() > 0) {
                vipMenuListAdapter.addData(specialBean.getData());
                if (specialBean.getData().size()<10){
                    // A short later page ends load-more. Without the argument, the adapter's
                    // end-of-list footer stays visible.
                    vipMenuListAdapter.loadMoreEnd();
                }else {
                    vipMenuListAdapter.loadMoreComplete();
                }

            } else {
                // For example, with exactly 20 items the pages at 0 and 10 are full, so the
                // request at 20 comes back empty. Load-more ends and a tip is shown.
                vipMenuListAdapter.loadMoreEnd();
                Tip.showTip(this, "暂无更多");
            }
        }

    }

    @OnClick(R.id.finish)
    public void onViewClicked() {
        dealWithIntent();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key takes the same return path as the finish view.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dealWithIntent();
        }
        return false;
    }

    /**
     * Returns true only if cls resolves to an activity and that activity is the base of one of the
     * first 10 tasks returned. Only base activities are compared, so an instance of cls higher in
     * a task's stack is not counted.
     */
    private boolean isExsitMianActivity(Class<?> cls) {
        boolean isExsit = false;
        Intent intent = new Intent(this, cls);
        ComponentName cmpName = intent.resolveActivity(getPackageManager());
        if (cmpName != null) { // 说明系统中存在这个activity
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskInfoList = am
                    .getRunningTasks(10); // 获取从栈顶开始往下查找的10个任务
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                if (taskInfo.baseActivity.equals(cmpName)) { // 说明它已经启动了
                    isExsit = true;
                    break;
                }
            }
        }
        return isExsit;
    }

    /**
     * 实现返回跳转方法
     */
    public void dealWithIntent() {
        // If the host is already a task's base, finishing is enough to return to it. Otherwise it
        // is started first so there is a screen to come back to.
        if (isExsitMianActivity(PanelHostActivity.class)) {
            finish();
        } else {
            startActivity(new Intent(VIPMenuListActivity.this, PanelHostActivity.class));
            finish();
        }
    }
}
