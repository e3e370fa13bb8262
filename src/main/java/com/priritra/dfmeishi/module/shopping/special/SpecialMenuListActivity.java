/*
 * Shows a two-column paged grid holding either the special list or the ZhiBo list, chosen once
 * from the intent's "type" extra, where "1" selects the special list. The presenter is asked for a
 * page at offset start, and its answer comes back through setListData. setListData replaces the
 * adapter data when start is 0 and appends it otherwise. Swipe-to-refresh resets start, load-more
 * advances it by 10, and each one disables the other until setListData re-enables both.
 */
package com.priritra.dfmeishi.module.shopping.special;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.priritra.dfmeishi.utils.Tip;

public class SpecialMenuListActivity extends FireflyMvpActivity<SpeciallistPresenter> implements SpecialListView {

    @BindView(R.id.finish)
    RelativeLayout finish;
    @BindView(R.id.zhuanti_title)
    TextView zhuantiTitle;
    @BindView(R.id.speciallist_rv)
    RecyclerView speciallistRv;
    @BindView(R.id.special_srl)
    SwipeRefreshLayout specialSrl;
    /**
     * Offset of the page last requested; it steps by 10 to match the presenter's page size.
     */
    private int start = 0;
    SpecialListAdapter specialListAdapter;
    @Override
    protected SpeciallistPresenter createPresenter() {
        return new SpecialListPresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_menu_list);
        ButterKnife.bind(this);
        // Read once and captured by every listener below, so all of them follow the same list
        // type.
        final String type = getIntent().getStringExtra("type");
        specialListAdapter = new SpecialListAdapter(this);
        GridLayoutManager layoutManager = new GridLayoutManager(this,2);
        speciallistRv.setLayoutManager(layoutManager);
        speciallistRv.setAdapter(specialListAdapter);
        specialListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advances before requesting, so after the first page start goes from 0 to 10,
                // then to 20.
                start = start + 10;
                if(type.equals("1")){
                    presenter.getSpecialListData(start);
                }else {
                    presenter.getZhiBoListData(start);
                }
                // Keeps a pull-to-refresh from resetting start while this page is in flight.
                specialSrl.setEnabled(false);
            }
        });

        specialSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting start to 0 makes setListData replace the data instead of appending it.
                start = 0;
                if(type.equals("1")){
                    presenter.getSpecialListData(start);
                }else {
                    presenter.getZhiBoListData(start);
                }
                specialListAdapter.setEnableLoadMore(false);//下拉刷新时禁止加载更多
            }
        });
        // Sets the title and requests the first page at offset 0.
        if(type.equals("1")){
            //专题菜谱
            zhuantiTitle.setText("专题菜谱");
            presenter.getSpecialListData(start);
        }else {
            //直播预告
            zhuantiTitle.setText("直播预告");
            presenter.getZhiBoListData(start);
        }
        // For type "1", opens the tapped item's recipe by id; otherwise opens its subject_url in
        // the web screen.
        specialListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(type.equals("1")){
                    //跳转专题
                    EasteatRouter.TiaoZhuanCaiPu(SpecialMenuListActivity.this, specialListAdapter.getData().get(position).getId());
                }else {
                    //跳转网页
                    EasteatRouter.routeToWebActivity(SpecialMenuListActivity.this, specialListAdapter.getData().get(position).getSubject_url(), "2", "", "","");
                }
            }
        });
        setTranslucentStatus(true);
    }

    @OnClick(R.id.finish)
    public void onViewClicked() {
        finish();
    }

    /**
     * On Lollipop and later, lays content out behind a transparent status bar and adds
     * SYSTEM_UI_FLAG_LIGHT_STATUS_BAR when on is true. On KitKat it falls back to the translucent
     * status flag.
     */
    @Override
    protected void setTranslucentStatus(boolean on) {
        // 5.0以上系统状态栏透明
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (on){
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

            }else {
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);

        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

    }

    @Override
    public void setListData(SpecialBean specialBean) {
        // Re-enables whichever of load-more or refresh was turned off when this request started.
        specialListAdapter.setEnableLoadMore(true);
        specialSrl.setEnabled(true);
        specialSrl.setRefreshing(false);//下拉刷新完成
        // A page shorter than 10 items counts as the last one. For example, start 0 with 10 items
        // calls loadMoreComplete so paging continues. Then start 10 with 4 items appends them and
        // calls loadMoreEnd.
        if (start == 0){
            if(specialBean == null || specialBean.getData() == null || specialBean.getData().size() <= 0){
                // An empty first page clears the list and ends paging with the end footer hidden
                // (true).
                specialListAdapter.setNewData(null);
                specialListAdapter.loadMoreEnd(true);
            }else{
                specialListAdapter.setNewData(specialBean.getData());
                if(specialBean.getData().size() < 10){
                    specialListAdapter.loadMoreEnd(true);
                }else{
                    specialListAdapter.loadMoreComplete();
                }
            }
        }else{
            // An empty later page keeps the existing items, ends paging with the footer shown, and
            // shows a no-more tip.
            if(specialBean == null || specialBean.getData() == null || specialBean.getData().size() <= 0){
                specialListAdapter.loadMoreEnd();
                Tip.showTip(this,"暂无更多");
            }else{
                specialListAdapter.addData(specialBean.getData());
                if(specialBean.getData().size() < 10){
                    specialListAdapter.loadMoreEnd();
                }else{
                    specialListAdapter.loadMoreComplete();
                }
            }
        }
    }
}
