/*
 * Shows the user's question-and-answer list in a paged RecyclerView, and switches a ViewFlipper
 * between loading (child 0), empty (child 1) and list (child 2). onResume resets offset to 0 and
 * asks WendaPresenterImpl for the first page. Scrolling to the bottom calls onLoadMore, which
 * moves offset on by 10 and asks again. Each reply comes back through setMyQuestionList, which
 * reads the isRefresh and isLoadMore flags set before the request to decide whether to replace,
 * append or create the adapter. The isLoading and noMore flags are shared with the scroll listener
 * and block a new page request while one is pending or after the last page.
 */
package com.priritra.dfmeishi.module.mine;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.mine.question.MyQuestionBean;
import com.priritra.dfmeishi.config.EasteatRouter;
import com.priritra.dfmeishi.utils.EastEatApplication;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.module.adapter.WendaActivityAdapter;
import com.priritra.dfmeishi.module.home.TeacherListActivity;
import com.priritra.dfmeishi.mvp.mine.IWendaPresenter;
import com.priritra.dfmeishi.mvp.mine.IWendaView;
import com.priritra.dfmeishi.utils.NetworkUtil;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.dfmeishi.utils.ViewUtil;
import com.priritra.dfmeishi.widiget.DefaultEmptyPage;

public class WendaActivity extends FireflyMvpActivity<IWendaPresenter> implements IWendaView, View.OnClickListener {

    private ViewFlipper wendaPage;
    private RecyclerView recyclerView;
    private WendaActivityAdapter adapter;

    /**
     * Item offset of the next page request. It stays a multiple of 10 and is reset to 0 in
     * onResume.
     */
    private int offset = 0;
    /**
     * Read from SharedPreferences once in onCreate. When it is empty the presenter sends no
     * request.
     */
    private String user_id;
    private boolean isLoadMore = false;
    private boolean isRefresh = false;
    private boolean noMore = false;
    private boolean isLoading = false;

    @Override
    protected IWendaPresenter createPresenter() {
        return new WendaPresenterImpl();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_wenda);

        user_id = SPUtil.getString(this, "user_id", "");
        initViews();
    }

    @Override
    public void setMyQuestionList(MyQuestionBean bean) {
        // Cleared first, so the scroll listener may ask for the next page once this reply is
        // handled.
        isLoading = false;
        if (bean != null) {
            wendaPage.setDisplayedChild(2);
            // Appends the page. A page shorter than 10 (the page size the presenter sends) marks
            // the last page, which stops scroll-triggered loads. noMore is also set again on
            // refresh.
            if (isLoadMore && adapter != null) {
                adapter.addOrders(bean.getData());
                if (bean.getData().size() < 10) {
                    noMore = true;
                } else {
                    noMore = false;
                }
            } else if (isRefresh && adapter != null) {
                // A refresh that returns no items shows the empty child and leaves the adapter's
                // old items untouched. Otherwise the items are replaced.
                noMore = bean.getData().size() < 10;
                if (bean.getData().size() == 0) {
                    wendaPage.setDisplayedChild(1);
                } else {
                    adapter.refreshOrders(bean.getData());
                }
            } else {
                // Reached on the first reply after launch. onResume sets isRefresh, but the
                // adapter is still null, so neither earlier branch applies and the adapter is
                // created here.
                adapter = new WendaActivityAdapter(this, bean.getData());
                recyclerView.setAdapter(adapter);
            }
        } else {
            // A null bean shows the empty page.
            wendaPage.setDisplayedChild(1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the list reloads from offset 0 each time, for
        // example after the user comes back from the quiz button's screen.
        isLoadMore = false;
        isRefresh = true;
        if(!NetworkUtil.isConnected(EastEatApplication.getInstance())){
            Tip.showTip(EastEatApplication.getInstance(),"网络不可用！请检查您的网络连接！");
            wendaPage.setDisplayedChild(1);
        }else{
            wendaPage.setDisplayedChild(0);
            isLoading = true;
            offset = 0;
            presenter.getWenda(user_id, offset);
        }

    }

    /**
     * Called by the scroll listener. The offset goes 0, 10, 20 and so on, matching the page size
     * of 10 that the presenter requests.
     */
    public void onLoadMore() {
        isLoadMore = true;
        isRefresh = false;
        isLoading = true;
        offset += 10;
        presenter.getWenda(user_id, offset);
    }

    /**
     * 判断RecyclerView的位置是否在底部
     *
     * @param recyclerView
     * @return
     */
    protected boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        // The list is at the bottom when the visible extent plus the scrolled offset covers the
        // whole range, for example 800 + 1200 >= 2000. This is also true when the content fits
        // without scrolling.
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }


    private void initViews() {
        ((DefaultEmptyPage)ViewUtil.findById(this,R.id.default_empty)).setDescribe("暂无数据");
        wendaPage = ViewUtil.findById(this, R.id.wenda_page);
        recyclerView = ViewUtil.findById(this, R.id.recycler_activity_mine_wenda);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds a 30 px gap above every item, the first one included.
                outRect.set(0, 30, 0, 0);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // onScrolled can fire many times while at the bottom. noMore and isLoading gate the call.
                if (isSlideToBottom(recyclerView) && !noMore && !isLoading) {
                    onLoadMore();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        TextView back = ViewUtil.findById(this, R.id.tv_message_common_title_back);
        TextView quiz = ViewUtil.findById(this, R.id.tv_activity_mine_wenda_quiz);
        ImageView finish = ViewUtil.findById(this, R.id.iv_back);
        TextView title = ViewUtil.findById(this, R.id.tv_message_common_title_content);
        title.setText("我的问答");
        back.setOnClickListener(this);
        finish.setOnClickListener(this);

        quiz.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_message_common_title_back:
                finish();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_activity_mine_wenda_quiz: // 提问
                EasteatRouter.routeToOtherActivity(this, TeacherListActivity.class);

                break;
        }
    }
}
