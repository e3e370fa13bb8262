/*
 * Loads one category's list through a KeChengFenLeiPresenterImpl, with the fixed arguments "9" and
 * "1" on every call, and shows it as a single vertical column. onViewCreated finds the views,
 * attaches the adapter, sends the request and shows ViewFlipper child 0. The presenter answers
 * through setShujuDate, which ends any refresh and flips to child 1 for an empty result, or to
 * child 2 after handing the rows to the adapter. Pull-to-refresh repeats the same request, and
 * tapping a row passes that row's id to EasteatRouter.routeZiLiaoListctivity.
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

public class FenLeiEightFragment extends FireflyMvpFragment<IFenLeiPresenter> implements IFenLeiView {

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
        // A staggered grid with span count 1 puts every row in a single vertical column, like a
        // plain list.
        final StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1, OrientationHelper.VERTICAL);
        kechengList.setLayoutManager(manager);
        kechengList.setAdapter(keChengListAdapter);
        // The refresh handler below sends these exact arguments, so a refresh repeats this request
        // unchanged.
        presenter.getSign("9","1");
        default_empty.setIconResource(R.mipmap.kechengnull_img);
        default_empty.setDescribe("小编正在努力上传中");
        // Child 0 stays visible until setShujuDate picks child 1 or 2.
        kehceng_vp.setDisplayedChild(0);

        keChengListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
               // position indexes the adapter's current data, which setNewData replaces wholesale
               // on each non-empty result.
               EasteatRouter.routeZiLiaoListctivity(getActivity(),keChengListAdapter.getData().get(position).getId());
            }
        });

        kecheng_srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getSign("9","1");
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
        // Done before the branch so that empty and non-empty results both stop the refresh
        // spinner.
        kecheng_srl.setEnabled(true);
        kecheng_srl.setRefreshing(false);
        // bean.getData() must be non-null. A null or zero-size list shows child 1 and leaves the
        // adapter as it was. For example, a refresh that returns no rows after an earlier
        // three-row result keeps those three rows hidden behind the empty page.
        if (bean.getData().getMagazine_list()==null||bean.getData().getMagazine_list().size()==0){
            kehceng_vp.setDisplayedChild(1);
        }else {
            kehceng_vp.setDisplayedChild(2);
            keChengListAdapter.setNewData(bean.getData().getMagazine_list());
        }
    }
}
