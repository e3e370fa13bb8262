/*
 * Shows an ebook library screen with a fixed grid of fifteen categories and three server-filled
 * lists (new, quality, free), each of which opens another screen when an item is tapped. initView
 * creates all four adapters and binds the three server-filled lists to their RecyclerViews. The
 * grid is bound later, in initGridData, which is reached through getNewsData; getNewsData also
 * attaches every click and refresh listener. The list is requested on each onResume and on
 * pull-to-refresh, and results arrive through showDataBaseList or showError, both of which end the
 * refresh spinner. Click handlers read item data by position from the same adapters that the
 * callbacks refill.
 */
package com.priritra.dfmeishi.ui.ebook;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.AdministrationGridBean;
import com.priritra.dfmeishi.bean.DataBaseListBean;

import com.priritra.dfmeishi.adapter.FreeSubjectAdapter;
import com.priritra.dfmeishi.adapter.NewSubjectAdapter;
import com.priritra.dfmeishi.adapter.QualityAdapter;
import com.priritra.dfmeishi.adapter.AdministrationGridAdapter;
import com.priritra.dfmeishi.base.BaseActivity;
import com.priritra.dfmeishi.mvp.presenter.DataBasePresenter;
import com.priritra.dfmeishi.mvp.view.DataBaseView;
import com.priritra.dfmeishi.utils.Navigator;
import com.priritra.dfmeishi.utils.ToastUtils;

import e.d.a.c.a.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class DatabaseActivity extends BaseActivity<DataBasePresenter> implements DataBaseView {
    /**
     * All four are looked up in initView, but gridRecyclerView only gets its adapter and layout
     * manager in initGridData.
     */
    public RecyclerView gridRecyclerView, newRecyclerView, boutiqueRecyclerView,freeRecyclerView;


    public FreeSubjectAdapter freeAdapter;
    public QualityAdapter qualityAdapter;
    public NewSubjectAdapter newAdapter;
    public AdministrationGridAdapter gridAdapter;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Filled with the fixed categories by initGridData and handed to gridAdapter; the grid click
     * handler reads each entry's id and title back by position.
     */
    public List<AdministrationGridBean> gridItems = new ArrayList<>();
    /**
     * Tapping it opens TxtListActivity with selectIndex -1 and an empty label_name.
     */
    public TextView moreView;

    @Override
    public View setContentLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_database, null);
    }

    @Override
    public DataBasePresenter createPresenter() {
        return new DataBasePresenter(this);
    }

    @Override
    public void initView() {
        setTranslucentStatus(true);
        freeAdapter = new FreeSubjectAdapter();
        qualityAdapter = new QualityAdapter();
        newAdapter = new NewSubjectAdapter();
        gridAdapter = new AdministrationGridAdapter();


        moreView = (TextView) findViewById(R.id.database_more);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_dataBase);
        gridRecyclerView = (RecyclerView) findViewById(R.id.rv_data_grid);
        newRecyclerView = (RecyclerView) findViewById(R.id.rv_data_new);
        boutiqueRecyclerView = (RecyclerView) findViewById(R.id.rv_data_boutique);
        freeRecyclerView = (RecyclerView) findViewById(R.id.rv_data_free);


        // New subjects and free subjects show three per row, while quality items stack in a single
        // vertical column.
        newRecyclerView.setAdapter(newAdapter);
        newRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        boutiqueRecyclerView.setAdapter(qualityAdapter);
        boutiqueRecyclerView.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        freeRecyclerView.setAdapter(freeAdapter);
        freeRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume, not only on first creation, also refreshes the lists after
        // the user comes back from a detail or catalogue screen.
        presenter.getDataBaseList();
    }

    @Override
    public void showError(String e) {
        // The null guard keeps this callback from failing if it arrives before initView has found
        // the refresh layout; stopping the spinner here keeps it from turning forever after a
        // failed pull.
        if (refreshLayout != null) refreshLayout.setRefreshing(false);
        ToastUtils.show(this, e);
    }

    @Override
    public void showDataBaseList(DataBaseListBean data) {
        if (refreshLayout != null) refreshLayout.setRefreshing(false);
        // A null response or a missing data section only stops the spinner and leaves the previous
        // lists on screen.
        if (data != null && data.getData()!=null) {
            // Each section replaces the whole adapter list instead of appending, so repeated
            // refreshes do not stack duplicate items.
            newAdapter.setNewInstance(data.getData().getNewsubject());
            qualityAdapter.setNewInstance(data.getData().getQuality());
            freeAdapter.setNewInstance(data.getData().getFreesubject());

        }
    }

    @Override
    public void getNewsData() {
        // refreshLayout, moreView and the adapters are used here without null checks, so this must
        // run after initView has created and looked them up.
        initGridData();
        moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("selectIndex", -1);
                bundle.putString("label_name", "");
                Navigator.Companion.startActivity(DatabaseActivity.this, TxtListActivity.class, false, bundle);
            }
        });


        // A pull issues the same request as onResume; showDataBaseList or showError then clears
        // the spinner.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getDataBaseList();
            }
        });


        gridAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The id and title come from the tapped bean, for example position 1 gives the
                // second category, whose id is "3".
                bundle.putString("id", gridAdapter.getData().get(position).getId());
                bundle.putString("title", gridAdapter.getData().get(position).getTitle());
                Navigator.Companion.startActivity(DatabaseActivity.this, BookListActivity.class, false, bundle);
            }
        });
        newAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // An item whose getHurl() is not null opens EbookDetailsActivity with only its id.
                // An item with a null getHurl() opens BookCatalogueActivity with its id, type 4
                // and its name as title, so the same list can lead to two different screens.
                if (newAdapter.getData().get(position).getHurl()!=null){
                    Bundle bundle = new Bundle();
                    bundle.putString("id", newAdapter.getData().get(position).getId());
                    Navigator.Companion.startActivity(DatabaseActivity.this, EbookDetailsActivity.class, false, bundle);
                } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", newAdapter.getData().get(position).getId());
                        bundle.putInt("type", 4);
                        bundle.putString("title",newAdapter.getData().get(position).getName());
                        Navigator.Companion.startActivity(DatabaseActivity.this, BookCatalogueActivity.class, false, bundle);
                }



            }
        });
        qualityAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Same routing rule as the new-subject list, applied to quality items read from
                // qualityAdapter.
                if (qualityAdapter.getData().get(position).getHurl()!=null){
                    Bundle bundle = new Bundle();
                    bundle.putString("id", qualityAdapter.getData().get(position).getId());
                    Navigator.Companion.startActivity(DatabaseActivity.this, EbookDetailsActivity.class, false, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", qualityAdapter.getData().get(position).getId());
                    bundle.putInt("type", 4);
                    bundle.putString("title",qualityAdapter.getData().get(position).getName());
                    Navigator.Companion.startActivity(DatabaseActivity.this, BookCatalogueActivity.class, false, bundle);
                }
            }
        });
        freeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Same routing rule again for free items, read from freeAdapter.
                if (freeAdapter.getData().get(position).getHurl()!=null){
                    Bundle bundle = new Bundle();
                    bundle.putString("id", freeAdapter.getData().get(position).getId());
                    Navigator.Companion.startActivity(DatabaseActivity.this, EbookDetailsActivity.class, false, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", freeAdapter.getData().get(position).getId());
                    bundle.putInt("type", 4);
                    bundle.putString("title",freeAdapter.getData().get(position).getName());
                    Navigator.Companion.startActivity(DatabaseActivity.this, BookCatalogueActivity.class, false, bundle);
                }
            }
        });

    }


    /**
     * Appends fifteen categories to gridItems, with ids "2" through "16" in order, then binds them
     * to the grid with its adapter and layout manager.
     */
    public final void initGridData() {
        gridItems.add(new AdministrationGridBean(R.mipmap.icon_qianting, "前厅管理", "2", 100));
        gridItems.add(new AdministrationGridBean(R.mipmap.icon_chufang, "厨房管理", "3", 100));
        gridItems.add(new AdministrationGridBean(R.mipmap.icon_peixun, "培训管理", "4", 100));
        gridItems.add(new AdministrationGridBean(R.mipmap.icon_yingxiao, "营销策划", "5", 100));
        gridItems.add(new AdministrationGridBean(R.mipmap.icon_caiwu, "餐饮财务", "6", 100));
        gridItems.add(new AdministrationGridBean(R.mipmap.icon_yuangong, "员工管理", "7", 100));
        gridItems.add(new AdministrationGridBean(R.mipmap.icon_qiye, "企业文化", "8", 100));
        gridItems.add(new AdministrationGridBean(R.mipmap.icon_wuliu, "物流配送", "9", 100));
        gridItems.add(new AdministrationGridBean(R.mipmap.icon_kehu, "客户管理", "10", 100));
        gridItems.add(new AdministrationGridBean(R.mipmap.icon_liansuo, "连锁加盟", "11", 100));
        gridItems.add(new AdministrationGridBean(R.mipmap.icon_kaidian, "开店筹备", "12", 100));
        gridItems.add(new AdministrationGridBean(R.mipmap.icon_jixiao, "薪酬绩效", "13", 100));
        gridItems.add(new AdministrationGridBean(R.mipmap.icon_wenshu, "餐饮文书", "14", 100));
        gridItems.add(new AdministrationGridBean(R.mipmap.icon_anquan, "安全管理", "15", 100));
        gridItems.add(new AdministrationGridBean(R.mipmap.icon_qita, "其他资料", "16", 100));

        gridAdapter.setNewInstance(gridItems);
        gridRecyclerView.setAdapter(gridAdapter);
        // The grid sits inside a scrolling page, so it must not scroll on its own
        gridRecyclerView.setLayoutManager(new GridLayoutManager(this, 5) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }


}
