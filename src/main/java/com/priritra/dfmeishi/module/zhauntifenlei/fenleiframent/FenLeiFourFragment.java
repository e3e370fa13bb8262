/*
 * Displays one category's list, fetched from a KeChengFenLeiPresenterImpl with the fixed arguments
 * "5" and "1", as a single vertical column. onViewCreated registers the refresh listener first,
 * then builds and attaches the adapter, sends the request and shows ViewFlipper child 0. The
 * presenter reports back through setShujuDate, which ends any refresh and shows child 1 for an
 * empty result or child 2 after filling the adapter. Tapping a row sends that row's id to
 * EasteatRouter.routeZiLiaoListctivity. getInstance supplies instances without arguments.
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

public class FenLeiFourFragment extends FireflyMvpFragment<IFenLeiPresenter> implements IFenLeiView {
    private ViewFlipper kehceng_vp;
    private DefaultLoadingPage default_load;
    private DefaultEmptyPage default_empty;
    private SwipeRefreshLayout kecheng_srl;

    /**
     * Package-private, unlike the other view fields, so classes in this package can reach the list
     * directly.
     */
    RecyclerView kechengList;
    private KeChengListAdapter keChengListAdapter;



    /**
     * Builds the fragment with no arguments Bundle, so the result is the same as calling the
     * constructor directly.
     */
    public static FenLeiFourFragment getInstance() {
        FenLeiFourFragment fragment = new FenLeiFourFragment();

        return fragment;
    }

    @Override
    protected IFenLeiPresenter createPresenter() {
        return new KeChengFenLeiPresenterImpl();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);




      kechengList = view.findViewById(R.id.kecheng_list);
        kehceng_vp= view.findViewById(R.id.kehceng_vp);
        default_load=view.findViewById(R.id.default_load);
        default_empty=view.findViewById(R.id.default_empty);
        kecheng_srl = view.findViewById(R.id.kecheng_srl);

        // Registered before keChengListAdapter is assigned below. The callback only runs on a
        // later swipe, after this method has created the adapter, so setEnableLoadMore finds it
        // set.
        kecheng_srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getSign("5","1");
                keChengListAdapter.setEnableLoadMore(false);
            }

        });

        keChengListAdapter=new KeChengListAdapter();
        // Span count 1 makes the staggered grid a single vertical column.
        final StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1, OrientationHelper.VERTICAL);

        kechengList.setLayoutManager(manager);
        kechengList.setAdapter(keChengListAdapter);


        // Uses the same arguments as onRefresh, so a swipe repeats this request unchanged.
        presenter.getSign("5","1");
        default_empty.setIconResource(R.mipmap.kechengnull_img);
        default_empty.setDescribe("小编正在努力上传中");
        // Child 0 stays showing until setShujuDate switches to child 1 or 2.
        kehceng_vp.setDisplayedChild(0);


        keChengListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
               // position is looked up in the adapter's current data, which setNewData replaces as
               // a whole.
               EasteatRouter.routeZiLiaoListctivity(getActivity(),keChengListAdapter.getData().get(position).getId());
            }
        });
    }


    @Override
    protected int getSelfLayoutViewId() {
        return R.layout.kechengfenlei_layout;
    }

    @Override
    public void setShujuDate(KeChengListBean bean) {

        // Done before the branch so that empty and non-empty replies both stop the spinner.
        kecheng_srl.setEnabled(true);
        kecheng_srl.setRefreshing(false);
        // getData() must be non-null. A null or zero-size list shows child 1 without calling
        // setNewData. For example, after a four-row reply, an empty refresh leaves those four rows
        // in the adapter behind the empty page.
        if (bean.getData().getMagazine_list()==null||bean.getData().getMagazine_list().size()==0){
            kehceng_vp.setDisplayedChild(1);
        }else {
            kehceng_vp.setDisplayedChild(2);
            keChengListAdapter.setNewData(bean.getData().getMagazine_list());
        }

    }

    /**
     * Adds nothing beyond the superclass; the view fields keep their references until the next
     * onViewCreated reassigns them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }


}
