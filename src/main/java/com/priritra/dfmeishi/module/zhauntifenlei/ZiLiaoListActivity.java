/*
 * Lists the materials under one category id taken from the "id" extra, fetched through the
 * category presenter and shown in a single-column list. A view flipper shows its first child while
 * waiting, its second when the result is empty and its third when there are items. Pull to refresh
 * requests the same id again, and tapping an item routes to a screen for that item's id.
 */
package com.priritra.dfmeishi.module.zhauntifenlei;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.home.KeChengListBean;
import com.priritra.dfmeishi.config.EasteatRouter;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.module.zhauntifenlei.fenleiframent.IFenLeiPresenter;
import com.priritra.dfmeishi.module.zhauntifenlei.fenleiframent.IFenLeiView;
import com.priritra.dfmeishi.module.zhauntifenlei.fenleiframent.KeChengFenLeiPresenterImpl;
import com.priritra.dfmeishi.module.zhauntifenlei.fenleiframent.KeChengListAdapter;
import com.priritra.dfmeishi.widiget.DefaultEmptyPage;
import com.priritra.dfmeishi.widiget.DefaultLoadingPage;

public class ZiLiaoListActivity extends FireflyMvpActivity<IFenLeiPresenter> implements IFenLeiView {

    @BindView(R.id.ziliaolist_rv)
    RecyclerView ziliaolistRv;
    @BindView(R.id.default_empty)
    DefaultEmptyPage defaultEmpty;
    @BindView(R.id.default_load)
    DefaultLoadingPage defaultLoad;
    @BindView(R.id.kehceng_vp)
    ViewFlipper kehcengVp;
    @BindView(R.id.head_fl)
    FrameLayout headFl;
    @BindView(R.id.curriculum_finish)
    ImageView curriculumFinish;
    @BindView(R.id.kecheng_srl)
    SwipeRefreshLayout kechengSrl;

    private KeChengListAdapter keChengListAdapter;

    @Override
    protected IFenLeiPresenter createPresenter() {
        // Requests made through presenter go to this instance; setShujuDate is the IFenLeiView
        // callback that receives the list.
        return new KeChengFenLeiPresenterImpl();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zi_liao_list);
        ButterKnife.bind(this);
        keChengListAdapter = new KeChengListAdapter();

        // May be null if the extra is absent; it is sent as is with every request.
        final String id = getIntent().getStringExtra("id");

        // One vertical span, so items stack as a plain list.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        ziliaolistRv.setLayoutManager(staggeredGridLayoutManager);
        ziliaolistRv.setAdapter(keChengListAdapter);
        // The second argument is an empty string on this screen, both here and on refresh.
        presenter.getSign(id, "");
        defaultEmpty.setIconResource(R.mipmap.kechengnull_img);
        defaultEmpty.setDescribe("小编正在努力上传中");

        setTranslucentStatus(true);
        headFl.setPadding(0, getStatusBarHeight(), 0, 0);


        // Starts on the first child until a result arrives.
        kehcengVp.setDisplayedChild(0);

        keChengListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The id comes from the adapter's current data at the tapped position.
                EasteatRouter.routeZiLiaoListctivity(ZiLiaoListActivity.this, keChengListAdapter.getData().get(position).getId());

            }
        });

        kechengSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getSign(id,"");
                // Load more stays off while the list reloads.
                keChengListAdapter.setEnableLoadMore(false);
            }
        });


    }



    @OnClick(R.id.curriculum_finish)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void setShujuDate(KeChengListBean keChengListBean) {
        //关闭刷新
        kechengSrl.setEnabled(true);
        // The spinner stops whether or not items came back.
        kechengSrl.setRefreshing(false);
        // A null or empty magazine list shows the second child, and the adapter keeps its old
        // rows.
        if (keChengListBean.getData().getMagazine_list() == null || keChengListBean.getData().getMagazine_list().size() == 0) {

            kehcengVp.setDisplayedChild(1);
        } else {
            kehcengVp.setDisplayedChild(2);
            // setNewData replaces the whole list, so a refresh does not stack new rows on the old
            // ones.
            keChengListAdapter.setNewData(keChengListBean.getData().getMagazine_list());
        }
    }
}
