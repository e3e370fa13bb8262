/*
 * Shows one category's magazine entries as a single-column list inside a SwipeRefreshLayout, with
 * a ViewFlipper switching between states. onViewCreated binds the views, attaches the adapter and
 * requests data through presenter.getSign("10", "1"); a pull to refresh sends the same request.
 * The answer arrives in setShujuDate, which stops the spinner and shows child 1 for a null or
 * empty list, or child 2 after loading the items. A row tap routes using that row's id.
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

public class FenLeiNineFragment extends FireflyMvpFragment<IFenLeiPresenter> implements IFenLeiView {


    private RecyclerView kechengList;
    private ViewFlipper kehceng_vp;
    private DefaultLoadingPage default_load;
    private DefaultEmptyPage default_empty;
    private SwipeRefreshLayout kecheng_srl;
    private KeChengListAdapter keChengListAdapter;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        kechengList = view.findViewById(R.id.kecheng_list);
        kehceng_vp = view.findViewById(R.id.kehceng_vp);
        default_load = view.findViewById(R.id.default_load);
        default_empty = view.findViewById(R.id.default_empty);
        kecheng_srl = view.findViewById(R.id.kecheng_srl);
        // The adapter field used inside onRefresh is set a few lines below; that is fine because
        // the callback can only run after a swipe, once setup is complete.
        kecheng_srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getSign("10", "1");

                keChengListAdapter.setEnableLoadMore(false);
            }
        });
        keChengListAdapter = new KeChengListAdapter();
        // A span count of 1 turns the staggered grid into a single vertical column.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        kechengList.setLayoutManager(layoutManager);
        kechengList.setAdapter(keChengListAdapter);
        presenter.getSign("10", "1");
        default_empty.setIconResource(R.mipmap.kechengnull_img);
        default_empty.setDescribe("小编正在努力上传中");
        kehceng_vp.setDisplayedChild(0);
        keChengListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the id from the adapter's current data at the tapped position.
                EasteatRouter.routeZiLiaoListctivity(getActivity(), keChengListAdapter.getData().get(position).getId());
            }
        });
    }

    @Override
    protected int getSelfLayoutViewId() {
        return R.layout.kechengfenlei_layout;
    }

    @Override
    protected IFenLeiPresenter createPresenter() {
        // presenter is used right after super.onViewCreated, so the instance returned here has to
        // be in place by then.
        return new KeChengFenLeiPresenterImpl();
    }

    @Override
    public void setShujuDate(KeChengListBean keChengListBean) {
        // Runs for every result, so an empty list also clears the refresh indicator.
        kecheng_srl.setEnabled(true);
        kecheng_srl.setRefreshing(false);
        // Example: 0 items or a null list flip to child 1 and keep the old adapter rows; 5 items
        // flip to child 2 and become the adapter's whole data.
        if (keChengListBean.getData().getMagazine_list() == null || keChengListBean.getData().getMagazine_list().size() == 0) {
            kehceng_vp.setDisplayedChild(1);
        } else {
            kehceng_vp.setDisplayedChild(2);
            keChengListAdapter.setNewData(keChengListBean.getData().getMagazine_list());
        }
    }

}
