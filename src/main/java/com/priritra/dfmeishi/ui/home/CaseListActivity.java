/*
 * Shows a paged list of cases filtered by category tabs, with a banner header on the recommended
 * tab. At start the presenter is asked for categories and banners. The category reply gets a
 * recommended entry added in front, becomes the tab row, and triggers the first applyFilter.
 * applyFilter stores the keyword, offset, category and parent id in fields, shows or hides the
 * banner header, and asks the presenter for ten cases; onCasesLoaded replaces the list at offset 0
 * and appends otherwise. Load-more, pull-to-refresh, tab selection and showError all read and
 * change these shared fields, and banner taps are routed by type code through NewIntent.
 */
package com.priritra.dfmeishi.ui.home;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import e.d.a.c.a.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.android.material.tabs.TabLayout;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.CaseBannerBean;
import com.priritra.dfmeishi.bean.CaseCategory;
import com.priritra.dfmeishi.bean.CaseDataBean;
import com.priritra.dfmeishi.ui.ebook.EBookListActivity;
import com.priritra.dfmeishi.ui.ebook.EbookDetailsActivity;
import com.priritra.dfmeishi.ui.menu.RecipeDetailsActivity;
import com.priritra.dfmeishi.ui.mine.LoginActivity;
import com.priritra.dfmeishi.ui.mine.WebviewBActivity;
import com.priritra.dfmeishi.ui.shoppingMall.ProductDetailsActivity;
import com.priritra.dfmeishi.ui.wechatMoments.WorkDetailsActivity;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import com.priritra.dfmeishi.adapter.CaseAdapter;
import com.priritra.dfmeishi.base.BaseActivity;
import com.priritra.dfmeishi.mvp.presenter.CasePresenter;
import com.priritra.dfmeishi.mvp.view.CaseListView;
import com.priritra.dfmeishi.utils.AppUtils;
import com.priritra.dfmeishi.utils.ImageLoader;
import com.priritra.dfmeishi.utils.Navigator;
import com.priritra.dfmeishi.utils.SpUtils;
import com.priritra.dfmeishi.utils.ToastUtils2;

import java.util.List;

/**
 * @Description:   案例列表展示页
 */
public class CaseListActivity extends BaseActivity<CasePresenter> implements CaseListView,View.OnClickListener {
    //---页面参数
    public LinearLayout caseListLayout;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public TextView emptyView;
    public CaseAdapter adapter;
    public RelativeLayout searchLayout;
    public ImageView backImage;
    public TabLayout tabLayout;
    public List<CaseCategory.CaseCategoryBean> categories;
    public String keyword = "";
    /**
     * page is an item offset, not a page number: each load-more adds 10, matching the "10" page
     * size sent in applyFilter, so the third request uses 20.
     */
    public int page = 0;
    public int tabIndex = 0;
    public String categoryId = "";
    /**
     * Starts as "1", the value that makes applyFilter show the banner header.
     */
    public String parentId = "1";
    public Banner banner;
    /**
     * Filled by onBannersLoaded; the banner adapter and the banner click handler both read this
     * field, so it must hold the list the banner is currently showing.
     */
    public  List<CaseBannerBean.DataBean> banners=null;

    @Override
    public void initView() {
        hideTitleBar();
        setTranslucentStatus(true);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.case_swipe);
        recyclerView = (RecyclerView) findViewById(R.id.rey_case_list);
        emptyView = (TextView)findViewById(R.id.tv_hide);
        tabLayout = (TabLayout) findViewById(R.id.tab_case);
        caseListLayout = (LinearLayout) findViewById(R.id.linear_case_list);
        backImage = (ImageView) findViewById(R.id.image_back);
        searchLayout = (RelativeLayout) findViewById(R.id.rl_search_case);
        TextView wholeTv = (TextView) findViewById(R.id.edit_case_whole);
        adapter = new CaseAdapter();
        // The status bar is made translucent just above, so top padding of its height keeps the
        // content from being drawn under it.
        caseListLayout.setPadding(0, getStatusBarHeight(), 0, 0);
        // Both requests are asynchronous and either may arrive first: categories lead to showTabs
        // and the first case request, and banners lead to onBannersLoaded.
        presenter.loadCategories();
        presenter.loadBanners();
        // Must come after the adapter is created, because the listeners are attached to its
        // load-more module.
        setListeners();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
    }

    @Override
    public void getNewsData() {
        backImage.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The first tab reloads the categories, which rebuilds the tabs and requests cases
                // through showTabs; any other tab requests offset 0 of its own category directly.
                if(tabIndex==0){
                    presenter.loadCategories();
                }else {
                    if(categories!=null){
                        applyFilter("", 0,categories.get(tabIndex).getId(),categories.get(tabIndex).getParent_id());
                    }
                }

                // Load-more stays off during the refresh; onCasesLoaded turns it back on when the
                // reply arrives.
                adapter.getLoadMoreModule().setEnableLoadMore(false);
            }
        });
    }

    @Override
    public View setContentLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_case_list, null);
    }

    @Override
    public CasePresenter createPresenter() {
        return new CasePresenter(this);
    }

    @Override
    public void showError(String message) {
        if(refreshLayout!=null){
            refreshLayout.setRefreshing(false);
            // The refresh layout is disabled only while a load-more request is pending, so this
            // branch means that request failed. The module shows its failure state and the offset
            // goes back by 10, for example from 20 to 10, so the next load-more asks for the same
            // items again.
            if(!refreshLayout.isEnabled()){
                refreshLayout.setEnabled(true);
                adapter.getLoadMoreModule().loadMoreFail();
                page = page - 10;
            }
        }
        ToastUtils2.show(this, message);
    }

    @Override
    public void showCategories(CaseCategory data) {
        // Inserting at index 0 puts the recommended entry first, so it is the tab showTabs loads
        // first and the tab whose refresh reloads the categories.
        data.data.add(0,new CaseCategory.CaseCategoryBean("1","推荐","","","1","",true));
        showTabs(data.data);
    }

    @Override
    public void onCasesLoaded(CaseDataBean data) {
        if(data==null||data.data==null){
            emptyView.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
            return;
        }
        // Any reply with data ends the spinner and re-enables pull-to-refresh, which load-more
        // disabled.
        refreshLayout.setRefreshing(false);
        refreshLayout.setEnabled(true);
        adapter.getLoadMoreModule().setEnableLoadMore(true);

        // Offset 0 means a new filter or a refresh, so the list is replaced; any other offset came
        // from load-more, so the items are appended.
        if (page ==0) {
            if (data != null && data.data.size() > 0) {
                adapter.setNewData(data.data);
                // A short page marks the end. With 7 items, load-more stops; with exactly 10,
                // loadMoreComplete lets the next scroll to the end request offset 10.
                if (data.data.size() < 10) {   //为最后一页，无更多数据
                    adapter.getLoadMoreModule().loadMoreEnd(true);
                } else {
                    adapter.getLoadMoreModule().loadMoreComplete();
                }
                emptyView.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
            } else {
                // An empty first page shows the empty view in place of the list and clears any old
                // items.
                emptyView.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
                adapter.setNewData(null);
                adapter.getLoadMoreModule().loadMoreEnd(true);
            }
        } else {
            List<CaseDataBean.CaseBean> list = data.data;
            if(list!=null&&list.size()>0){
                adapter.addData(data.data);
                if (data.data.size() < 10) {   //为最后一页，无更多数据
                    adapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    adapter.getLoadMoreModule().loadMoreComplete();
                }
            }else {
                // An empty later page also ends loading, and the items already shown stay.
                adapter.getLoadMoreModule().loadMoreEnd();
            }

        }
    }

    @Override
    public void onClick(View v) {
        // Only the back button and the search bar are registered with this listener.
        switch (v.getId()){
            case R.id.image_back:
                finish();
                break;
            case R.id.rl_search_case:
                Navigator.Companion.startActivity(this, SearchCaseActivity.class, false, null);
                break;
            default:
                break;

        }
    }

    /**
     * Opens the screen named by a banner's type code, passing the id, url, title or mini program
     * id that each target needs; type "7" and any code not listed do nothing.
     */
    public void NewIntent(String type, String id, String url, String title,String wxId) {
        switch (type) {
            case "1":  //电子书列表
                Bundle bundle3 = new Bundle();
                bundle3.putInt("type",  1);
                Navigator.Companion.startActivity(this, EBookListActivity.class, false, bundle3);
                break;
            case "2":   //商品详情
                Bundle bundle4 = new Bundle();
                bundle4.putString("commodityId", id);
                Navigator.Companion.startActivity(this, ProductDetailsActivity.class, false, bundle4);
                break;
            case "4": //案例
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                Navigator.Companion.startActivity(this, CaseDetailsActivity.class, false, bundle);
                break;
            case "5": //菜谱
                Bundle bundle2 = new Bundle();
                bundle2.putString("id", id);
                Navigator.Companion.startActivity(this, RecipeDetailsActivity.class, false, bundle2);
                break;
            case "6": //动态

                Bundle bundle6 = new Bundle();
                bundle6.putString("id", id);
                bundle6.putString("label", "");
                Navigator.Companion.startActivity(this, WorkDetailsActivity.class, false, bundle6);
                break;
            case "7":
                break;
            case "8": // 外链
                // A link banner without a url opens nothing.
                if(TextUtils.isEmpty(url)){
                    return;
                }
                Bundle bundle7 = new Bundle();
                bundle7.putString("url", url);
                bundle7.putString("title", title);
                Navigator.Companion.startActivity(this, WebviewBActivity.class,false,bundle7);
                break;
            case "9": // 菜单列表
                Bundle bundle5 = new Bundle();
                bundle5.putInt("type",  1);
                Navigator.Companion.startActivity(this, MenuListActivity.class, false, bundle5);
                break;

            case "11": { //开通年费会员
                Navigator.Companion navigator = Navigator.Companion;
                getContext();
                navigator.startActivity(this, OpenMembershipActivity.class, false, null);
                break;
            }

            case "12": //发布作品
                // Publishing needs a signed-in user; otherwise the login screen opens instead.
                if(SpUtils.isLogin()){
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("type", "1");
                    Navigator.Companion.startActivity(this, PublishWorksActivity.class, false, bundle1);
                }else{
                    Navigator.Companion.startActivity(this, LoginActivity.class, false, null);
                }
                break;

            case "13": { //年刊期刊
                Navigator.Companion navigator = Navigator.Companion;
                getContext();
                navigator.startActivity(this, AnnualElectronicJournalActivity.class, false, null);
                break;
            }

            case "14": //课程列表
                Bundle bundle0 = new Bundle();
                bundle0.putString("id", id);
                bundle0.putString("title", title);
                Navigator.Companion.startActivity(this, CurriculumListActivity.class, false, bundle0);
                break;

            case "15": //电子书详情
                Bundle bundle01 = new Bundle();
                bundle01.putString("id", id);
                Navigator.Companion.startActivity(this, EbookDetailsActivity.class, false, bundle01);
                break;

            case "16": //进入公众号
                // Passes both the mini program id and the url from the banner.
                AppUtils.openMiniProgram(this,wxId,url);
                break;
        }
    }

    @Override
    public void onBannersLoaded(CaseBannerBean data) {
        // A reply with no data leaves the previous banner list in place.
        if(data.getData()!=null){
            banners = data.getData();
            // If the header has not been built yet, applyFilter passes this list to the banner
            // adapter when it creates it.
            if(banner!=null){
                banner.setDatas(banners);
            }
        }
    }

    public final void setListeners() {
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The offset is advanced before the request, so applyFilter sends and stores the
                // start of the next ten items. Pull-to-refresh stays disabled until onCasesLoaded
                // or showError re-enables it.
                page = page + 10;
                applyFilter(keyword,page,categoryId,parentId);
                refreshLayout.setEnabled(false);
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> quickAdapter, View view, int i) {
                Bundle bundle = new Bundle();
                // Looks up the case in the adapter's data by the clicked position and opens its
                // details by id.
                bundle.putString("id", adapter.getData().get(i).getId());
                Navigator.Companion.startActivity(CaseListActivity.this, CaseDetailsActivity.class, false, bundle);
            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabIndex = tab.getPosition();
                View view = tab.getCustomView();
                if (view != null) {
                    TextView tabTextView = (TextView) view.findViewById(R.id.item_tab_tv);
                    View imageView = view.findViewById(R.id.item_tab_img);

                    // The image in the custom tab view marks the selection, because showTabs
                    // removes the stock indicator.
                    imageView.setVisibility(View.VISIBLE);

                    // Every tab position requests its category's cases.
                    switch (tabIndex){
                        default:
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                            if(categories!=null){
                                // Clearing the list first keeps the previous category's cases from
                                // showing while the new offset-0 request is pending.
                                adapter.setNewData(null);
                                applyFilter("", 0, categories.get(tabIndex).getId(),categories.get(tabIndex).getParent_id());
                                Log.d("旺店---category_id",categories.get(tabIndex).getId());
                                Log.d("旺店---type",categories.get(tabIndex).getParent_id());
                            }
                            break;
                    }

                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null) {
                    TextView tabTextView = (TextView) view.findViewById(R.id.item_tab_tv);
                    View imageView = view.findViewById(R.id.item_tab_img);
                    // INVISIBLE rather than GONE keeps the image's space, so tab widths don't
                    // change with selection.
                    imageView.setVisibility(View.INVISIBLE);
                }

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Every case request passes through here, so the fields always describe the last filter sent;
     * load-more and showError rely on that.
     */
    public final void applyFilter(String keyword,int page ,String category_id,String parent_id){
        this.keyword = keyword;
        this.page = page;
        this.categoryId = category_id;
        this.parentId = parent_id;

        // The first call with parent id "1" inflates and adds the header holding the banner.
        if(parentId.equals("1")){
            // The header is built only once; later calls just toggle its visibility.
            if(banner==null){
            View headView = LayoutInflater.from(this).inflate(R.layout.activity_case_list_header,null);
            adapter.addHeaderView(headView);
            banner = headView.findViewById(R.id.guanli_banner);
            banner.setAdapter(new BannerImageAdapter<CaseBannerBean.DataBean>(banners) {
                @Override
                public void onBindView(BannerImageHolder holder, CaseBannerBean.DataBean data, int position, int size) {
                    ImageLoader.Companion.loadRoundImage(CaseListActivity.this,data.getImage(),holder.imageView,5);
                }
            }).addBannerLifecycleObserver(CaseListActivity.this).setIndicator(new CircleIndicator(CaseListActivity.this));
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // Reads the link, type, target id and mini program id of the tapped banner and
                    // hands them to NewIntent with an empty title.
                    String url = banners.get(position).getLink();
                    String type = banners.get(position).getType();
                    String type_id = banners.get(position).getType_id();
                    String wx_id = banners.get(position).getWx_id();
                    NewIntent(type,type_id,url,"",wx_id);

                }
            });
            }
            banner.setVisibility(View.VISIBLE);
        }else {
            banner.setVisibility(View.GONE);
        }

        // The page size is sent as the string "10", the same step used by load-more and by the
        // short-page checks.
        presenter.loadCases(keyword, page, "10", category_id,parent_id);
    }

    public final void showTabs(List<CaseCategory.CaseCategoryBean> categoryList) {
        // The first category becomes the current filter before the tabs are built.
        categories = categoryList;
        parentId = categoryList.get(0).getParent_id();
        categoryId = categoryList.get(0).getId();
        // Clears tabs from an earlier load, since a refresh on the first tab calls this again.
        tabLayout.removeAllTabs();
        for (int i = 0; i < categoryList.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            View view = LayoutInflater.from(this).inflate(R.layout.tab_search_text_icon, null);
            TextView tabTextView = (TextView) view.findViewById(R.id.item_tab_tv);
            View imageView = view.findViewById(R.id.item_tab_img);
            imageView.setVisibility(View.INVISIBLE);
            tabTextView.setTextColor(getResources().getColor(R.color.color_333333));
            tabTextView.setText(categoryList.get(i).name);

            tab.setCustomView(view);
            tabLayout.addTab(tab);
        }
        // The stock indicator is hidden; the image in each custom tab view shows the selection
        // instead.
        tabLayout.setSelectedTabIndicatorColor(Color.TRANSPARENT);
        tabLayout.setSelectedTabIndicator(null);
        // Loads the first category with the current keyword and offset.
        applyFilter(keyword, page, categoryList.get(0).getId(),categoryList.get(0).getParent_id());
    }
}
