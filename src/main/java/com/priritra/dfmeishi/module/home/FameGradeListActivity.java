/*
 * Activity showing a paged list chosen by label, grade and name from the intent extras, titled
 * from the extras too. loadData asks the presenter for pageNum items starting at offset
 * page*pageNum under event type 5018. setFameListView appends each result to fames and increments
 * page. A loading footer and a scroll listener drive paging: when scrolling stops at the last row
 * while the footer is visible, the listener detaches itself and loads the next page, and it is
 * reattached only when a full page arrives.
 */
package com.priritra.dfmeishi.module.home;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.home.Fame;
import com.priritra.dfmeishi.bean.home.FameListLimit;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.module.adapter.FameGradeListAdapter;
import com.priritra.dfmeishi.mvp.home.IFameListPresenter;
import com.priritra.dfmeishi.mvp.home.IFameListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 名人分类列表界面
 */
public class FameGradeListActivity extends FireflyMvpActivity<IFameListPresenter> implements IFameListView, View.OnClickListener {

    private ImageView ivLeft;
    private TextView tvTitle;
    private ListView lvFame;
    private View viewFooter;

    private String name;
    private String grade;
    private String label;
    private String title;

    /**
     * Number of responses received so far; together with pageNum it gives the next offset.
     */
    private int page = 0;
    private int pageNum = EasteatConfig.PAGE_NUM_10;
    /**
     * These two are refreshed by onScroll; when they are equal the last row, footer included, is
     * on screen.
     */
    private int currentItem = 0;
    private int scrollCurrent = 0;
    private int scrollTotal = 0;
    /**
     * True until the first non-empty response; it decides between building the adapter and just
     * notifying it.
     */
    private boolean isFirstLoading = true;
    private FameGradeListAdapter adapter;

    /**
     * The adapter's backing list, changed in place so that notifyDataSetChanged sees appended
     * items.
     */
    private List<Fame.FameBean> fames = new ArrayList<>();

    @Override
    protected IFameListPresenter createPresenter() {
        return new FamePresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fame_grade_list);
        Bundle bundle = getIntent().getExtras();
        // Without extras all four fields stay null and are passed as such to the presenter and the
        // title.
        if (bundle != null) {
            label = bundle.getString("label");
            name = bundle.getString("name");
            grade = bundle.getString("grade");
            title = bundle.getString("title");
        }
        initView();
        loadData();
    }

    private void initView() {
        ivLeft = (ImageView) findViewById(R.id.iv_left);
        ivLeft.setOnClickListener(this);
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.icon_back);

        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(title);

        viewFooter = View.inflate(this, R.layout.footer_loading, null);

        lvFame = (ListView) findViewById(R.id.lv_fame);
        // The footer is added before any adapter is set on the list.
        lvFame.addFooterView(viewFooter);
    }

    private void loadData() {
        // Offset and count go as strings; e.g. if pageNum were 10, the third request (page 2) asks
        // for offset 20, count 10.
        presenter.getFameList(label, grade, (page * pageNum) + "", pageNum + "", name, 5018);
    }

    @Override
    public void setFameListView(List<Fame.FameBean> list) {
        // On the first load any earlier items are cleared before appending.
        if (isFirstLoading) {
            fames.clear();
        }
        fames.addAll(list);
        if (isFirstLoading) {
            // A non-empty first page builds the adapter and leaves first-load mode; with fewer
            // than PAGE_NUM_10 items the footer is removed for good. An empty first page removes
            // the footer and stays in first-load mode.
            if (fames.size() > 0) {
                viewFooter.setVisibility(View.VISIBLE);
                setFamesData();
                isFirstLoading = false;
                if (fames.size() < EasteatConfig.PAGE_NUM_10) {
                    lvFame.removeFooterView(viewFooter);
                }
            } else {
                lvFame.removeFooterView(viewFooter);
            }
        } else {
            // On later pages fewer than 10 items ends paging by hiding the footer and dropping the
            // listener; a full page reattaches the listener that was detached before loading.
            if (list.size() > 0) {
                adapter.notifyDataSetChanged();
                if (list.size() < 10) {
                    viewFooter.setVisibility(View.GONE);
                    lvFame.setOnScrollListener(null);
                } else {
                    lvFame.setOnScrollListener(getEventsOnScroll);
                }
            } else {
                viewFooter.setVisibility(View.GONE);
            }
        }
        // page grows on every response, including empty ones.
        page++;
    }

    private AbsListView.OnScrollListener getEventsOnScroll = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            boolean isScrollEnd = (scrollCurrent == scrollTotal);
            // Loading is allowed only while the footer is visible, which is how paging is switched
            // off.
            boolean isNextLoad = viewFooter.getVisibility() == View.VISIBLE;
            //判断滚动到了数据最后一行并且Footer_加载更多为展开的状态，即可执行加载更多的操作
            if (isScrollEnd && isNextLoad) {
                // Detaching first means no further scroll event can start a second request while
                // one is pending.
                lvFame.setOnScrollListener(null);
                loadData();
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                             int totalItemCount) {
            scrollCurrent = firstVisibleItem + visibleItemCount;
            scrollTotal = totalItemCount;
        }
    };

    private void setFamesData() {
        // A short first page hides the footer and leaves no listener, so scrolling never loads
        // more.
        adapter = new FameGradeListAdapter(this, fames);
        lvFame.setAdapter(adapter);
        if (fames.size() < EasteatConfig.PAGE_NUM_10) {
            viewFooter.setVisibility(View.GONE);
            lvFame.setOnScrollListener(null);
        } else {
            lvFame.setOnScrollListener(getEventsOnScroll);
        }
    }

    @Override
    public void setFameArtiserListView(List<FameListLimit.FameListLimitBean> list) {

    }

    @Override
    public void setFameEnterpriserListView(List<FameListLimit.FameListLimitBean> list) {

    }

    @Override
    public void onClick(View view) {
        // Only the back icon finishes the activity.
        if (view.getId() == R.id.iv_left) {
            finish();
        }
    }
}
