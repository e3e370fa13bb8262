/*
 * Home screen fragment that builds its sections from data the presenter delivers. On view
 * creation, and again after each pull-to-refresh, it asks the presenter for data. The presenter
 * answers through the init callbacks, which fill the ad carousel, news, cases, famous people,
 * special topic and the two post lists. Taps are forwarded to presenter router methods or used to
 * start detail activities. A shared Handler drives the ad carousel with a self-repeating 4000 ms
 * message, and scroll position, touches, page entry and onStop start or stop that loop.
 */
package com.priritra.dfmeishi.module.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.UserBean;
import com.priritra.dfmeishi.bean.home.AnliBean;
import com.priritra.dfmeishi.bean.home.HomeAdBean;
import com.priritra.dfmeishi.bean.home.NewsBean;
import com.priritra.dfmeishi.bean.home.TieziBean;
import com.priritra.dfmeishi.bean.home.ZhuangtiBean;
import com.priritra.dfmeishi.core.FireflyMvpFragment;
import com.priritra.dfmeishi.extra.CardDetailActivity;
import com.priritra.dfmeishi.extra.FamousDetailActivity;
import com.priritra.dfmeishi.extra.Util;
import com.priritra.dfmeishi.module.PageEnterListener;
import com.priritra.dfmeishi.module.adapter.CasesListAdapter;
import com.priritra.dfmeishi.module.adapter.HomeJuejiAdapter;
import com.priritra.dfmeishi.module.adapter.HomeNewsAdapter;
import com.priritra.dfmeishi.module.adapter.HomeYouxueAdapter;
import com.priritra.dfmeishi.module.adapter.viewholder.AdPager2Adapter;
import com.priritra.dfmeishi.mvp.home.IHomeManagerPresenter;
import com.priritra.dfmeishi.mvp.home.IHomeManagerView;
import com.priritra.dfmeishi.mvp.home.adapter.DataError;
import com.priritra.dfmeishi.mvp.home.adapter.GroupItem;
import com.priritra.dfmeishi.utils.DimensUtil;
import com.priritra.dfmeishi.utils.ImageUtil;
import com.priritra.dfmeishi.utils.ViewUtil;
import com.priritra.dfmeishi.widiget.DefaultLoadingPage;
import com.priritra.dfmeishi.widiget.ObservableScrollView;
import com.priritra.dfmeishi.widiget.ScrollListview;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.StoreHouseHeader;

import java.util.ArrayList;
import java.util.List;

public class HomeManagerFragment extends FireflyMvpFragment<IHomeManagerPresenter> implements IHomeManagerView,
        PageEnterListener, View.OnClickListener {
    /**
     * Indicator views for the ad carousel, one per ad. They are kept so initAdPager can remove the
     * old set before adding a new one, and so onPageSelected can mark which indicator is current.
     */
    protected ArrayList<TextView> ctrlChildViews = new ArrayList<>();
    private ScrollListview newsSLV;
    private RelativeLayout newsMoreRL;
    private ViewPager adPager;
    private LinearLayout adCtrlLL;
    /**
     * Ad count from the latest initAdPager call. Scroll and page-entry handlers restart the
     * carousel only when this is greater than 1, so a single ad or no ads never auto-advances.
     */
    private int adSize = 0;
    private RelativeLayout jyalMoreRL;
    private RelativeLayout mrtMoreRL;
    private RelativeLayout dmztMoreRL;
    private RelativeLayout youxueMoreRL;
    private RelativeLayout juejiMoreRL;
    private LinearLayout mingrenLL1;
    private ImageView mingrenCV1;
    private TextView mingrenNameTV1;
    private TextView mingrenLevelTV1;
    private LinearLayout mingrenLL2;
    private ImageView mingrenCV2;
    private TextView mingrenNameTV2;
    private TextView mingrenLevelTV2;
    private LinearLayout mingrenLL3;
    private ImageView mingrenCV3;
    private TextView mingrenNameTV3;
    private TextView mingrenLevelTV3;
    private TextView dmztNameTV;
    private ImageView dmztIV;
    private ScrollListview youxueSLV;
    private ScrollListview juejiSLV;
    private ObservableScrollView contentSV;
    private DefaultLoadingPage defaultEmptyPage;
    private ScrollListview casesSLV;
    private HomeNewsAdapter newsAdapter;
    private HomeYouxueAdapter youxueAdapter;
    private HomeJuejiAdapter juejiAdapter;
    private boolean isGetData = false;
    /**
     * Message 0 moves the pager one page forward and queues another message 0 for 4000 ms later.
     * The loop keeps going until something calls removeCallbacksAndMessages(null).
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            //广告自动轮播
            int what = msg.what;
            switch (what) {
                case 0:
                    // Pending messages are cleared first, so the new delayed message is the only
                    // one queued and the loop cannot double its speed.
                    mHandler.removeCallbacksAndMessages(null);
                    adPager.setCurrentItem(adPager.getCurrentItem() + 1, true);
                    mHandler.sendEmptyMessageDelayed(0, 4000);
                    break;
            }
        }
    };
    private LinearLayout dmztLL;
    private PtrFrameLayout mPtrFrame;
    /**
     * The current page listener is kept so a later initAdPager can detach it before adding a new
     * one; otherwise indicator updates would run once per reload.
     */
    private ViewPager.OnPageChangeListener adPageChangeListener;

    @Override
    protected IHomeManagerPresenter createPresenter() {
        // The presenter is built with the host activity, which it uses for routing to other
        // screens.
        return new HomeManagerPresenterImpl(getActivity());
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initView assigns every view field, addListener attaches handlers to those
        // fields, and getData is called last. The presenter's init callbacks touch those fields,
        // so they must already be set.
        initView(view);
        addListener();
        presenter.getData();
    }

    private void addListener() {
        newsMoreRL.setOnClickListener(this);
        jyalMoreRL.setOnClickListener(this);
        mrtMoreRL.setOnClickListener(this);
        dmztMoreRL.setOnClickListener(this);
        youxueMoreRL.setOnClickListener(this);
        juejiMoreRL.setOnClickListener(this);
        // The 220 dp threshold is converted to pixels once for the scroll listener; at a density
        // of 2.0 it becomes 440 px.
        final int px = DimensUtil.dip2px(getSelfContext(), 220);
        contentSV.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Scrolling below the threshold stops the carousel. Each scroll event above it
                // restarts the 4000 ms countdown, but only when there is more than one ad.
                if (y > px) {
                    mHandler.removeCallbacksAndMessages(null);
                } else {
                    if (adSize > 1) {
                        mHandler.removeCallbacksAndMessages(null);
                        mHandler.sendEmptyMessageDelayed(0, 4000);
                    }
                }
            }
        });
    }

    private void initView(View view) {
        // The loading page and the pull-to-refresh frame are looked up through ViewUtil with the
        // fragment, while the other views come from the passed view.
        defaultEmptyPage = (DefaultLoadingPage) ViewUtil.findById(this, R.id.dl);
        defaultEmptyPage.setDescribe("正在加载...YYY");
        contentSV = (ObservableScrollView) view.findViewById(R.id.sv);
        adPager = (ViewPager) view.findViewById(R.id.vp_ad);
        adCtrlLL = (LinearLayout) view.findViewById(R.id.ll_ctrl_ad);
        newsMoreRL = (RelativeLayout) view.findViewById(R.id.rl_more_news);
        newsSLV = (ScrollListview) view.findViewById(R.id.sl_news);
        casesSLV = (ScrollListview) view.findViewById(R.id.sl_jyal);
        jyalMoreRL = (RelativeLayout) view.findViewById(R.id.rl_more_jyal);
        mrtMoreRL = (RelativeLayout) view.findViewById(R.id.rl_more_qyj);
        mingrenLL1 = (LinearLayout) view.findViewById(R.id.ll_mr1);
        mingrenCV1 = (ImageView) view.findViewById(R.id.cv_mr1);
        mingrenNameTV1 = (TextView) view.findViewById(R.id.tv_name_mr1);
        mingrenLevelTV1 = (TextView) view.findViewById(R.id.tv_level_mr1);
        mingrenLL2 = (LinearLayout) view.findViewById(R.id.ll_mr2);
        mingrenCV2 = (ImageView) view.findViewById(R.id.cv_mr2);
        mingrenNameTV2 = (TextView) view.findViewById(R.id.tv_name_mr2);
        mingrenLevelTV2 = (TextView) view.findViewById(R.id.tv_level_mr2);
        mingrenLL3 = (LinearLayout) view.findViewById(R.id.ll_mr3);
        mingrenCV3 = (ImageView) view.findViewById(R.id.cv_mr3);
        mingrenNameTV3 = (TextView) view.findViewById(R.id.tv_name_mr3);
        mingrenLevelTV3 = (TextView) view.findViewById(R.id.tv_level_mr3);
        dmztMoreRL = (RelativeLayout) view.findViewById(R.id.rl_more_dmzt);
        dmztNameTV = (TextView) view.findViewById(R.id.tv_name_dmzt);
        dmztIV = (ImageView) view.findViewById(R.id.iv_zt);
        dmztLL = (LinearLayout) view.findViewById(R.id.ll_dmzt);
        youxueMoreRL = (RelativeLayout) view.findViewById(R.id.rl_more_youxue);
        youxueSLV = (ScrollListview) view.findViewById(R.id.sl_youxue);
        juejiMoreRL = (RelativeLayout) view.findViewById(R.id.rl_more_jueji);
        juejiSLV = (ScrollListview) view.findViewById(R.id.sl_jueji);

        // The refresh header draws the given text in opaque red (ARGB 0xffff0000), with 30 px of
        // top padding. It is registered as both the header view and a UI handler so it animates
        // with the pull.
        StoreHouseHeader header = new StoreHouseHeader(getContext());
        header.setPadding(0, 30, 0, 0);
        header.initWithString("EastEat");
        header.setTextColor(0xffff0000);
        mPtrFrame = (PtrFrameLayout) ViewUtil.findById(this, R.id.ptr);
        mPtrFrame.setHeaderView(header);
        mPtrFrame.addPtrUIHandler(header);
        // Horizontal drags, such as swiping the ad pager, do not start a pull-to-refresh.
        mPtrFrame.disableWhenHorizontalMove(true);
        mPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The refresh waits 1800 ms, then calls getData and immediately calls
                // refreshComplete. The header therefore closes once getData returns, not when the
                // presenter calls an init method back.
                mPtrFrame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        presenter.getData();
                        mPtrFrame.refreshComplete();
                    }
                }, 1800);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The library's default check allows a refresh only when the content cannot scroll
                // further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Each "more" row is sent to its matching presenter router method; views with other ids do
        // nothing here.
        switch (v.getId()) {
            case R.id.rl_more_news:
                presenter.routerNewsListPage();
                break;
            case R.id.rl_more_jyal:
                presenter.routerJingyinganliListPage();
                break;
            case R.id.rl_more_qyj:
                presenter.routerQiyejiaListPage();
                break;
            case R.id.rl_more_dmzt:
                presenter.routerZhuangTiListPage();
                break;
            case R.id.rl_more_youxue:
                presenter.routerYouxueListPage();
                break;
            case R.id.rl_more_jueji:
                presenter.routerJuejiListPage();
                break;
        }
    }


    @Override
    public void initYouxueList(ArrayList<TieziBean> youxues) {
        // Each call builds a new adapter that replaces the field, so unregistTieziAdapterEventBus
        // reaches only the latest one. A tapped row opens CardDetailActivity with that post's id
        // and label.
        youxueAdapter = new HomeYouxueAdapter(getSelfActivity(), youxues, presenter);
        youxueSLV.setAdapter(youxueAdapter);
        youxueSLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TieziBean bean = youxueAdapter.getItem(position);
                CardDetailActivity.launch(getActivity(), bean.getId(), bean.getLabel());
            }
        });
    }

    @Override
    public void initJuejiList(ArrayList<TieziBean> jueji) {
        // Works the same as initYouxueList, for the second post list and its own adapter field.
        juejiAdapter = new HomeJuejiAdapter(getSelfActivity(), jueji, presenter);
        juejiSLV.setAdapter(juejiAdapter);
        juejiSLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TieziBean bean = juejiAdapter.getItem(position);
                CardDetailActivity.launch(getActivity(), bean.getId(), bean.getLabel());
            }
        });
    }

    @Override
    public void initDMZt(final ZhuangtiBean zt) {
        // Shows the topic's name and picture. The whole row routes to the topic detail page with
        // the URL of the captured bean.
        dmztNameTV.setText(zt.getName());
        ImageUtil.loadImagView(getSelfActivity(), zt.getPicUrl(), dmztIV);
        dmztLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.routerZhuangtiDetailPage(zt.getUrl());
            }
        });
    }


    @Override
    public void initMingren(ArrayList<UserBean> mingrens) {
        // The parallel arrays map list index 0 to 2 onto the three fixed slots. Entries past the
        // third are skipped. Slots without an entry keep whatever visibility the layout gives
        // them.
        LinearLayout[] lls = {mingrenLL1, mingrenLL2, mingrenLL3};
        ImageView[] cvs = {mingrenCV1, mingrenCV2, mingrenCV3};
        TextView[] names = {mingrenNameTV1, mingrenNameTV2, mingrenNameTV3};
        TextView[] levels = {mingrenLevelTV1, mingrenLevelTV2, mingrenLevelTV3};
        for (int i = 0; i < mingrens.size(); i++) {
            final UserBean mingrenBean = mingrens.get(i);
            if (i <= 2) {
                lls[i].setVisibility(View.VISIBLE);
                ImageUtil.loadCircleImageView(getSelfContext(), mingrenBean.getPotraitUrl(), cvs[i], R.mipmap.default_potrait);
                names[i].setText(mingrenBean.getName());
                // The level is passed through Util.toBig and then has "段" appended before display.
                levels[i].setText(Util.toBig(mingrenBean.getLevel()) + "段");
                lls[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Every famous-person slot opens the detail screen with tag "2" and that
                        // person's id.
                        jumpToMingrenDetail(mingrenBean.getId(), "2");
                    }
                });
            }
        }
    }
    /**
     * Starts FamousDetailActivity from the host activity, passing the id and tag as the string
     * extras "id" and "tag".
     */
    private void jumpToMingrenDetail(String id, String tag) {
        Intent intent = new Intent(getActivity(), FamousDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("tag", tag);

        getActivity().startActivity(intent);
    }


    @Override
    public void initAnliPager(final ArrayList<AnliBean> anlis) {
        // The click handler reads the tapped case from the captured anlis list at the clicked
        // position, not from the adapter.
        CasesListAdapter anliAdapter = new CasesListAdapter(getSelfContext(), anlis);
        casesSLV.setAdapter(anliAdapter);
        casesSLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                presenter.routerJingyinganliDetailPage(anlis.get(position));
            }
        });
    }

    @Override
    public void initNewsList(ArrayList<NewsBean> newses) {
        // A tapped news row is read from the adapter and handed to the presenter, which routes to
        // its detail page.
        newsAdapter = new HomeNewsAdapter(getSelfActivity(), newses);
        newsSLV.setAdapter(newsAdapter);
        newsSLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NewsBean bean = newsAdapter.getItem(position);
                presenter.routerNewsDetailPage(bean);
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears all pending carousel messages, so the pager is not advanced while the fragment is
        // stopped.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initAdPager(ArrayList<HomeAdBean> homeAdBeans) {
        // adSize is set first so the scroll and page-entry handlers see the new count. Old
        // indicators are then removed and one numbered indicator is added per ad, with the first
        // selected. For example, three ads give "1", "2", "3", because i + 1 is added as numbers
        // before concatenation with "".
        adSize = homeAdBeans.size();
        if (ctrlChildViews != null && ctrlChildViews.size() > 0) {
            for (int i = 0; i < ctrlChildViews.size(); i++) {
                adCtrlLL.removeView(ctrlChildViews.get(i));
            }
            ctrlChildViews.clear();
        }
        for (int i = 0; i < homeAdBeans.size(); i++) {
            TextView textView = new TextView(getSelfContext());
            textView.setTextSize(11);
            textView.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(10, 10, 10, 10);
            textView.setLayoutParams(layoutParams);
            textView.setBackground(getResources().getDrawable(R.drawable.circle_indicator));
            if (i == 0) {
                textView.setSelected(true);
            }
            textView.setText(i + 1 + "");
            textView.setTextColor(getResources().getColor(R.color.colorWhite));
            adCtrlLL.addView(textView);
            ctrlChildViews.add(textView);
        }
        // With no ads, the old indicators are cleared but the previous pager adapter and listeners
        // stay as they were.
        if (adSize <= 0) {
            return;
        }
        AdPager2Adapter adPagerAdapter = new AdPager2Adapter(getSelfContext(), homeAdBeans, presenter);
        adPager.setAdapter(adPagerAdapter);
        // The old listener is detached before a new one is added, so repeated loads leave exactly
        // one indicator updater.
        if (adPageChangeListener != null) {
            adPager.removeOnPageChangeListener(adPageChangeListener);
        }
        adPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                //指针滑动
                if (ctrlChildViews.size() > 0) {
                    for (int i = 0; i < ctrlChildViews.size(); i++) {
                        TextView childImgView = ctrlChildViews.get(i);
                        // The page position is reduced modulo the indicator count. With three ads,
                        // page 7 selects index 1, the indicator labelled "2"; the selected state
                        // is cleared on all the others.
                        if (i == position % ctrlChildViews.size()) {
                            childImgView.setSelected(true);
                        } else {
                            childImgView.setSelected(false);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        adPager.addOnPageChangeListener(adPageChangeListener);
        // A touch down pauses the carousel and a touch up restarts the 4000 ms countdown.
        // Returning false lets the pager still handle the swipe itself.
        adPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mHandler.removeCallbacksAndMessages(null);
                        break;
                    case MotionEvent.ACTION_UP:
                        //开始轮播
                        mHandler.removeCallbacksAndMessages(null);
                        mHandler.sendEmptyMessageDelayed(0, 4000);
                        break;
                }

                return false;
            }
        });
    }

    @Override
    protected
    @LayoutRes
    int getSelfLayoutViewId() {
        // Layout inflated by the base fragment; every id looked up in initView comes from it.
        return R.layout.fragment_home_manager;
    }

    @Override
    public void onPageEnterChanged(boolean b) {
        // Entering the page restarts the carousel when there are at least two ads, and leaving it
        // stops the loop.
        if (b) {
            if (adSize > 1) {
                mHandler.removeCallbacksAndMessages(null);
                mHandler.sendEmptyMessageDelayed(0, 4000);
            }
        } else {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void unregistTieziAdapterEventBus() {
        // Each adapter is checked for null because its list may not have been delivered yet when
        // this is called.
        if (juejiAdapter != null) {
            juejiAdapter.unregisterEventbus();
        }
        if (youxueAdapter != null) {
            youxueAdapter.unregisterEventbus();
        }
    }

    /**
     * The four page-enter state callbacks have empty bodies, so loading, error, empty and content
     * states cause no change in this view.
     */
    @Override
    public void showPageEnterLoading() {

    }

    @Override
    public void showPageEnterError(DataError err) {

    }

    @Override
    public void showPageEnterSuccessEmpty() {

    }

    @Override
    public void showPageEnterSuccessContent(List<GroupItem> items) {

    }
}
