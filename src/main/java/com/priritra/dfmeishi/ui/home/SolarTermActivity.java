/*
 * Shows a two-column grid of solar-term entries under a banner header, with pull-to-refresh and
 * paged loading. initView builds the adapter, header and listeners. getNewsData then asks the
 * presenter for the list at the current offset and for the banner, and the presenter answers
 * through showSolarTerms and showBanner. The page field is the shared offset: refresh resets it to
 * 0, load-more adds 10, and a failed later page subtracts 10 again. A page of fewer than 10 items
 * ends paging, an empty first page swaps the grid for an empty view, and tapping an item opens its
 * detail screen by id.
 */
package com.priritra.dfmeishi.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.CaseBannerBean;
import com.priritra.dfmeishi.bean.SolarTermsBean;
import com.priritra.dfmeishi.ui.ebook.DatabaseActivity;
import com.priritra.dfmeishi.ui.ebook.EbookDetailsActivity;
import com.priritra.dfmeishi.utils.EastEatApplication;

import e.d.a.c.a.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.priritra.dfmeishi.adapter.SolarTermAdapter;
import com.priritra.dfmeishi.base.BaseActivity;
import com.priritra.dfmeishi.mvp.presenter.SolarTermPresenter;
import com.priritra.dfmeishi.mvp.view.SolarTermView;
import com.priritra.dfmeishi.utils.ImageLoader;
import com.priritra.dfmeishi.utils.Navigator;
import com.priritra.dfmeishi.utils.ToastUtils2;

/**
 * 节气列表页
 */
public class SolarTermActivity extends BaseActivity<SolarTermPresenter> implements SolarTermView, View.OnClickListener {

    // offset of the first item to request, advanced by 10 per page
    private int page = 0;
    /**
     * Grid adapter whose load-more module drives paging; it is created in initView, so the list
     * callbacks assume initView has already run.
     */
    private SolarTermAdapter adapter;
    private View headerView;
    private RecyclerView recyclerView;
    private ImageView headImage;
    /**
     * Empty-state layout shown in place of the refresh layout when the first page has no items.
     */
    private RelativeLayout emptyView;
    private SwipeRefreshLayout refreshLayout;
    private TextView lookButton;

    @Override
    public void showSolarTerms(SolarTermsBean bean) {
        // Responses with no bean or no data only stop the refresh and load-more indicators.
        refreshLayout.setRefreshing(false);
        if(bean !=null && bean.getData()!=null) {
            // Load-more is re-enabled for every usable response so the footer can request the next
            // offset.
            adapter.getLoadMoreModule().setEnableLoadMore(true);
            if (page == 0) {
                if (bean != null && bean.getData().getMagazine_list().size() > 0) {
                    adapter.setNewInstance(bean.getData().getMagazine_list());
                    // Fewer than 10 items means nothing lies beyond this page. For example, 7
                    // items end paging at once, while exactly 10 leave the footer ready to fetch
                    // offset 10. The true flag is passed only here on the first page.
                    if (bean.getData().getMagazine_list().size() < 10) {
                        adapter.getLoadMoreModule().loadMoreEnd(true);
                    } else {
                        adapter.getLoadMoreModule().loadMoreComplete();
                    }
                    emptyView.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                } else {
                    // An empty first page hides the grid and its header behind the empty view, and
                    // clears the adapter so no stale items remain.
                    emptyView.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                    adapter.setNewInstance(null);
                    adapter.getLoadMoreModule().loadMoreEnd(true);
                }
            } else {
                // Later pages append; an empty later page just ends paging and leaves the items
                // already shown.
                if (bean.getData() != null && bean.getData().getMagazine_list().size() > 0) {
                    adapter.addData(bean.getData().getMagazine_list());
                    if (bean.getData().getMagazine_list().size() < 10) {
                        adapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        adapter.getLoadMoreModule().loadMoreComplete();
                    }
                } else {
                    adapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        } else if (page != 0) {
            // Steps the offset back before marking the failure, so a retry from the footer adds 10
            // again and requests the same page. A failed fetch at 20 drops page to 10, and the
            // retry asks for 20.
            page -= 10;
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void showToast(String string) {
        ToastUtils2.show(this,string);
    }

    @Override
    public SolarTermPresenter createPresenter() {
        return new SolarTermPresenter(this);
    }

    @Override
    public void getNewsData() {
        presenter.getSolarTerms(page);
        // The banner is requested only here, so pull-to-refresh and load-more reload the list but
        // never the header image.
        presenter.getBanner("300");
    }

    @Override
    public void showBanner(CaseBannerBean bean) {
        // Only the first banner entry's image is used; a missing, empty or imageless response
        // leaves the header unchanged.
        if(bean!=null && bean.getData()!=null&& bean.getData().size()>0){
            if(bean.getData().get(0).getImage()!=null){
                ImageLoader.Companion.loadRoundImage(EastEatApplication.getAppContext(),bean.getData().get(0).getImage(),headImage,5);
            }
        }
    }

    @Override
    public View setContentLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_solar_term,null);
    }

    @Override
    public void initView() {
        setTranslucentStatus(true);
        adapter = new SolarTermAdapter();
        emptyView = findViewById(R.id.rl_hide);
        lookButton = findViewById(R.id.tv_look);
        refreshLayout = findViewById(R.id.sw_solar_term);
        recyclerView = findViewById(R.id.rv_solar_term);
        recyclerView.setLayoutManager(new GridLayoutManager(this,2));
        recyclerView.setAdapter(adapter);
        // The header is inflated without a parent and handed to the adapter, so it scrolls with
        // the grid above the items.
        headerView = LayoutInflater.from(this).inflate(R.layout.adapter_ebook_head_img,null,false);
        headImage = headerView.findViewById(R.id.ebook_head_img);
        adapter.addHeaderView(headerView);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter< ?, ?> adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The id is read from the adapter's current data at the clicked position and
                // passed to the details screen under the key "id".
                bundle.putString("id",SolarTermActivity.this.adapter.getData().get(position).getId());
                Navigator.Companion.startActivity(SolarTermActivity.this, EbookDetailsActivity.class,false,bundle);
            }
        });
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advances the offset before requesting; showSolarTerms undoes this step if the
                // response comes back missing.
                page+=10;
                presenter.getSolarTerms(page);
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from offset 0, which makes the next response replace the list
                // instead of appending to it.
                page = 0;
                presenter.getSolarTerms(page);
            }
        });
        lookButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_look:
                Navigator.Companion.startActivity(this,DatabaseActivity.class,false,null);
                break;
        }
    }

}
