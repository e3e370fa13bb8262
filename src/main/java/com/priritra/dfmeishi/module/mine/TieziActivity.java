/*
 * Lists the user's own posts with paging, swipe-to-delete and tap-to-open. Pages of 10 are
 * requested through the presenter by row offset, and results return through setTieziList, which
 * either replaces or appends rows depending on isRefresh. A ViewFlipper switches between a pending
 * state, an empty state and the list. A footer row and a scroll listener drive loading more: when
 * a full page arrives the listener is attached, and reaching the footer while idle detaches it and
 * requests the next offset. A successful delete resets paging and reloads from offset 0.
 */
package com.priritra.dfmeishi.module.mine;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.mine.collection.CollectionTieziBean;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.utils.EastEatApplication;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.extra.CardDetailActivity;
import com.priritra.dfmeishi.module.adapter.TieziActivityAdapter;
import com.priritra.dfmeishi.mvp.mine.ITieziPresenter;
import com.priritra.dfmeishi.mvp.mine.ITieziView;
import com.priritra.dfmeishi.utils.NetworkUtil;
import com.priritra.dfmeishi.utils.ProgressDialogUtil;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.dfmeishi.utils.ViewUtil;
import com.priritra.dfmeishi.widiget.DefaultEmptyPage;

import java.util.ArrayList;
import java.util.List;

public class TieziActivity extends FireflyMvpActivity<ITieziPresenter> implements ITieziView, View.OnClickListener {

    private TextView back;
    private ImageView ivBack;
    private SwipeMenuListView listView;
    private List<CollectionTieziBean.DataBean> data;
    private TieziActivityAdapter adapter;
    private View viewFooter;
    /**
     * Row offset sent as start: 0 for the first page, then raised by 10 on each further load.
     */
    private int start = 0;
    private String user_id;
    /**
     * true makes the next setTieziList replace the rows; false makes it append them.
     */
    private boolean isRefresh;
    /**
     * Written by onScroll as the position just past the last visible row, and the row count
     * including the footer; onScrollStateChanged compares the two.
     */
    private int scrollCurrent = 0;
    private int scrollTotal = 0;
    private FrameLayout fl_activity_tiezi;
    private ViewFlipper wendaPage;

    @Override
    protected ITieziPresenter createPresenter() {
        return new TieziPresenterImpl();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the first request so its response replaces the (still empty) list.
        isRefresh = true;
        setContentView(R.layout.activity_tiezi);
        user_id = SPUtil.getString(this, "user_id", "");
        initViews();
    }

    private void fresh() {
        isRefresh = false;
        // Example: after the first page start goes from 0 to 10, then 20, and so on, matching the
        // 10 rows per request.
        start = start + 10;
        presenter.getTieziList(user_id, start);
    }

    @Override
    public void setTieziList(CollectionTieziBean evenstBean) {
        if (evenstBean != null) {
            // The empty page is shown only when this response and the current list are both empty;
            // an empty later page keeps the rows already shown.
            if (evenstBean.getData().size() == 0 && data.size() == 0) {
                wendaPage.setDisplayedChild(1);
            } else {
                wendaPage.setDisplayedChild(2);
                // A refresh (first load or reload after delete) discards the old rows before
                // adding the new ones.
                if (isRefresh) {
                    data.clear();
                }
                data.addAll(evenstBean.getData());
                adapter.notifyDataSetChanged();
                // A short page means the end has been reached: hiding the footer and removing the
                // listener stops any further loads.
                if (evenstBean.getData().size() < EasteatConfig.PAGE_NUM_10) {
                    viewFooter.setVisibility(View.GONE);
                    listView.setOnScrollListener(null);
                } else {
                    // Re-attaching here undoes the detach done in onScrollStateChanged, so only
                    // one load is in flight at a time.
                    listView.setOnScrollListener(getEventsOnScroll);
                }
            }
        }else {
            wendaPage.setDisplayedChild(1);
        }
    }

    @Override
    public void deleteTiezi() {
        ProgressDialogUtil.cancelDialog();
        // Resets paging so the reload starts from the first page; rows from later pages are
        // dropped until the user scrolls again.
        start = 0;
        isRefresh = true;
        // The footer must be visible again, because the scroll listener only loads more while it
        // is shown.
        viewFooter.setVisibility(View.VISIBLE);
        presenter.getTieziList(user_id, start);
    }

    private void initViews() {
        data = new ArrayList<>();
        viewFooter = View.inflate(this, R.layout.footer_loading,
                null);
        ((DefaultEmptyPage) ViewUtil.findById(this,
                R.id.default_empty)).setDescribe("暂无数据");
        wendaPage = (ViewFlipper) ViewUtil.findById(this, R.id.wenda_page);
        back = ViewUtil.findById(this, R.id.tv_message_common_title_back);
        ivBack = ViewUtil.findById(this, R.id.iv_back);
        TextView titleContent = ViewUtil.findById(this, R.id.tv_message_common_title_content);
        listView = ViewUtil.findById(this, R.id.list_activity_tiezi);
        fl_activity_tiezi = ViewUtil.findById(this, R.id.fl_activity_tiezi);
        setTranslucentStatus(true);
        fl_activity_tiezi.setPadding(0, getStatusBarHeight(), 0, 0);
        // The footer is added before setAdapter, and it counts toward totalItemCount and item
        // positions: its position equals data.size().
        listView.addFooterView(viewFooter);
        titleContent.setText("我的餐饮圈");
        back.setText("我的");
        back.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem openItem = new SwipeMenuItem(getApplicationContext());

                // Creates one red delete item per row, 180 wide; every row gets the same menu.
                openItem.setBackground(new ColorDrawable(Color.rgb(0xF9,0x3F, 0x25)));
                openItem.setWidth(180);
                openItem.setTitle("删除");
                openItem.setTitleColor(Color.WHITE);
                openItem.setTitleSize(18);
                menu.addMenuItem(openItem);
            }
        };
        adapter = new TieziActivityAdapter(this, data);
        listView.setAdapter(adapter);
        listView.setMenuCreator(creator);
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                ProgressDialogUtil.showDialog(TieziActivity.this);
                // The progress dialog is closed in deleteTiezi, which runs only after the
                // presenter reports a successful delete.
                presenter.deleteTiezi(data.get(position).getId(), SPUtil.getString(TieziActivity.this, "token", ""));
                // Returning false lets the list close the swipe menu after the click.
                return false;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Guards against taps on the footer row, whose position is data.size().
                if (position >= data.size()) {
                    return;
                }
                CardDetailActivity.launch(TieziActivity.this, data.get(position).getId(),data.get(position).getLabel());
            }
        });
        // Without a connection no request is sent and the empty page is shown directly.
        if (!NetworkUtil.isConnected(EastEatApplication.getInstance())) {
            Tip.showTip(EastEatApplication.getInstance(), "网络不可用！请检查您的网络连接！");
            wendaPage.setDisplayedChild(1);
        } else {
            wendaPage.setDisplayedChild(0);
            // Child 0 stays visible until the response arrives; if user_id is empty, the presenter
            // sends nothing and no response arrives.
            presenter.getTieziList(SPUtil.getString(this, "user_id", ""), start);
        }
    }

    private AbsListView.OnScrollListener getEventsOnScroll = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Example: with 10 rows plus the footer, totalItemCount is 11; if firstVisibleItem is
            // 3 and visibleItemCount is 8, then scrollCurrent is 11, the end is reached, and the
            // next page is loaded.
            boolean scrollEnd = (scrollCurrent == scrollTotal);
            boolean ishase = (viewFooter.getVisibility() == View.VISIBLE);
            if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) && scrollEnd
                    && ishase) {
                // The listener is detached before the request so that further idle events cannot
                // start duplicate loads of the same offset.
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

    @Override
    public void onClick(View v) {
        if (back == v || ivBack == v) {
            finish();
        }
    }
}
