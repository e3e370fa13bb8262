/*
 * Presents one category's list in a single vertical column, fetched from a
 * KeChengFenLeiPresenterImpl with the fixed arguments "6" and "1". onViewCreated binds the views,
 * attaches the adapter, starts the request and shows ViewFlipper child 0. The presenter's reply
 * arrives in setShujuDate, which stops refreshing, then shows child 1 if the list is null or
 * empty, or fills the adapter and shows child 2. Pull-to-refresh resends the same request, and a
 * row tap forwards that row's id to EasteatRouter.routeZiLiaoListctivity.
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

    public class FenLeiFiveFragment extends FireflyMvpFragment<IFenLeiPresenter> implements IFenLeiView {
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
        // With one span and vertical orientation, the staggered layout behaves like a linear list.
        final StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1, OrientationHelper.VERTICAL);
        kechengList.setLayoutManager(manager);
        kechengList.setAdapter(keChengListAdapter);
        // onRefresh repeats these same two arguments, so refreshing reloads identical data.
        presenter.getSign("6","1");
        default_empty.setIconResource(R.mipmap.kechengnull_img);
        default_empty.setDescribe("小编正在努力上传中");
        // Child 0 remains on screen while this first request is pending.
        kehceng_vp.setDisplayedChild(0);

        keChengListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
              // position is resolved against the adapter's data as last set by setNewData.
              EasteatRouter.routeZiLiaoListctivity(getActivity(),keChengListAdapter.getData().get(position).getId());
            }
        });

        kecheng_srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getSign("6","1");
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
        // Both lines run before the emptiness test, so even an empty reply clears the spinner.
        kecheng_srl.setEnabled(true);
        kecheng_srl.setRefreshing(false);
        // getData() must be non-null. For a null or empty list, child 1 is shown and the adapter
        // keeps whatever it held before; for example, rows from an earlier reply stay loaded but
        // hidden.
        if (bean.getData().getMagazine_list()==null||bean.getData().getMagazine_list().size()==0){
            kehceng_vp.setDisplayedChild(1);
        }else {
            kehceng_vp.setDisplayedChild(2);
            keChengListAdapter.setNewData(bean.getData().getMagazine_list());
        }
    }
}
