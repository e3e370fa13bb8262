/*
 * Shows the user's purchased cases as a paged list that loads more on scroll, with an empty page
 * and a no-network page. initViews wires the views and, if the network is up, asks
 * BuyedCasePresenterImpl for the page at start 0; the presenter answers through setBuyedCaseList.
 * Reaching the end of the list while the footer shows detaches the scroll listener and calls
 * fresh, which moves start on by 10 and asks for the next page. setBuyedCaseList re-attaches the
 * listener only when a full page came back. The ViewFlipper shows child 0 at launch, 1 when empty
 * or offline and 2 for the list.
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
import com.priritra.dfmeishi.bean.mine.collection.CollectionCaseBean;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.config.EasteatRouter;
import com.priritra.dfmeishi.utils.EastEatApplication;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.extra.CaseDetailActivity;
import com.priritra.dfmeishi.module.adapter.CollectionCaseFragmentAdapter;
import com.priritra.dfmeishi.mvp.mine.IBuyedCasePresenter;
import com.priritra.dfmeishi.mvp.mine.IBuyedCaseView;
import com.priritra.dfmeishi.utils.NetworkUtil;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.dfmeishi.utils.ViewUtil;
import com.priritra.dfmeishi.widiget.DefaultAnLiPage;

import java.util.ArrayList;
import java.util.List;

public class BuyedCaseActivity extends FireflyMvpActivity<IBuyedCasePresenter> implements IBuyedCaseView, View.OnClickListener {
    private FrameLayout list_activity_buyed_fl;
    private ViewFlipper wendaPage;
    private ListView listView;
    private View viewFooter;
    private CollectionCaseFragmentAdapter adapter;
    private List<CollectionCaseBean.DataBean> data;
    private int start = 0;// 开始序列号
    /**
     * True only until the first scroll load, since fresh sets it false for good. So the first
     * reply replaces data and every later reply appends to it.
     */
    private boolean isRefresh = true;
    private CollectionCaseBean caseList;
    @Override
    protected IBuyedCasePresenter createPresenter() {
        return new BuyedCasePresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buyed_case);
        initViews();
    }
    private int scrollCurrent = 0;
    private int scrollTotal = 0;
    /**
     * onScroll records how far the list is shown and onScrollStateChanged acts on it. The footer
     * counts in totalItemCount, so with 10 items plus the footer, firstVisibleItem 5 and 6 visible
     * rows give 11 against 11 and the next page is requested.
     */
    private AbsListView.OnScrollListener getEventsOnScroll = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            boolean isLoad = scrollCurrent == scrollTotal;
            boolean isFooterShown = View.VISIBLE == viewFooter.getVisibility();
            if (isLoad && isFooterShown) {
                // Detaching first keeps further scroll events from sending a second request for
                // the same page before the reply arrives.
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
        // Steps by the fixed page size of 10 that the presenter asks for, so start runs 0, 10, 20
        // across pages.
        start += 10;
        presenter.getBuyedCase(start);
    }
    private void initViews() {

        data = new ArrayList<>();
        // 设置footer
        viewFooter = View.inflate(this, R.layout.footer_loading, null);
        //初始化无内容
        DefaultAnLiPage defaultView = (DefaultAnLiPage) ViewUtil.findById(this,R.id.default_empty);
        defaultView.setDescribe("您还没有购买的案例");
        defaultView.setActionVisibility(View.VISIBLE);
        // The empty page's action opens a case list screen and closes this one, so Back does not
        // return to the empty page.
        defaultView.setOnEmptyListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EasteatRouter.GuanLiMoreCaseListActivity(BuyedCaseActivity.this);
                finish();
            }
        });

        //为整个页面填充状态栏
        list_activity_buyed_fl = (FrameLayout) ViewUtil.findById(this, R.id.list_activity_buyed_fl);
        setTranslucentStatus(true);
        // Top padding of the status bar height keeps the content below the status bar once it is
        // made translucent.
        list_activity_buyed_fl.setPadding(0, getStatusBarHeight(), 0, 0);

        wendaPage = (ViewFlipper) ViewUtil.findById(this, R.id.wenda_page);
        listView = (ListView) ViewUtil.findById(this, R.id.list_activity_buyed_case);
        // The footer sits at position data.size(), which the item click guard relies on.
        listView.addFooterView(viewFooter);
        TextView tv_message_common_title_back = (TextView) ViewUtil.findById(this, R.id.tv_message_common_title_back);
        ImageView iv_back = (ImageView) ViewUtil.findById(this, R.id.iv_back);
        TextView tv_message_common_title_content = (TextView) ViewUtil.findById(this, R.id.tv_message_common_title_content);
        tv_message_common_title_content.setText("已购案例");
        tv_message_common_title_back.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        wendaPage.setDisplayedChild(0);
        if (!NetworkUtil.isConnected(EastEatApplication.getInstance())) {
            Tip.showTip(EastEatApplication.getInstance(), "网络不可用！请检查您的网络连接！");
            wendaPage.setDisplayedChild(1);
        } else {
            presenter.getBuyedCase(start);
        }
        adapter = new CollectionCaseFragmentAdapter(this, data);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Positions at or past data.size() are the loading footer, which has no case to
                // open.
                if (i >= data.size()) {
                    return;
                }
                Intent intent = new Intent(BuyedCaseActivity.this, CaseDetailActivity.class);
                intent.putExtra("id", data.get(i).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void setBuyedCaseList(CollectionCaseBean bean) {
        if (bean!=null){
            // A result with zero items switches to the empty page only when nothing is loaded yet.
            if (bean.getData().size()==0 && data.isEmpty()){
                wendaPage.setDisplayedChild(1);
            }else {
                wendaPage.setDisplayedChild(2);
                if (isRefresh) {
                    data.clear();
                }
                data.addAll(bean.getData());
                adapter.notifyDataSetChanged();
                caseList = bean;
                // A page shorter than EasteatConfig.PAGE_NUM_10 is taken as the last one, so the
                // footer is hidden and no listener is attached. onScrollStateChanged also needs a
                // visible footer, so loading stops for good. Otherwise the listener removed in
                // onScrollStateChanged is put back for the next page.
                if (caseList.getData().size() < EasteatConfig.PAGE_NUM_10) {
                    viewFooter.setVisibility(View.GONE);
                    listView.setOnScrollListener(null);
                } else {
                    listView.setOnScrollListener(getEventsOnScroll);
                }
            }
        }else {
            // A null bean shows the empty page even when earlier pages are already loaded.
            wendaPage.setDisplayedChild(1);
        }
    }

@Override
public void onClick(View v) {
    switch (v.getId()) {
        case R.id.tv_message_common_title_back:
        case R.id.iv_back:
            finish();
            break;
    }
}
    }
