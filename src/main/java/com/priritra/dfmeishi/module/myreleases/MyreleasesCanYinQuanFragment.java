/*
 * Lists the current user's dining-circle posts for the third tab, using the mine-center presenter
 * and view contract instead of IMyReleasesPresenter. onViewCreated reads user_id through SPUtil,
 * requests the posts with gettiezi, and then attaches a MineCanYinQuanListAdapter put in its "1"
 * type. Of the four callbacks, only setmincenterData shows anything: it takes the post list from
 * the reply. Row taps show a review-state tip.
 */
package com.priritra.dfmeishi.module.myreleases;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.CenterAnLiBean;
import com.priritra.dfmeishi.bean.CenterCaiPuBean;
import com.priritra.dfmeishi.bean.mine.MineCenterBean;
import com.priritra.dfmeishi.bean.mine.MineXInxiBean;
import com.priritra.dfmeishi.core.FireflyMvpFragment;
import com.priritra.dfmeishi.module.mine.minecenter.IMineCenterPresenter;
import com.priritra.dfmeishi.module.mine.minecenter.IMineCenterView;
import com.priritra.dfmeishi.module.mine.minecenter.MineCanYinQuanListAdapter;
import com.priritra.dfmeishi.module.mine.minecenter.MineCenterPresenterImpl;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.Tip;

/**
 * 曾发布餐饮圈
 */
public class MyreleasesCanYinQuanFragment extends FireflyMvpFragment<IMineCenterPresenter> implements IMineCenterView{

    @BindView(R.id.myreleasea_rv)
    RecyclerView myreleaseaRv;
    Unbinder unbinder;
    private MineCanYinQuanListAdapter mineCanYinQuanListAdapter;
    private String user_id;

    @Override
    protected IMineCenterPresenter createPresenter() {
        return new MineCenterPresenterImpl();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        user_id = SPUtil.getString(getActivity(), "user_id", "");
        // The request is sent before mineCanYinQuanListAdapter is created, so setmincenterData
        // relies on the reply arriving after this method returns.
        presenter.gettiezi(user_id);
        mineCanYinQuanListAdapter = new MineCanYinQuanListAdapter();
        // The type is set before the adapter is attached or receives any data.
        mineCanYinQuanListAdapter.setType("1");
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        myreleaseaRv.setLayoutManager(gridLayoutManager);
        myreleaseaRv.setAdapter(mineCanYinQuanListAdapter);
        mineCanYinQuanListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Status "1" or "2" shows the in-review tip and "3" the approved tip; other
                // statuses show no tip, and a null status throws.
                if (mineCanYinQuanListAdapter.getData().get(position).getStatus().equals("1") || mineCanYinQuanListAdapter.getData().get(position).getStatus().equals("2")) {
                    Tip.showTip(getActivity(), "审核中");
                } else if (mineCanYinQuanListAdapter.getData().get(position).getStatus().equals("3")) {
                    Tip.showTip(getActivity(), "审核通过");
                } else if (mineCanYinQuanListAdapter.getData().get(position).getStatus().equals("3")) {
                    Tip.showTip(getActivity(), "审核通过");
                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings so the fragment holds no RecyclerView after its view is gone.
        unbinder.unbind();
    }

    @Override
    public void setmincenterData(MineCenterBean data) {
        // Only the post list from the reply is shown; data and data.getData() must be non-null
        // here.
        mineCanYinQuanListAdapter.setNewData(data.getData().getPost());
    }

    /**
     * Left empty, like the other two callbacks below; this fragment shows only the posts from
     * setmincenterData.
     */
    @Override
    public void setmineanliData(CenterAnLiBean data) {

    }

    @Override
    public void setminecaipuData(CenterCaiPuBean data) {

    }

    @Override
    public void setminexinxiData(MineXInxiBean data) {

    }

    @Override
    protected int getSelfLayoutViewId() {
        // Shares myreleases_layout with the other two release fragments; each binds myreleasea_rv
        // from it.
        return R.layout.myreleases_layout;
    }
}
