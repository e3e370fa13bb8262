/*
 * Shows a paged list of topics for one category. The category id and an optional title come from
 * Intent extras. initView picks the title and sets up the list. getNewsData loads the first page
 * at offset 0 and registers the refresh, load-more and item-click listeners. Pages are 10 items,
 * stepped by offset. showCurriculum replaces the data when offset is 0 and appends otherwise,
 * while showError rolls a failed page's offset back. Tapping an item opens RecipeDetailsActivity
 * with the item's id.
 */
package com.priritra.dfmeishi.ui.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.activity.MainActivity;
import com.priritra.dfmeishi.bean.shopping.SpecialBean;
import com.priritra.dfmeishi.ui.menu.RecipeDetailsActivity;

import com.priritra.dfmeishi.adapter.CurriculumAdapter;
import com.priritra.dfmeishi.base.BaseActivity;
import com.priritra.dfmeishi.mvp.presenter.CurriculumListPresenter;
import com.priritra.dfmeishi.mvp.view.CurriculumListView;
import com.priritra.dfmeishi.utils.ActivityStack;
import com.priritra.dfmeishi.utils.Navigator;
import com.priritra.dfmeishi.utils.ToastUtils2;

import e.d.a.c.a.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

public class CurriculumListActivity extends BaseActivity<CurriculumListPresenter> implements CurriculumListView{
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    /**
     * Goes up by 10 on each load-more and back to 0 on refresh. showCurriculum reads it to choose
     * between replacing and appending.
     */
    public int offset=0;//列表请求偏移个数
    public CurriculumAdapter adapter;
    /**
     * Taken from the "id" extra and sent with every page request.
     */
    public String categoryId = "";
    /**
     * Maps ids 1 to 9 onto indexes 0 to 8. Used only when no "title" extra is given.
     */
    public String[] categoryNames = {"小龙虾专题", "粤腊粤卤专题", "捞汁小海鲜专题", "烧烤专题",
            "爆款菜专题", "面食专题", "旺店考察", "更多专题录制中", "会员专区"};

    @Override
    public View setContentLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_curriculum_list, null);
    }

    @Override
    public void initView() {
        setTranslucentStatus(true);

        categoryId = getIntent().getStringExtra("id");
        String title = getIntent().getStringExtra("title");
        adapter = new CurriculumAdapter();
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.sw_curriculum);
        recyclerView = (RecyclerView) findViewById(R.id.rv_curriculum);

        // 标题取规则：优先用 Intent 标题，否则按 id 映射，id 大于 8 时用最后一项
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        } else if (Integer.valueOf(categoryId) > 8) {
            titleText.setText(categoryNames[8]);
        } else {
            titleText.setText(categoryNames[Integer.valueOf(categoryId) - 1]);
        }
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
    }

    @Override
    public void getNewsData() {
        presenter.getCurriculumList(offset,categoryId);
        //设置下拉刷新监听器
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from the first page. Load-more is switched off so that a scroll
                // to the end cannot request a later page while the first page is pending.
                // showCurriculum switches it back on.
                offset = 0;
                adapter.getLoadMoreModule().setEnableLoadMore(false);
                presenter.getCurriculumList(offset,categoryId);
            }
        });
        // 加载更多[上拉]
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // After the first page, offsets go 10, 20 and so on.
                offset = offset + 10;
                // Refresh is disabled while a page loads, so a pull cannot reset offset
                // mid-request. showCurriculum and showError re-enable it.
                refreshLayout.setEnabled(false);
                presenter.getCurriculumList(offset, categoryId);
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The listener's own parameter is also named adapter, so the field is reached
                // through the outer-class qualifier. position indexes that adapter's data.
                bundle.putString("id", CurriculumListActivity.this.adapter.getData().get(position).getId());
                Navigator.Companion.startActivity(CurriculumListActivity.this, RecipeDetailsActivity.class, false, bundle);
            }
        });
    }

    @Override
    public CurriculumListPresenter createPresenter() {
        return new CurriculumListPresenter(this);
    }

    @Override
    public void showError(String msg) {
        if (null != refreshLayout) {
            refreshLayout.setEnabled(true);
            refreshLayout.setRefreshing(false);
        }
        // Only a load-more failure rolls back. For example, failing at offset 20 returns it to 10,
        // so the next load-more asks for 20 again. At offset 0 nothing changes except the message.
        if (offset > 0) {
            offset = offset - 10;
            adapter.getLoadMoreModule().loadMoreFail();
        }
        ToastUtils2.show(this, msg);
    }

    @Override
    public void showCurriculum(SpecialBean specialBean) {
        // Restores the pull that onLoadMore disabled, whether or not the response holds data.
        refreshLayout.setEnabled(true);
        refreshLayout.setRefreshing(false);
        if (specialBean != null && specialBean.getData() != null) {
            // Re-enables the load-more that onRefresh switched off. A null bean or null data
            // leaves the list untouched.
            adapter.getLoadMoreModule().setEnableLoadMore(true);
            if (offset == 0) {
                if (specialBean != null && specialBean.getData().size() > 0) {
                    //刷新获取数据
                    adapter.setNewInstance(specialBean.getData());
                    // 不足 10 条时视为没有更多数据
                    if (specialBean.getData().size() < 10) {
                        // Fewer than 10 items on the first page ends paging. For example, 7 items
                        // replaces the list and ends, while 10 items completes and the next scroll
                        // asks for offset 10. The first page passes true to loadMoreEnd; appended
                        // pages call it with no argument.
                        adapter.getLoadMoreModule().loadMoreEnd(true);
                    } else {
                        adapter.getLoadMoreModule().loadMoreComplete();
                    }
                } else {
                    adapter.setList(null);
                    adapter.getLoadMoreModule().loadMoreEnd(true);
                }
            } else {
                if (specialBean.getData() != null && specialBean.getData().size() > 0) {
                    adapter.addData(specialBean.getData());
                    // 不足 10 条时视为没有更多数据
                    if (specialBean.getData().size() < 10) {
                        // A short later page ends paging. For example, offset 20 returning 4 items
                        // leaves 24 rows and no further requests.
                        adapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        adapter.getLoadMoreModule().loadMoreComplete();
                    }
                } else {
                    // An empty later page also ends paging, and offset keeps its advanced value.
                    adapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // When ActivityStack reports no MainActivity, leaving this screen starts MainActivity, so
        // back never ends in an empty task.
        if (!ActivityStack.getInstance().contains(MainActivity.class)) {
            Navigator.Companion.startActivity(this, MainActivity.class, false, null);
        }
    }
}
