/*
 * Presents course category "13" as a vertically scrolling, pull-to-refresh list of page "1".
 * onViewCreated passes the view to initView, which binds the views, attaches the refresh and
 * row-click handlers and makes the first request through the presenter. Results arrive in
 * setShujuDate, which drives a ViewFlipper: child 0 at first, child 1 for a null or empty list,
 * and child 2 after the rows are handed to KeChengListAdapter. Clicking a row sends its id to
 * EasteatRouter.routeZiLiaoListctivity.
 */
package com.priritra.dfmeishi.module.zhauntifenlei.fenleiframent;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ViewFlipper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.home.KeChengListBean;
import com.priritra.dfmeishi.config.EasteatRouter;
import com.priritra.dfmeishi.core.FireflyMvpFragment;
import com.priritra.dfmeishi.widiget.DefaultEmptyPage;
import com.priritra.dfmeishi.widiget.DefaultLoadingPage;

/**
 * 课程分类的Fragment页面
 */

public class FenLeiTwelveFragment extends FireflyMvpFragment<IFenLeiPresenter> implements IFenLeiView {


    private DefaultLoadingPage default_load;
    private DefaultEmptyPage default_empty;
    private KeChengListAdapter keChengListAdapter;
    private RecyclerView kechengList;
    private ViewFlipper kehceng_vp;
    private SwipeRefreshLayout kecheng_srl;

    @Override
    protected int getSelfLayoutViewId() {
        return R.layout.kechengfenlei_layout;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    protected IFenLeiPresenter createPresenter() {
        return new KeChengFenLeiPresenterImpl();
    }

    /**
     * Called from onViewCreated after super, so presenter must be in place when getSign runs
     * below.
     */
    private void initView(View view) {
        kechengList = (RecyclerView) view.findViewById(R.id.kecheng_list);
        kehceng_vp = (ViewFlipper) view.findViewById(R.id.kehceng_vp);
        default_load = (DefaultLoadingPage) view.findViewById(R.id.default_load);
        default_empty = (DefaultEmptyPage) view.findViewById(R.id.default_empty);
        kecheng_srl = (SwipeRefreshLayout) view.findViewById(R.id.kecheng_srl);
        kecheng_srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            // Safe to touch keChengListAdapter here even though it is created further down:
            // onRefresh runs only on a user pull, after initView is done.
            @Override
            public void onRefresh() {
                // This is the same request as the first load, category "13" and page "1", so a
                // refresh reloads the first page rather than appending.
                presenter.getSign("13","1");
                // Stops the adapter from offering load-more while the first page is fetched again.
                keChengListAdapter.setEnableLoadMore(false);
            }
        });
        keChengListAdapter = new KeChengListAdapter();
        // With span count 1 and VERTICAL, items stack in one column.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        kechengList.setLayoutManager(layoutManager);
        kechengList.setAdapter(keChengListAdapter);
        presenter.getSign("13","1");
        default_empty.setIconResource(R.mipmap.kechengnull_img);
        default_empty.setDescribe("小编正在努力上传中");
        // Initial state; setShujuDate later replaces it with child 1 or child 2.
        kehceng_vp.setDisplayedChild(0);
        keChengListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The index refers to the adapter's data list, which setNewData last replaced.
                EasteatRouter.routeZiLiaoListctivity(FenLeiTwelveFragment.this.getActivity(), keChengListAdapter.getData().get(position).getId());
            }
        });
    }

    /**
     * The refresh spinner is cleared before the branch, so it stops for both empty and non-empty
     * replies. A null bean or null getData() is not handled; a null or empty magazine list shows
     * child 1 and leaves earlier rows in the adapter unseen.
     */
    @Override
    public void setShujuDate(KeChengListBean bean) {
        kecheng_srl.setEnabled(true);
        kecheng_srl.setRefreshing(false);
        if (bean.getData().getMagazine_list() == null || bean.getData().getMagazine_list().size() == 0) {
            kehceng_vp.setDisplayedChild(1);
        } else {
            kehceng_vp.setDisplayedChild(2);
            keChengListAdapter.setNewData(bean.getData().getMagazine_list());
        }
    }

}
