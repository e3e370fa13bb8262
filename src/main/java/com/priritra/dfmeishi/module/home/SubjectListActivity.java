/*
 * Shows a paged list of subjects, and tapping one opens its url in WebActivity. Each page asks for
 * pageNum items starting at offset page * pageNum. setSubjectListView appends the result, builds
 * the adapter on the first non-empty page, and advances page. The scroll listener requests the
 * next page when the last row is visible and the footer is showing. It removes itself before each
 * request and is put back only when a full page arrives.
 */
package com.priritra.dfmeishi.module.home;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.home.Subject;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.module.WebActivity;
import com.priritra.dfmeishi.module.adapter.SubjectListAdapter;
import com.priritra.dfmeishi.mvp.home.ISubjectListPresenter;
import com.priritra.dfmeishi.mvp.home.ISubjectListView;
import com.priritra.dfmeishi.utils.DimensUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题列表
 */
public class SubjectListActivity extends FireflyMvpActivity<ISubjectListPresenter> implements ISubjectListView, View.OnClickListener, AdapterView.OnItemClickListener {
    private int page = 0, pageNum = EasteatConfig.PAGE_NUM_10, bannerNum = EasteatConfig.BANNER_NUM_6;
    /**
     * onScroll writes scrollCurrent and scrollTotal, and onScrollStateChanged compares them to
     * detect the end of the list.
     */
    private int currentItem = 0, scrollCurrent = 0, scrollTotal = 0;
    private List<Subject.SubjectBean> subjects = new ArrayList<>();
    private ListView lvsubject;
    private SubjectListAdapter subjectAdapter;
    private ImageView ivLeft;
    private TextView tvTitle;
    /**
     * isFirstLoading stays true until a non-empty page arrives, so every load before that clears
     * the list and retries adapter setup.
     */
    private boolean isFirstLoading = true;
    private View viewFooter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_list);
        initView();
    }

    private void initView() {
        ivLeft = (ImageView) findViewById(R.id.iv_left);
        ivLeft.setOnClickListener(this);//返回
        tvTitle = (TextView) findViewById(R.id.tv_title);
        viewFooter = View.inflate(this, R.layout.footer_loading, null);
        lvsubject = (ListView) findViewById(R.id.lv_subject);

        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.icon_back);
        TextView tv = (TextView) findViewById(R.id.tv_left);
        tv.setText(R.string.home_backhome);
        tv.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tv.getLayoutParams();
        // A margin of -10dp pulls the back text left, toward the back icon.
        params.leftMargin = DimensUtil.dip2px(this, -10);
        tv.setLayoutParams(params);
        tv.setTextColor(getResources().getColor(R.color.colorRed));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);

        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.home_dmzt);

        lvsubject.addFooterView(viewFooter);
        lvsubject.setOnItemClickListener(this);

        loadSubjects();
    }

    /**
     * 分页加载专题列表数据
     */
    private void loadSubjects() {
        // Offset and count are sent as strings. On page 2 with pageNum 10, this sends offset "20"
        // and num "10".
        presenter.getSubjectList("" + page * pageNum, "" + pageNum + "");
    }

    @Override
    protected ISubjectListPresenter createPresenter() {
        return new SubjectListPresenterImpl(this);
    }

    @Override
    public void setSubjectListView(List<Subject.SubjectBean> subjectBeans) {
        if (isFirstLoading) {
            subjects.clear();
        }
        subjects.addAll(subjectBeans);
        if (isFirstLoading) {
            if (subjects.size() > 0) {
                viewFooter.setVisibility(View.VISIBLE);
                setNewsData();
                isFirstLoading = false;
                // A first page shorter than PAGE_NUM_10 means nothing more to load, so the footer
                // is removed. setNewsData has already hidden it and cleared the scroll listener.
                if (subjects.size() < EasteatConfig.PAGE_NUM_10) {
                    lvsubject.removeFooterView(viewFooter);
                }
            } else {
                // An empty first page removes the footer and creates no adapter.
                lvsubject.removeFooterView(viewFooter);
            }
        } else if (subjects.size() > 0) {
            subjectAdapter.notifyDataSetChanged();
            // A later page with fewer than 10 items hides the footer and drops the listener, which
            // ends further loading. A full page reinstalls the listener that was removed before
            // the request.
            if (subjectBeans.size() < 10) {//没有更多数据，取消加载
                viewFooter.setVisibility(View.GONE);
                lvsubject.setOnScrollListener(null);
            } else {
                lvsubject.setOnScrollListener(getEventsOnScroll);
            }
        } else {
            viewFooter.setVisibility(View.GONE);
        }
        // page advances on every response, even an empty one.
        page++;
    }

    /**
     * 设置专题列表适配器
     */
    private void setNewsData() {
        subjectAdapter = new SubjectListAdapter(SubjectListActivity.this, subjects);
        lvsubject.setAdapter(subjectAdapter);

        if (subjects.size() < EasteatConfig.PAGE_NUM_10) {
            viewFooter.setVisibility(View.GONE);
            lvsubject.setOnScrollListener(null);
        } else {
            lvsubject.setOnScrollListener(getEventsOnScroll);
        }
    }

    //继续加载更多
    private AbsListView.OnScrollListener getEventsOnScroll = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // The two are equal when the last row, including the footer, is on screen. For
            // example, first 5 plus 6 visible gives 11, which equals a total of 10 items plus the
            // footer.
            boolean isOnscroll = scrollCurrent == scrollTotal ? true : false;
            // Footer visibility is the "more to load" flag; it is hidden once a short page
            // arrives.
            boolean isOnload = viewFooter.getVisibility() == View.VISIBLE ? true : false;
            if (isOnscroll && isOnload) {
                // The listener is removed before the request, so further scroll-state changes
                // cannot send a duplicate. setSubjectListView reinstalls it after a full page.
                lvsubject.setOnScrollListener(null);
                loadSubjects();
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            scrollCurrent = firstVisibleItem + visibleItemCount;
            scrollTotal = totalItemCount;
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 底部加载视图的位置不对应任何专题
        if (position < subjects.size()) {
            Intent intent = new Intent(SubjectListActivity.this, WebActivity.class);
            intent.putExtra("url", subjects.get(position).url);
            intent.putExtra("type", "0");
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_left) {//返回键
            finish();
        }
    }
}
