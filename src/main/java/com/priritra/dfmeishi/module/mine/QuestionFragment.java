/*
 * Shows the user's collected questions as a paged list that loads more on scroll and lets a row be
 * swiped to cancel its collection. onActivityCreated sends the first request at offset 0. The
 * presenter answers through setQuestionList, which fills the shared data list, switches the
 * flipper page and turns the scroll listener on or off. Reaching the bottom while the footer is
 * visible calls fresh, which moves start on by 10 and appends the next page. A successful cancel
 * resets start and isRefresh and reloads from offset 0. initViews runs in onCreateView, so its
 * views exist before onActivityCreated uses them.
 */
package com.priritra.dfmeishi.module.mine;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ViewFlipper;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.mine.collection.CancelCollection;
import com.priritra.dfmeishi.bean.mine.collection.CollectionQuestionBean;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.config.EasteatKey;
import com.priritra.dfmeishi.utils.EastEatApplication;
import com.priritra.dfmeishi.core.FireflyMvpFragment;
import com.priritra.dfmeishi.module.adapter.QuestionFragmentAdapter;
import com.priritra.dfmeishi.module.home.QuestionDetailActivity;
import com.priritra.dfmeishi.mvp.mine.IQuestionPresenter;
import com.priritra.dfmeishi.mvp.mine.IQuestionView;
import com.priritra.dfmeishi.utils.NetworkUtil;
import com.priritra.dfmeishi.utils.ProgressDialogUtil;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.dfmeishi.utils.ViewUtil;
import com.priritra.dfmeishi.widiget.DefaultEmptyPage;

import java.util.ArrayList;
import java.util.List;

public class QuestionFragment extends FireflyMvpFragment<IQuestionPresenter>
        implements IQuestionView {


    private SwipeMenuListView list;
    /**
     * Backs the adapter and maps row positions to items: it is cleared when isRefresh is set and
     * appended to for later pages.
     */
    private List<CollectionQuestionBean.DataBean> data;

    private QuestionFragmentAdapter adapter;

    /**
     * Offset sent with each request; it steps by 10 per page (0, 10, 20), matching the page size
     * the presenter asks for.
     */
    private int start =0;
    /**
     * True means the next response replaces data, false means it is appended.
     */
    private boolean isRefresh = true;

    /**
     * Loading footer whose visibility also gates load-more: hiding it stops the scroll listener
     * from requesting further pages.
     */
    private View viewFooter;


    @Override
    protected IQuestionPresenter createPresenter() {
        return new QuestionPresenterImpl(getSelfContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {

        View view = inflater.inflate(R.layout.fragment_question, null);

        initViews(view);



        return view;


    }

    /**
     * Set in onScroll. They are equal once the last adapter row, the footer included, is on
     * screen.
     */
    private int scrollCurrent = 0;
    private int scrollTotal = 0;



    /**
     * 实现监听器接口，同时书写回调方法
     */
    private AbsListView.OnScrollListener getEventsOnScroll = new AbsListView.OnScrollListener() {

        /**
         * 1、scrollState有三种状态，分别是SCROLL_STATE_FLING(手指快速滑动时)、
         * SCROLL_STATE_IDLE（停止滑动）、SCROLL_STATE_TOUCH_SCROLL（正在滚动）
         * 2、当状态为SCROLL_STATE_IDLE时，并且滚动条已经在末端时，就加载数据。
         */
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            boolean scrollEnd = false;
            //判断是否滚动到底部
            if (scrollCurrent == scrollTotal) {
                scrollEnd = true;
            }
            boolean isVisiable = false;
            if (viewFooter.getVisibility() == View.VISIBLE) {
                isVisiable = true;
            }
            // Loads only when scrolling has stopped at the end and the footer is visible. The
            // listener is removed first so repeated idle events send no extra requests, and
            // setQuestionList puts it back after a full page arrives.
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                    && scrollEnd && isVisiable) {
                //加载数据
                list.setOnScrollListener(null);
                fresh();
            }
        }

        /**
         * firstVisibleItem - listview中当前看见的第一项是第几项
         * visibleItemCount - listview中当前看见了多少项
         * totalItemCount - listview中共有多少项
         */
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
            // For example, first row 5 plus 6 visible rows gives 11, which equals a total of 10
            // items plus the footer, so the bottom is reached.
            scrollCurrent = firstVisibleItem + visibleItemCount;
            scrollTotal = totalItemCount;
        }

    };

    private ViewFlipper wendaPage;
    private void fresh() {
        isRefresh = false;

        // From 0 this asks for the second page at offset 10.
        start += 10;
        presenter.getQuestionList(start);

    }


    @Override
    public void cancelCollection(CancelCollection bean) {
        if(bean!=null){
            // Only a "success" reply reloads; any other reply leaves the list as it is.
            if(bean.getMsg().equals("success")){
                // Reload from the first page: start goes back to 0, isRefresh makes the response
                // replace data, and the footer is shown again because an earlier short page may
                // have hidden it.
                start = 0;
                isRefresh = true;
                viewFooter.setVisibility(View.VISIBLE);
                ProgressDialogUtil.showDialog(getSelfContext());
                presenter.getQuestionList(start);
            }
        }

    }

    @Override
    public void setQuestionList(CollectionQuestionBean bean) {
        ProgressDialogUtil.cancelDialog();
        // Child 1 is shown when a response is null or has no items, unless rows of earlier pages
        // are loaded and it is a later page.
        if(bean!=null&&bean.getData().size()>0){

            // Child 2 is the list, child 1 the empty page; onActivityCreated sets child 0 before
            // the first request.
            wendaPage.setDisplayedChild(2);//正常数据

            //清空数据
            if(isRefresh) {
                // Must run before addAll so a reload does not keep stale rows above the new ones.
                data.clear();
            }
            //添加数据
            data.addAll(bean.getData());
            //更新数据
            adapter.notifyDataSetChanged();
            // A page shorter than PAGE_NUM_10 (for example 7 items) is the last one, so the footer
            // is hidden and no further loads fire; a full page reattaches the listener.
            if (bean.getData().size() < EasteatConfig.PAGE_NUM_10) {
                viewFooter.setVisibility(View.GONE);
                //关闭监听
                list.setOnScrollListener(null);
            }else {
                list.setOnScrollListener(getEventsOnScroll);
            }

        }else if (!isRefresh && data.size() > 0) {
            // A later page with nothing in it ends paging; the rows already loaded stay.
            viewFooter.setVisibility(View.GONE);
        }else {
            // Reached for an empty or null first page, or an empty page after all rows were
            // cancelled.
            wendaPage.setDisplayedChild(1);
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //判断是否链接网络
        if (!NetworkUtil.isConnected(EastEatApplication.getInstance())) {
            // With no connection the empty page is shown and no request is sent.
            Tip.showTip(EastEatApplication.getInstance(), "网络不可用！请检查您的网络连接！");
            wendaPage.setDisplayedChild(1);
        }else{
            wendaPage.setDisplayedChild(0);
            // The first page, at offset 0; the reply comes back through setQuestionList.
            presenter.getQuestionList(start);
        }
    }

    private void initViews(View v) {
        data = new ArrayList<>();

        // Inflated with no parent; addFooterView below is called before setAdapter, which older
        // ListView versions require.
        viewFooter = View.inflate(getSelfContext(), R.layout.footer_loading, null);
        DefaultEmptyPage viewallday = ViewUtil.findById(v, R.id.default_empty);
        viewallday.setDescribe("暂无数据");

        wendaPage = ViewUtil.findById(v, R.id.wenda_page);
        list = ViewUtil.findById(v, R.id.list_fragment_question);
        list.addFooterView(viewFooter);
        // The adapter holds the same list object, so notifyDataSetChanged after changing data
        // redraws the rows.
        adapter = new QuestionFragmentAdapter(getSelfContext(),data);
        list.setAdapter(adapter);

        // step 1. create a MenuCreator
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            // Called for each row's menu; every row gets the same single cancel item.
            @Override
            public void create(SwipeMenu menu) {
                // create "cancel collection" item
                SwipeMenuItem openItem = new SwipeMenuItem(
                        getSelfContext());
                // set item background
                openItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                // set item width
                openItem.setWidth(260);
                // set item title
                openItem.setTitle("取消\n收藏");
                // set item title fontsize
                openItem.setTitleSize(18);
                // set item title font color
                openItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(openItem);



            }
        };
// step 2. listener item click event
        list.setMenuCreator(creator);
        list.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {

                // Position indexes data directly, since the footer has no swipe menu. The result
                // comes back through cancelCollection.
                presenter.cancelCollection(data.get(position).getId());
                return false;
            }
        });

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // the loading footer is not a data item
                if (position >= data.size()) {
                    return;
                }
                Intent intent = new Intent(getSelfContext(), QuestionDetailActivity.class);
                // Passes the tapped item's id to the detail screen.
                intent.putExtra(EasteatKey.QUESTION_ID,data.get(position).getId());
                startActivity(intent);
            }
        });



    }

}
