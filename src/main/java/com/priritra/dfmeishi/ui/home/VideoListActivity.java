/*
 * Shows a vertical list of videos with pull-to-refresh, paged loading of 10 items per step, and a
 * search button. initView makes the search icon visible and sets up the list. getNewsData then
 * requests the current offset and wires the listeners, so it depends on the adapter that initView
 * creates. The presenter reports through showVideos or showError, and both send failures to
 * resetAfterFailedLoad, which restores the refresh control and rolls the offset back. Refresh and
 * load-more disable each other while a request runs, and tapping a video opens the recipe details
 * screen for its id.
 */
package com.priritra.dfmeishi.ui.home;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.module.video.vbean.VideoBean;
import com.priritra.dfmeishi.ui.menu.RecipeDetailsActivity;

import e.d.a.c.a.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.priritra.dfmeishi.adapter.VideoAdapter;
import com.priritra.dfmeishi.base.BaseActivity;
import com.priritra.dfmeishi.mvp.presenter.VideoListPresenter;
import com.priritra.dfmeishi.mvp.view.VideoListView;
import com.priritra.dfmeishi.utils.Navigator;
import com.priritra.dfmeishi.utils.ToastUtils2;

public class VideoListActivity extends BaseActivity<VideoListPresenter> implements VideoListView {

    /**
     * Offset of the first video to request, moved in steps of 10. At 0 the response replaces the
     * list.
     */
    private int page = 0;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private VideoAdapter adapter;

    @Override
    public void showError(String msg) {
        resetAfterFailedLoad();
        ToastUtils2.show(this,msg);
    }

    /**
     * Shared by showError and by showVideos when a response has no data. It re-enables refresh,
     * which load-more disabled. For a later page it steps the offset back before marking the
     * failure, so a retry from the footer asks for the same offset: a failed load at 30 returns
     * page to 20, and the retry requests 30 again.
     */
    private void resetAfterFailedLoad() {
        refreshLayout.setEnabled(true);
        refreshLayout.setRefreshing(false);
        if(page>0){
            page-=10;
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void getNewsData() {
        presenter.getVideos(page);
        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigator.Companion.startActivity(VideoListActivity.this, SearchVideoActivity.class,false,null);
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter< ?, ?> adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("id",VideoListActivity.this.adapter.getData().get(position).getId());
                Navigator.Companion.startActivity(VideoListActivity.this,RecipeDetailsActivity.class,false,bundle);
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more is switched off first so the footer cannot advance the offset while
                // the first page reloads; a successful showVideos turns it back on.
                adapter.getLoadMoreModule().setEnableLoadMore(false);
                page = 0;
                presenter.getVideos(page);
            }
        });
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Refresh is blocked while the next page loads; showVideos or resetAfterFailedLoad
                // re-enables it.
                refreshLayout.setEnabled(false);
                page+=10;
                presenter.getVideos(page);
            }
        });
    }

    @Override
    public void initView() {
        setTranslucentStatus(true);
        searchIcon.setVisibility(View.VISIBLE);
        refreshLayout = findViewById(R.id.sw_video);
        recyclerView = findViewById(R.id.rv_video);
        adapter = new VideoAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
    }

    @Override
    public void showVideos(VideoBean videoBean) {
        // A missing bean or data list is handled as a failed load, not as an empty list.
        if(videoBean!=null && videoBean.getData()!=null){
            refreshLayout.setEnabled(true);
            refreshLayout.setRefreshing(false);
            adapter.getLoadMoreModule().setEnableLoadMore(true);
            if(page==0){
                if(videoBean!=null && videoBean.getData().size()>0){
                    adapter.setNewInstance(videoBean.getData());
                    // Fewer than 10 videos means there is no further page; the true flag is passed
                    // only for the first page.
                    if(videoBean.getData().size()<10){
                        adapter.getLoadMoreModule().loadMoreEnd(true);
                    }else{
                        adapter.getLoadMoreModule().loadMoreComplete();
                    }
                }else{
                    // An empty first page clears the list; this screen shows no separate empty
                    // view.
                    adapter.setNewInstance(null);
                    adapter.getLoadMoreModule().loadMoreEnd(true);
                }
            }else{
                if(videoBean.getData()!=null && videoBean.getData().size()>0){
                    adapter.addData(videoBean.getData());
                    if(videoBean.getData().size()<10){
                        adapter.getLoadMoreModule().loadMoreEnd();
                    }else{
                        adapter.getLoadMoreModule().loadMoreComplete();
                    }
                }else{
                    adapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        }else{
            resetAfterFailedLoad();
        }
    }

    @Override
    public View setContentLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_video_list,null);
    }

    @Override
    public VideoListPresenter createPresenter() {
        return new VideoListPresenter(this);
    }

}
