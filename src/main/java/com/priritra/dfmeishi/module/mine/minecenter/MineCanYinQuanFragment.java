/*
 * Shows one user's posts in a list inside the user centre. onViewCreated binds the views, reads
 * user_id and self from the arguments, calls presenter.gettiezi, and sets up the list adapter and
 * the empty page. The presenter later answers through setmincenterData, which switches the
 * ViewFlipper to either the empty page or the filled list. The other three view callbacks do
 * nothing here, and onDestroyView releases the bindings.
 */
package com.priritra.dfmeishi.module.mine.minecenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ViewFlipper;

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
import com.priritra.dfmeishi.extra.CardDetailActivity;
import com.priritra.dfmeishi.module.home.magazinepage.MagazinepageActivity;
import com.priritra.dfmeishi.widiget.DefaultEmptyPage;
import com.priritra.dfmeishi.widiget.DefaultLoadingPage;

public class MineCanYinQuanFragment extends FireflyMvpFragment<IMineCenterPresenter> implements IMineCenterView {


    /**
     * Returned by ButterKnife.bind in onViewCreated and used to clear the view fields in
     * onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.mine_case_rv)
    RecyclerView mineCaseRv;
    @BindView(R.id.default_load)
    DefaultLoadingPage defaultLoad;
    @BindView(R.id.default_empty)
    DefaultEmptyPage defaultEmpty;
    private MineCanYinQuanListAdapter mineCanYinQuanListAdapter;
    @BindView(R.id.kehceng_vp)
    ViewFlipper kehcengVp;


    @Override
    protected int getSelfLayoutViewId() {
        return R.layout.mine_case_layout;
    }

    @Override
    public void setmincenterData(MineCenterBean mineCenterBean) {
        // A null or empty post list shows flipper child 1. Otherwise the list is loaded into the
        // adapter and child 2 is shown.
        if (mineCenterBean.getData().getPost() == null || mineCenterBean.getData().getPost().size() == 0) {
            kehcengVp.setDisplayedChild(1);
        } else {
            mineCanYinQuanListAdapter.setNewData(mineCenterBean.getData().getPost());
            kehcengVp.setDisplayedChild(2);
        }
    }

    @Override
    public void setminexinxiData(MineXInxiBean mineXInxiBean) {

    }

    @Override
    public void setminecaipuData(CenterCaiPuBean centerCaiPuBean) {

    }

    @Override
    public void setmineanliData(CenterAnLiBean centerAnLiBean) {

    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Both values come from the fragment's arguments bundle. The value of self decides whether
        // the empty page offers a publish action.
        String userid = getArguments().getString("user_id");
        String self = getArguments().getString("self");
        Log.d("XXX","ssss"+self);
        presenter.gettiezi(userid);
        mineCanYinQuanListAdapter = new MineCanYinQuanListAdapter();
        // Type "0" makes the adapter hide the review-status label on every item.
        mineCanYinQuanListAdapter.setType("0");
        // A one-column grid lays the posts out as a single vertical list.
        mineCaseRv.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        mineCaseRv.setAdapter(mineCanYinQuanListAdapter);


        // The empty page shows an icon with "nothing published yet". When self is "1", it also
        // shows a "go publish" action that opens MagazinepageActivity; any other value hides the
        // action.
        defaultEmpty.setIconResource(R.mipmap.img_gerenzhognxin_null);
        defaultEmpty.setDescribe("暂未发布");
        if (self.equals("1")) {
            defaultEmpty.setActionVisibility(View.VISIBLE);
            defaultEmpty.setActionDescribe("去发布");
            defaultEmpty.setActionClick(getActivity(), MagazinepageActivity.class);
        } else {
            defaultEmpty.setActionVisibility(View.GONE);
        }

        mineCanYinQuanListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail page with the id and label of the tapped post, read by position
                // from the adapter's current data.
                CardDetailActivity.launch(getActivity(), mineCanYinQuanListAdapter.getData().get(position).getId(), mineCanYinQuanListAdapter.getData().get(position).getLabel());
            }
        });

    }

    @Override
    protected IMineCenterPresenter createPresenter() {
        return new MineCenterPresenterImpl();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super and nulls the bound view fields, so the fragment does not keep
        // references to a destroyed view tree.
        unbinder.unbind();
    }
}
