/*
 * Lists the current user's released items for the second tab in a one-column RecyclerView.
 * onViewCreated binds the views, reads user_id through SPUtil (empty string if absent), asks the
 * presenter for the list, and then builds the adapter. Results come back through setShujuDate,
 * which replaces the adapter's data. Tapping a row shows a tip for in-review or approved items.
 */
package com.priritra.dfmeishi.module.myreleases;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.mine.MyFaBuBean;
import com.priritra.dfmeishi.bean.mine.MyFaBuMenuBean;
import com.priritra.dfmeishi.core.FireflyMvpFragment;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.Tip;

public class MyreleasesAnLiFragment extends FireflyMvpFragment<IMyReleasesPresenter> implements IMyReleasesView {

    @BindView(R.id.myreleasea_rv)
    RecyclerView myreleaseaRv;
    Unbinder unbinder;
    private MyReleasesAdapter myReleasesAdapter;
    private String user_id;

    @Override
    protected IMyReleasesPresenter createPresenter() {
        return new MyReleasesFramentPresenterImpl();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        user_id = SPUtil.getString(getActivity(), "user_id", "");
        // The request goes out before myReleasesAdapter is assigned, so setShujuDate depends on
        // the reply arriving after onViewCreated returns.
        presenter.getanlishuju(user_id);
        myReleasesAdapter = new MyReleasesAdapter();
        // A span count of 1 lays the rows out as a single vertical column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        myreleaseaRv.setLayoutManager(gridLayoutManager);
        myreleaseaRv.setAdapter(myReleasesAdapter);
        myReleasesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Status "1" or "2" shows the in-review tip and "3" the approved tip; other
                // statuses show no tip. A null status throws here.
                if (myReleasesAdapter.getData().get(position).getStatus().equals("1")||myReleasesAdapter.getData().get(position).getStatus().equals("2")){
                    Tip.showTip(getActivity(),"审核中");
                }else if (myReleasesAdapter.getData().get(position).getStatus().equals("3")){
                    Tip.showTip(getActivity(),"审核通过");
                 }else if (myReleasesAdapter.getData().get(position).getStatus().equals("3")){
                    Tip.showTip(getActivity(),"审核通过");
                    }

            }
        });

    }

    @Override
    public void setShujuDate(MyFaBuBean shujuDate) {

        // The check guards only the log of the first title; setNewData runs even when the list is
        // empty or null.
        if (shujuDate.getData() != null && !shujuDate.getData().isEmpty()) {
            Log.d("FFF",shujuDate.getData().get(0).getTitle());
        }
        myReleasesAdapter.setNewData(shujuDate.getData());
    }

    @Override
    public void sercaipuDate(MyFaBuMenuBean tuijianBeanDate) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onViewCreated, which leaves myreleaseaRv null.
        unbinder.unbind();
    }

    @Override
    protected int getSelfLayoutViewId() {
        // Same layout as the other two release fragments; each binds myreleasea_rv from it.
        return R.layout.myreleases_layout;
    }
}
