/*
 * Shows the red bean transaction history as a paged list under three tabs: all, recharge and
 * spending. The current tab index and list offset live in currentTab and currentPage. Selecting a
 * tab resets the offset to 0 and reloads, while reaching the end of the list adds 10 to the offset
 * and requests the next batch for the same tab. The presenter answers through onBalanceLoaded or
 * onBalanceRefreshed, and both hand the result to showBalance. showBalance replaces the list when
 * the offset is 0 and appends to it otherwise.
 */
package com.priritra.dfmeishi.ui.mine;

import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.android.material.tabs.TabLayout;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.BalanceBean;

import com.priritra.dfmeishi.adapter.RedBeanAdapter;
import com.priritra.dfmeishi.base.BaseActivity;
import com.priritra.dfmeishi.mvp.presenter.RedBeanPresenter;
import com.priritra.dfmeishi.mvp.view.RedBeanView;
import com.priritra.dfmeishi.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

public class RedBeanDetailsActivity extends BaseActivity<RedBeanPresenter> implements RedBeanView {

    /**
     * Offset of the next request, advanced in steps of 10. The value 0 marks a fresh load, which
     * showBalance treats as replacing the list.
     */
    public int currentPage =0;
    /**
     * 0 selects loadAll, while 1 and 2 select loadByType with the type string "1" or "2".
     */
    public int currentTab = 0;
    public TabLayout tabLayout;
    public RecyclerView recyclerView;
    public RedBeanAdapter adapter;
    public List<String> tabTitleList = new ArrayList<>();
    public TextView emptyView;

    @Override
    public RedBeanPresenter createPresenter() {
        return new RedBeanPresenter(this);
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils2.show(this,msg);
    }

    @Override
    public void getNewsData() {


        //获取tab的title个数
        for (int i=0;i<tabTitleList.size();i++){

            TabLayout.Tab tab = tabLayout.newTab();
            View customView = LayoutInflater.from(this).inflate(R.layout.tab_search_text_icon, null);
            TextView textView = (TextView)customView.findViewById(R.id.item_tab_tv);
            View line = customView.findViewById(R.id.item_tab_img);
            line.setVisibility(View.INVISIBLE);
            if (i == 0) {
                textView.setTextColor(getResources().getColor(R.color.color_E60039));//设置选中时的颜色
                line.setVisibility(View.VISIBLE);
            }else {
                textView.setTextColor(getResources().getColor(R.color.color_1B1B1B));// 设置正常时的颜色
                line.setVisibility(View.INVISIBLE);
            }
            textView.setText(tabTitleList.get(i));
            tab.setCustomView(customView);
            tabLayout.addTab(tab);
        }
        // The built-in indicator is hidden, and the custom item_tab_img view marks the selected
        // tab instead.
        tabLayout.setSelectedTabIndicatorColor(Color.TRANSPARENT);//不显示下划线
        tabLayout.setSelectedTabIndicator(null);//不显示下划线
        // The listener is added only after the tabs exist, so selecting the first tab fires no
        // callback. This call loads the first page of the all tab instead.
        presenter.loadAll(currentPage);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                View customView = tab.getCustomView();
                if (customView != null){
                    TextView textView = customView.findViewById(R.id.item_tab_tv);
                    View line = customView.findViewById(R.id.item_tab_img);
                    textView.setTextColor(getResources().getColor(R.color.color_E60039));//设置选中时的颜色
                    line.setVisibility(View.VISIBLE);
                    // Positions 0 to 2 match the three titles added in initView. Each resets the
                    // offset to 0, so showBalance replaces rather than appends.
                    switch (position) {
                        case 0:
                            currentTab = 0;
                            currentPage = 0;
                            presenter.loadAll(currentPage);
                            break;
                        case 1:
                            currentTab = 1;
                            currentPage = 0;
                            presenter.loadByType(currentPage,"1");
                            break;
                        case 2:
                            currentPage = 0;
                            currentTab = 2;
                            presenter.loadByType(currentPage,"2");
                            break;
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null){
                    TextView textView = customView.findViewById(R.id.item_tab_tv);
                    View line = customView.findViewById(R.id.item_tab_img);
                    textView.setTextColor(getResources().getColor(R.color.color_1B1B1B));// 设置正常时的颜色
                    line.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    @Override
    public void initView() {

        setTranslucentStatus(true);
        emptyView = (TextView)findViewById(R.id.tv_hide);
        tabLayout = (TabLayout)findViewById(R.id.tab_case);
        recyclerView = (RecyclerView)findViewById(R.id.ry_date);
        adapter = new RedBeanAdapter();
        tabTitleList.add("全部");
        tabTitleList.add("充值");
        tabTitleList.add("支出");
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        // Fires when the adapter's load-more module reaches the end of the list. showBalance
        // enables it and ends it.
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                /**
                 * 加载更多操作
                 * **/
                currentPage = currentPage +10;
                // currentPage has just advanced by 10, so successive requests use offsets 10, 20,
                // 30 and so on, for whichever tab is current.
                if (currentTab == 0){
                    presenter.loadAll(currentPage);
                }else if (currentTab == 1){
                    presenter.loadByType(currentPage,"1");
                }else if (currentTab == 2){
                    presenter.loadByType(currentPage,"2");
                }
            }
        });
    }

    @Override
    public void onBalanceLoaded(BalanceBean info) {
        showBalance(info);
    }

    @Override
    public void onBalanceRefreshed(BalanceBean info) {
        showBalance(info);
    }

    public final void showBalance(BalanceBean info){
        if (info != null && info.getData() !=null){
            // Load-more is re-enabled on every response that has data, then ended or completed
            // below depending on the batch size.
            adapter.getLoadMoreModule().setEnableLoadMore(true);
            // Offset 0 is a fresh load, so the adapter's data is replaced. Later offsets append.
            if (currentPage == 0) {
                if (info != null &&  info.getData().size() > 0){

                    adapter.setNewData(info.getData());
                    // A batch of fewer than 10 rows is taken as the last one. For example, 7 rows
                    // ends load-more, while exactly 10 rows allows another request.
                    if (info.getData().size() <10){

                        adapter.getLoadMoreModule().loadMoreEnd(true);
                    }else {
                        adapter.getLoadMoreModule().loadMoreComplete();
                    }
                    emptyView.setVisibility(View.GONE);
                }else {
                    // An empty first page shows the empty view, clears the list and stops further
                    // loading.
                    emptyView.setVisibility(View.VISIBLE);
                    adapter.setNewData(null);
                    adapter.getLoadMoreModule().loadMoreEnd(true);
                }
            }else {
                if (info.getData() != null && info.getData().size() > 0){
                    adapter.addData(info.getData());
                    if (info.getData().size() <10){
                        adapter.getLoadMoreModule().loadMoreEnd();
                    }else {
                        adapter.getLoadMoreModule().loadMoreComplete();
                    }
                }else {
                    // An empty later batch simply stops loading and keeps the rows already shown.
                    adapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        }else {
            // A null response or null data only shows the empty view. The list contents and
            // load-more state are left as they were.
            emptyView.setVisibility(View.VISIBLE);
        }
        if (info != null) {
            Log.d("red/code======","" +info.getCode()  );
        }
    }

    @Override
    public View setContentLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_red_bean_details,null);
    }
}
