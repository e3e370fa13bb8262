/*
 * Shows the list for one category in a single vertical column, requesting it from a
 * KeChengFenLeiPresenterImpl with the constant arguments "12" and "1". onViewCreated binds the
 * views and the adapter, fires the first request and leaves ViewFlipper child 0 showing.
 * setShujuDate, called with the presenter's result, stops the refresh indicator. It then switches
 * to child 1 when no rows came back, or loads the rows and switches to child 2. A swipe reloads
 * with the same arguments, and a row tap routes by that row's id through
 * EasteatRouter.routeZiLiaoListctivity.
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

public class FenLeiElevenFragment extends FireflyMvpFragment<IFenLeiPresenter> implements IFenLeiView {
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
        // Span count 1 with vertical orientation yields a one-column list.
        final StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1, OrientationHelper.VERTICAL);
        kechengList.setLayoutManager(manager);
        kechengList.setAdapter(keChengListAdapter);
        // Identical to the call in onRefresh, so a swipe re-fetches the same data rather than
        // different data.
        presenter.getSign("12","1");
        default_empty.setIconResource(R.mipmap.kechengnull_img);
        default_empty.setDescribe("小编正在努力上传中");
        // Child 0 is the state shown while the first request is outstanding.
        kehceng_vp.setDisplayedChild(0);

        keChengListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
               // Reads the id from the adapter's live data, so a tap always maps to the rows last
               // passed to setNewData.
               EasteatRouter.routeZiLiaoListctivity(getActivity(),keChengListAdapter.getData().get(position).getId());
            }
        });

        kecheng_srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getSign("12","1");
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
        // Runs ahead of the emptiness check, so the spinner stops whichever branch follows.
        kecheng_srl.setEnabled(true);
        kecheng_srl.setRefreshing(false);
        // getData() is dereferenced without a check, so it must be non-null. Null and zero size
        // are treated alike and show child 1, but the adapter is not cleared. Rows from an earlier
        // non-empty result remain in it, unseen.
        if (bean.getData().getMagazine_list()==null||bean.getData().getMagazine_list().size()==0){
            kehceng_vp.setDisplayedChild(1);
        }else {
            kehceng_vp.setDisplayedChild(2);
            keChengListAdapter.setNewData(bean.getData().getMagazine_list());
        }
    }
}
