/*
 * Shows the user's purchased recipes as a paged list that loads more on scroll, with an empty page
 * and a no-network page. initViews wires the views and, if the network is up, asks
 * BuyedCookbookPresenterImpl for the page at start 0. The presenter replies through
 * setBuyedCookbookList, passing null when the reply lacks "success". Scrolling to the end while
 * the footer shows detaches the scroll listener and calls fresh, which advances start by 10.
 * setBuyedCookbookList puts the listener back after a full page or after a failed later page, and
 * the ViewFlipper shows child 0 at launch, 1 when empty or offline and 2 for the list.
 */
package com.priritra.dfmeishi.module.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.home.CaipuBean;
import com.priritra.dfmeishi.bean.mine.collection.CollectionCaipuBean;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.config.EasteatRouter;
import com.priritra.dfmeishi.utils.EastEatApplication;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.extra.CookMenuDetailAcitivity;
import com.priritra.dfmeishi.module.adapter.CollectionCaipuFragmentAdapter;
import com.priritra.dfmeishi.mvp.mine.IBuyedCookbookPresenter;
import com.priritra.dfmeishi.mvp.mine.IBuyedCookbookView;
import com.priritra.dfmeishi.utils.NetworkUtil;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.dfmeishi.utils.ViewUtil;
import com.priritra.dfmeishi.widiget.DefaultAnLiPage;

import java.util.ArrayList;
import java.util.List;

public class BuyedCookbookActivity extends FireflyMvpActivity<IBuyedCookbookPresenter> implements IBuyedCookbookView, View.OnClickListener {
    private FrameLayout list_activity_buyed_fl;
    private ViewFlipper wendaPage;
    private ListView listView;
    private View viewFooter;
    private CollectionCaipuFragmentAdapter adapter;
    private List<CollectionCaipuBean.DataBean> data;
    private int start = 0;// 开始序列号
    /**
     * fresh clears this and nothing sets it true again, so it marks the first load. That reply
     * replaces data and later ones are appended. A null or empty reply leads to the empty page
     * only while it is still true.
     */
    private boolean isRefresh = true;
    private CollectionCaipuBean caipuBean;
    @Override
    protected IBuyedCookbookPresenter createPresenter() {
        return new BuyedCookbookPresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the purchased-case layout, so the view ids below are the same as in
        // BuyedCaseActivity.
        setContentView(R.layout.activity_buyed_case);
        initViews();
    }

    private int scrollCurrent = 0;

    private int scrollTotal = 0;

    /**
     * onScroll keeps the last visible position and the item count, which includes the footer. With
     * 10 recipes plus the footer, firstVisibleItem 4 and 7 visible rows give 11 against 11, so the
     * next scroll state change loads more.
     */
    private AbsListView.OnScrollListener getEventsOnScroll = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            boolean isLoad = scrollCurrent == scrollTotal;
            boolean isFooterShown = View.VISIBLE == viewFooter.getVisibility();
            if (isLoad && isFooterShown) {
                // Removing the listener first stops repeat requests for the same page while one is
                // in flight; setBuyedCookbookList re-attaches it.
                listView.setOnScrollListener(null);
                fresh();
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                             int totalItemCount) {
            scrollCurrent = firstVisibleItem + visibleItemCount;
            scrollTotal = totalItemCount;
        }
    };
    private void fresh() {
        isRefresh = false;
        // Page size is 10, so start goes 0, 10, 20. A failed later page in setBuyedCookbookList
        // steps it back by 10.
        start += 10;
        presenter.getBuyedCookbook(start);
    }
    private void initViews() {

        data = new ArrayList<>();
        // 设置footer
        viewFooter = View.inflate(this, R.layout.footer_loading, null);
        //初始化无内容
        DefaultAnLiPage defaultView = (DefaultAnLiPage) ViewUtil.findById(this,R.id.default_empty);
        defaultView.setDescribe("您还没有购买的菜谱");
        defaultView.setActionVisibility(View.VISIBLE);
        // Opens a recipe list screen from the empty page and closes this one so Back skips the
        // empty list.
        defaultView.setOnEmptyListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EasteatRouter.CaiPuMoreCookbookListActivity(BuyedCookbookActivity.this);
                finish();
                }
        });
        //为整个页面填充状态栏
        list_activity_buyed_fl = (FrameLayout) ViewUtil.findById(this, R.id.list_activity_buyed_fl);
        setTranslucentStatus(true);
        // Padding by the status bar height keeps the title and list below the translucent status
        // bar.
        list_activity_buyed_fl.setPadding(0, getStatusBarHeight(), 0, 0);

        wendaPage = (ViewFlipper) ViewUtil.findById(this, R.id.wenda_page);
        listView = (ListView) ViewUtil.findById(this, R.id.list_activity_buyed_case);
        // The footer ends up at position data.size(), which the item click handler skips.
        listView.addFooterView(viewFooter);
        TextView tv_message_common_title_back = (TextView) ViewUtil.findById(this, R.id.tv_message_common_title_back);
        ImageView iv_back = (ImageView) ViewUtil.findById(this, R.id.iv_back);
        TextView tv_message_common_title_content = (TextView) ViewUtil.findById(this, R.id.tv_message_common_title_content);
        listView.setVerticalScrollBarEnabled(false);
        tv_message_common_title_content.setText("已购菜谱");
        tv_message_common_title_back.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        wendaPage.setDisplayedChild(0);
        if (!NetworkUtil.isConnected(EastEatApplication.getInstance())) {
            Tip.showTip(EastEatApplication.getInstance(), "网络不可用！请检查您的网络连接！");
            wendaPage.setDisplayedChild(1);
        } else {
            presenter.getBuyedCookbook(start);
        }


        adapter = new CollectionCaipuFragmentAdapter(this, data);
        listView.setAdapter(adapter);


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Skips taps on the loading footer, whose position is data.size().
                if (i >= data.size()) {
                    return;
                }
                // Only the id is copied into a CaipuBean and read back as the Intent extra "id".
                CaipuBean caipuBean = new CaipuBean();
                caipuBean.setId(data.get(i).getId());
                Intent intent = new Intent(BuyedCookbookActivity.this, CookMenuDetailAcitivity.class);
                intent.putExtra("id", caipuBean.getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void setBuyedCookbookList(CollectionCaipuBean bean) {
        if(bean!=null){
            // Zero items shows the empty page only on the first page.
            if (bean.getData().size()==0 && isRefresh){
                wendaPage.setDisplayedChild(1);
            }else {
                // An empty later page falls through to here, adds nothing and, being short, ends
                // paging below.
                if (isRefresh) {
                    data.clear();
                }
                data.addAll(bean.getData());
                adapter.notifyDataSetChanged();
                wendaPage.setDisplayedChild(2);
                caipuBean = bean;
                // A page shorter than EasteatConfig.PAGE_NUM_10 ends paging: the footer is hidden
                // and the listener left off. Since onScrollStateChanged also needs a visible
                // footer, paging stays off.
                if (caipuBean.getData().size() < EasteatConfig.PAGE_NUM_10) {
                    viewFooter.setVisibility(View.GONE);
                    listView.setOnScrollListener(null);
                } else {
                    listView.setOnScrollListener(getEventsOnScroll);
                }
            }
        }else if (isRefresh) {
            // A null bean (a failed reply) on the first page is shown as the empty page.
            wendaPage.setDisplayedChild(1);
        }else {
            // A failed later page keeps the loaded list: start steps back and the scroll listener is
            // re-attached, so the next scroll asks for that page again.
            start -= 10;
            listView.setOnScrollListener(getEventsOnScroll);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
            case R.id.tv_message_common_title_back:
            finish();
            break;
        }
    }
}
