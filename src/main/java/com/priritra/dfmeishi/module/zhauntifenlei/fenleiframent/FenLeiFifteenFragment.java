/*
 * Fetches one category's list from a KeChengFenLeiPresenterImpl, passing "16" and "1" in both the
 * first load and each refresh, and displays it as a one-column vertical list. Setup in
 * onViewCreated binds the views, wires the adapter, issues the request and selects ViewFlipper
 * child 0. When the presenter delivers a KeChengListBean to setShujuDate, the refresh ends. The
 * flipper then moves to child 1 for an empty list, or to child 2 once the adapter holds the new
 * rows. Tapping a row sends its id to EasteatRouter.routeZiLiaoListctivity.
 */
package com.priritra.dfmeishi.module.zhauntifenlei.fenleiframent;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.OrientationHelper;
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

public class FenLeiFifteenFragment extends FireflyMvpFragment<IFenLeiPresenter> implements IFenLeiView {
    private ViewFlipper kehceng_vp;
    private DefaultLoadingPage default_load;
    private DefaultEmptyPage default_empty;
    private SwipeRefreshLayout kecheng_srl;
    private RecyclerView kechengList;
    private KeChengListAdapter keChengListAdapter;

    @Override
    protected IFenLeiPresenter createPresenter() {
        return new KeChengFenLeiPresenterImpl();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        kecheng_srl = view.findViewById(R.id.kecheng_srl);
        kechengList = view.findViewById(R.id.kecheng_list);
        kehceng_vp= view.findViewById(R.id.kehceng_vp);
        default_load=view.findViewById(R.id.default_load);
        default_empty=view.findViewById(R.id.default_empty);

        keChengListAdapter=new KeChengListAdapter();
        // A single span turns the staggered grid into an ordinary vertical list.
        final StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1, OrientationHelper.VERTICAL);
        kechengList.setLayoutManager(manager);
        kechengList.setAdapter(keChengListAdapter);
        // Same arguments as the swipe handler, so a refresh asks for exactly this data again.
        presenter.getSign("16","1");
        default_empty.setIconResource(R.mipmap.kechengnull_img);
        default_empty.setDescribe("小编正在努力上传中");
        // Child 0 shows until the first result reaches setShujuDate.
        kehceng_vp.setDisplayedChild(0);

        keChengListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
               // The id is looked up by position in the adapter's current data, which each
               // non-empty result replaces.
               EasteatRouter.routeZiLiaoListctivity(getActivity(),keChengListAdapter.getData().get(position).getId());
            }
        });

        kecheng_srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getSign("16","1");
                keChengListAdapter.setEnableLoadMore(false);
            }

        });
    }

    @Override
    protected int getSelfLayoutViewId() {
        return R.layout.kechengfenlei_layout;
    }

    @Override
    public void setShujuDate(KeChengListBean bean) {
        // Placed before the branch so both outcomes end the refresh gesture.
        kecheng_srl.setEnabled(true);
        kecheng_srl.setRefreshing(false);
        // Throws if getData() is null. An empty or null list flips to child 1 and skips
        // setNewData, so any rows from a previous result stay in the adapter behind the empty
        // page.
        if (bean.getData().getMagazine_list()==null||bean.getData().getMagazine_list().size()==0){
            kehceng_vp.setDisplayedChild(1);
        }else {
            kehceng_vp.setDisplayedChild(2);
            keChengListAdapter.setNewData(bean.getData().getMagazine_list());
        }
    }
}
