/*
 * Shows a paged recipe list under a banner header, with a name search box and three filter popups
 * fed by category data. The current filter values and the offset start live in fields. Every new
 * query resets the other filters and start, then calls getCookBookListData with all five values.
 * The presenter answers through setBannerData, setListData and setPopData, and setListData reads
 * start to choose between replacing and appending rows. The back key and header back button both
 * return to PanelHostActivity, starting it first if no running task has it as its base activity.
 */
package com.priritra.dfmeishi.module.home;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.diedai_bean.caipubannerBean;
import com.priritra.dfmeishi.bean.home.CookbookCategory;
import com.priritra.dfmeishi.bean.home.NewBookCookListBean;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.extra.CookMenuDetailAcitivity;
import com.priritra.dfmeishi.module.PanelHostActivity;
import com.priritra.dfmeishi.module.adapter.NewBookCookListAdapter;
import com.priritra.dfmeishi.module.adapter.wadapter.GivAdapter;
import com.priritra.dfmeishi.module.adapter.wadapter.GlideImage;
import com.priritra.dfmeishi.module.home.newcookbookmvp.CookBookListPresenterImpl;
import com.priritra.dfmeishi.module.home.newcookbookmvp.NewCookBookListView;
import com.priritra.dfmeishi.module.home.newcookbookmvp.NewbookcookPresenter;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.dfmeishi.utils.eventbus.Caipueb;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewCookBookListActivity extends FireflyMvpActivity<NewbookcookPresenter> implements NewCookBookListView, View.OnClickListener {

    @BindView(R.id.newbookcooklist_rv)
    RecyclerView newbookcooklistRv;
    @BindView(R.id.newbookcooklist_sl)
    SwipeRefreshLayout newbookcooklistSl;
    private NewBookCookListAdapter newBookCookListAdapter;

    /**
     * Offset of the page being requested. It is 0 for a new query and grows by 10 for each
     * load-more, and setListData reads it to tell a first page from an appended one.
     */
    private int start = 0;

    /**
     * Header view inflated in onCreate. It holds the banner and the filter buttons, and
     * setBannerData looks the banner up in it.
     */
    private View view;
    private List<String> bannerlist;

    /**
     * Filter values, where an empty string means no filter. After any user action at most one of
     * category_id, style_id, main_food_type and name is non-empty.
     */
    private String category_id = "";

    private String style_id = "";

    private String main_food_type = "";

    private String name = "";
    //搜索框
    @BindView(R.id.menuvideolist_et)
    EditText menuvideolistEt;

    @BindView(R.id.menuvideolist_back)
    ImageView menuvideolistBack;

    //顶部栏，留出状态栏高度
    @BindView(R.id.newpost_fl)
    FrameLayout newpostFl;

    /**
     * Kept as a field because it is also the anchor for the popup of all three filter types.
     */
    RadioButton newcookbookhead_category_btn;

    /**
     * Filter options set by setPopData; they stay null until that response arrives, and
     * showListpopwindow reads them each time it opens.
     */
    CookbookCategory.CookbookCategoryData cookbookCategoryBean;

    GivAdapter givAdapter;
    /**
     * The popup most recently created, dismissed before any header button acts.
     */
    private PopupWindow mpopupWindow;

    @Override
    protected NewbookcookPresenter createPresenter() {
        return new CookBookListPresenterImpl();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_cook_book_list);
        ButterKnife.bind(this);

        //获取banner图
        presenter.getBannerData();
        //首页列表请求数据
        presenter.getCookBookListData(category_id, style_id, main_food_type, name, start);
        //获取分类筛选数据
        presenter.getPopwindow();

        // The three requests above are sent before the adapter and header exist, while
        // setBannerData and setListData use view and this adapter, so those responses must not be
        // handled before onCreate finishes.
        newBookCookListAdapter = new NewBookCookListAdapter();

        setTranslucentStatus(true);

        // Top padding equal to the status bar height keeps the top bar out from under the
        // translucent status bar enabled just above.
        newpostFl.setPadding(0, getStatusBarHeight(), 0, 0);

        newbookcooklistRv.setLayoutManager(new LinearLayoutManager(this));
        newbookcooklistRv.setAdapter(newBookCookListAdapter);
        // The header is inflated here and given to the adapter. The banner and radio buttons are
        // later looked up inside it, not in the activity layout.
        view = LayoutInflater.from(this).inflate(R.layout.newbookcooklist_head, null, false);
        newBookCookListAdapter.setHeaderView(view);

        //按名称搜索
        menuvideolistEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // On the keyboard's search action, hide the keyboard, take the typed text as name,
                // clear the other filters and the offset, and request the first page; the empty
                // strings passed match the fields just cleared.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager manager = (InputMethodManager) v.getContext().getSystemService
                            (Context.INPUT_METHOD_SERVICE);
                    manager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    name = menuvideolistEt.getText().toString();
                    category_id = "";
                    style_id = "";
                    main_food_type = "";
                    start = 0;
                    presenter.getCookBookListData("", "", "", name, start);
                    return true;
                }
                return false;
            }
        });


        // These buttons live in the header, so ButterKnife does not bind them and they are found
        // by hand.
        RadioButton newcookbookhead_all_btn = (RadioButton) view.findViewById(R.id.newcookbookhead_all_btn);
        newcookbookhead_category_btn = (RadioButton) view.findViewById(R.id.newcookbookhead_category_btn);
        RadioButton newcookbookhead_cuisine_btn = (RadioButton) view.findViewById(R.id.newcookbookhead_cuisine_btn);
        RadioButton newcookbookhead_cailiao_btn = (RadioButton) view.findViewById(R.id.newcookbookhead_cailiao_btn);

        newcookbookhead_all_btn.setOnClickListener(this);
        newcookbookhead_category_btn.setOnClickListener(this);
        newcookbookhead_cuisine_btn.setOnClickListener(this);
        newcookbookhead_cailiao_btn.setOnClickListener(this);
        menuvideolistBack.setOnClickListener(this);

        newBookCookListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advances by the page size of 10 that setListData tests against, e.g. 0 then 10
                // then 20. The current filters are kept, and swipe refresh is disabled until
                // setListData re-enables it so the two loads do not overlap.
                start += 10;
                presenter.getCookBookListData(category_id, style_id, main_food_type, name, start);
                newbookcooklistSl.setEnabled(false);
            }
        });

        newbookcooklistSl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from offset 0 with the current filters and disables load-more
                // until the response arrives.
                start = 0;
                presenter.getCookBookListData(category_id, style_id, main_food_type, name, start);
                newBookCookListAdapter.setEnableLoadMore(false);
            }
        });

        newBookCookListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(NewCookBookListActivity.this, CookMenuDetailAcitivity.class);
                // The sticky event is posted before the detail screen starts so it can still
                // receive it after it registers; the tapped row's id travels as the "id" extra.
                EventBus.getDefault().postSticky(new Caipueb("aaaa"));
                intent.putExtra("id", newBookCookListAdapter.getData().get(position).getId());
                startActivity(intent);
            }
        });


    }


    @Override
    public void setBannerData(caipubannerBean caipubannerBean) {
        // Banner lives in the header view inflated in onCreate.
        Banner banner = (Banner) view.findViewById(R.id.newbookcooklist_banner);

        bannerlist = new ArrayList<>();
        // Image addresses are collected in the same order as the response data.
        for (int i = 0; i < caipubannerBean.getData().size(); i++) {
            bannerlist.add(caipubannerBean.getData().get(i).getImage());
        }

        //设置图片加载器
        banner.setImageLoader(new GlideImage());
        //设置图片集合
        banner.setImages(bannerlist);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.DepthPage);
        //设置轮播时间
        banner.setDelayTime(2500);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6).start();

    }

    @Override
    public void setListData(NewBookCookListBean newBookCookListBean) {
        // Undo what the refresh and load-more listeners disabled, and stop the refresh spinner,
        // whatever the result.
        newBookCookListAdapter.setEnableLoadMore(true);
        newbookcooklistSl.setEnabled(true);
        newbookcooklistSl.setRefreshing(false);

        // start of 0 means a new query or a refresh, so rows replace the list. For example, 7 rows
        // are shown and loadMoreEnd(true) marks the end, while 10 rows call loadMoreComplete so
        // scrolling asks for start 10. An empty or null result clears the list.
        if (start == 0) {
            if (newBookCookListBean != null && newBookCookListBean.getData().size() > 0) {
                newBookCookListAdapter.setNewData(newBookCookListBean.getData());
                if (newBookCookListBean.getData().size() < 10) {
                    newBookCookListAdapter.loadMoreEnd(true);
                } else {
                    newBookCookListAdapter.loadMoreComplete();
                }
            } else {
                newBookCookListAdapter.setNewData(null);
                newBookCookListAdapter.loadMoreEnd(true);
            }
        } else {
            // Append branch for load-more: rows are added, and fewer than 10 ends paging. An empty
            // page ends paging and shows a "no more" tip.
            if (newBookCookListBean.getData() != null && newBookCookListBean.getData().size() > 0) {
                newBookCookListAdapter.addData(newBookCookListBean.getData());
                if (newBookCookListBean.getData().size() < 10) {
                    newBookCookListAdapter.loadMoreEnd();
                } else {
                    newBookCookListAdapter.loadMoreComplete();
                }
            } else {
                newBookCookListAdapter.loadMoreEnd();
                Tip.showTip(this, "暂无更多");
            }
        }

    }

    @Override
    public void setPopData(CookbookCategory cookbookCategory) {
        // Only the data part is kept; each popup reads it when it opens.
        cookbookCategoryBean = cookbookCategory.data;
    }

    @Override
    public void onClick(View v) {
        // Every header button first dismisses any open popup. "All" clears every filter and
        // reloads page 0, and the other three open the popup with type 1, 2 or 3 for category,
        // style or main food.
        switch (v.getId()) {
            case R.id.newcookbookhead_all_btn:
                if (mpopupWindow != null) {
                    mpopupWindow.dismiss();
                }
                category_id = "";
                style_id = "";
                main_food_type = "";
                name = "";
                start = 0;
                presenter.getCookBookListData(category_id, style_id, main_food_type, name, start);
                break;
            case R.id.newcookbookhead_category_btn:
                if (mpopupWindow != null) {
                    mpopupWindow.dismiss();
                }
                showListpopwindow(1);
                break;
            case R.id.newcookbookhead_cuisine_btn:
                if (mpopupWindow != null) {
                    mpopupWindow.dismiss();
                }
                showListpopwindow(2);
                break;
            case R.id.newcookbookhead_cailiao_btn:
                if (mpopupWindow != null) {
                    mpopupWindow.dismiss();
                }
                showListpopwindow(3);
                break;
            case R.id.menuvideolist_back:
                dealWithIntent();
                break;
        }
    }


    /**
     * Builds a new full-size popup on each call, replacing the previous reference in mpopupWindow,
     * and fills its grid with the options for type.
     */
    private void showListpopwindow(final int type) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.flpopwindow, null);
        mpopupWindow = new PopupWindow(contentView);
        mpopupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        mpopupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        mpopupWindow.setOutsideTouchable(true);

        if (mpopupWindow != null && mpopupWindow.isShowing()) {
            mpopupWindow.dismiss();
            return;
        }

        // On API 24 and up, height is the screen height minus the anchor's bottom edge so the
        // popup fills only the area below the button; e.g. 1920 - 600 = 1320 pixels. Older
        // versions keep MATCH_PARENT.
        if (Build.VERSION.SDK_INT >= 24) {
            Rect visibleRect = new Rect();
            newcookbookhead_category_btn.getGlobalVisibleRect(visibleRect);
            int height = newcookbookhead_category_btn.getResources().getDisplayMetrics().heightPixels - visibleRect.bottom;
            mpopupWindow.setHeight(height);
            mpopupWindow.showAsDropDown(newcookbookhead_category_btn);
        } else {
            mpopupWindow.showAsDropDown(newcookbookhead_category_btn);
        }

        GridView giv = (GridView) contentView.findViewById(R.id.giv);
        // The adapter gets the same type, so the grid shows the list whose indexes the click
        // handler reads below.
        givAdapter = new GivAdapter(cookbookCategoryBean, this, type);
        giv.setAdapter(givAdapter);

        giv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the list chosen by type: category, style or main_food. The
                // chosen filter is set, the others and name are cleared, paging restarts at 0, and
                // the popup closes after the request is sent.
                if (type == 1) {
                    category_id = cookbookCategoryBean.category.get(position).id;
                    style_id = "";
                    main_food_type = "";
                    name = "";
                    start = 0;
                    presenter.getCookBookListData(category_id, style_id, main_food_type, name, start);
                    mpopupWindow.dismiss();
                } else if (type == 2) {
                    category_id = "";
                    style_id = cookbookCategoryBean.style.get(position).id;
                    main_food_type = "";
                    name = "";
                    start = 0;
                    presenter.getCookBookListData(category_id, style_id, main_food_type, name, start);
                    mpopupWindow.dismiss();
                } else if (type == 3) {
                    category_id = "";
                    style_id = "";
                    name = "";
                    start = 0;
                    main_food_type = cookbookCategoryBean.main_food.get(position).id;
                    presenter.getCookBookListData(category_id, style_id, main_food_type, name, start);
                    mpopupWindow.dismiss();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through dealWithIntent; super is not called and the method returns
        // false for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dealWithIntent();
        }
        return false;
    }

    /**
     * Returns true only when the class resolves to a component and that component is the base
     * activity of one of up to 10 running tasks; it returns false when nothing resolves.
     */
    private boolean isExsitMianActivity(Class<?> activity) {
        Intent intent = new Intent(this, activity);
        ComponentName cmpName = intent.resolveActivity(getPackageManager()); //这个表示要启动的activity指标
        boolean flag = false;
        if (cmpName != null) { // 说明系统中存在这个activity
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10);  //获取最多10个正在运行的任务
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                if (taskInfo.baseActivity.equals(cmpName)) { // 说明它已经启动了
                    flag = true;
                    break;  //跳出循环，优化效率！
                }
            }
        }
        return flag;
    }


    public void dealWithIntent() {
        // If the host screen already roots a task, finishing returns to it; otherwise it is
        // started first so leaving this screen still lands there.
        if (isExsitMianActivity(PanelHostActivity.class)) {
            finish();
        } else {
            Intent intent = new Intent(this, PanelHostActivity.class);
            startActivity(intent);
            finish();
        }
    }

}
