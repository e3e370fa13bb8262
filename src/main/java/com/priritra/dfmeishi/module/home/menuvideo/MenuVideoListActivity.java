/*
 * Shows a one-column list of cookbook videos, ten per page, with pull-to-refresh and load-more.
 * The field start holds the offset of the latest request: a refresh resets it to 0 and a load-more
 * adds 10, and each change is followed by a presenter request. The presenter answers through
 * setVideoData, which uses start to choose between replacing and appending rows and then turns
 * both gestures back on. Tapping a row opens the cookbook detail screen with that item's id.
 */
package com.priritra.dfmeishi.module.home.menuvideo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.extra.CookMenuDetailAcitivity;
import com.priritra.dfmeishi.module.video.vbean.VideoBean;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.dfmeishi.utils.eventbus.Caipueb;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MenuVideoListActivity extends FireflyMvpActivity<MenuVideoListPresenter> implements MuenVideoListView {
    @BindView(R.id.menuvideolist_rv)
    RecyclerView menuvideolistRv;
    private MenuVideoListAdapter menuVideoListAdapter;
    @BindView(R.id.menuvideolist_back)
    ImageView menuvideolistBack;
    @BindView(R.id.menuvideolist_swl)
    SwipeRefreshLayout menuvideolistSwl;
    @BindView(R.id.newpost_fl)
    FrameLayout newpostFl;
    @BindView(R.id.search_img)
    ImageView searchImg;
    /**
     * Offset of the most recent request; setVideoData treats 0 as a fresh first page.
     */
    private int start = 0;

    @Override
    protected MenuVideoListPresenter createPresenter() {
        return new MenuVideoListPresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_video_list);
        ButterKnife.bind(this);
        presenter.getVideoData(start, "");
        menuVideoListAdapter = new MenuVideoListAdapter();
        // A span count of 1 lays the rows out as a single column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,1);
        menuvideolistRv.setLayoutManager(gridLayoutManager);
        menuvideolistRv.setAdapter(menuVideoListAdapter);

        setTranslucentStatus(true);
        // Pads the header down by the status bar height once the status bar is made translucent.
        newpostFl.setPadding(0, getStatusBarHeight(), 0, 0);

        menuVideoListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // For example, start goes 0, then 10, then 20. Refresh is turned off while the
                // page loads, so it cannot reset start partway through a request.
                start += 10;
                menuvideolistSwl.setEnabled(false);
                presenter.getVideoData(start, "");
            }
        });
        menuvideolistSwl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                start = 0;
                // Load-more is likewise turned off during a refresh, so the two requests do not
                // interleave.
                menuVideoListAdapter.setEnableLoadMore(false);
                presenter.getVideoData(start, "");
            }
        });
        menuVideoListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(MenuVideoListActivity.this, CookMenuDetailAcitivity.class);
                // A sticky Caipueb event is posted before the detail screen starts, so a
                // subscriber that registers later still receives it.
                EventBus.getDefault().postSticky(new Caipueb("aaaa"));
                intent.putExtra("id",menuVideoListAdapter.getData().get(position).getId());
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.menuvideolist_back, R.id.search_img})
    public void onViewClicked(View view) {
        // Both bound views share this handler, which tells them apart by view id.
        switch (view.getId()) {
            case R.id.menuvideolist_back:
                finish();
                break;
            case R.id.search_img:
                startActivity(new Intent(this, VideoListSeachActivity.class));
                break;
        }
    }

    @Override
    public void setVideoData(VideoBean videoBeanlist) {
        List<VideoBean.DataBean> videoBeanlista= videoBeanlist.getData();
        menuVideoListAdapter.setEnableLoadMore(true);
        menuvideolistSwl.setEnabled(true);
        menuvideolistSwl.setRefreshing(false);
        // On the first page, an empty result clears the list and ends load-more. Fewer than ten
        // items also ends load-more, because a full page has ten. For example, 7 items shows 7 and
        // stops, while 10 items leaves load-more open for start 10.
        if (start == 0) {
            if(videoBeanlista==null||videoBeanlista.size()<=0){
                menuVideoListAdapter.setNewData(null);
                menuVideoListAdapter.loadMoreEnd(true);
            }else {
                menuVideoListAdapter.setNewData(videoBeanlista);
                if (videoBeanlista.size() < 10) {
                    menuVideoListAdapter.loadMoreEnd(true);
                } else {
                    menuVideoListAdapter.loadMoreComplete();
                }
            }
        } else {
            // Later pages are appended, and a short or empty page ends load-more. loadMoreEnd()
            // without true keeps the end footer visible, unlike the hidden footer on an empty
            // first page.
            if(videoBeanlista!=null&&videoBeanlista.size()>0){
                menuVideoListAdapter.addData(videoBeanlista);
                if (videoBeanlista.size()<10){
                    menuVideoListAdapter.loadMoreEnd();
                }else{
                    menuVideoListAdapter.loadMoreComplete();
                }
            }else{
                menuVideoListAdapter.loadMoreEnd();
                Tip.showTip(this,"暂无数据");
            }
        }
    }
}
