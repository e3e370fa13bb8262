/*
 * Shows a paged, filterable list of cases with a header and a loading footer, and fills the header
 * banner from a separate request. Every filter control sets the same query state (isFirstLoading,
 * page, category_id, title, type), shows an empty adapter and calls loadCase. The filter controls
 * are the header radio buttons, the five screen text views, the search field and the category
 * popup. The presenter answers through setCaseListView, which adds the rows, picks footer
 * visibility, decides whether to reattach the scroll listener and advances page. Categories arrive
 * through setCaseCategoryView and are shown in the popup list.
 */
package com.priritra.dfmeishi.module.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.diedai_bean.GuanlibannerBean;
import com.priritra.dfmeishi.bean.home.AdvertCommon;
import com.priritra.dfmeishi.bean.home.Case;
import com.priritra.dfmeishi.bean.CaseCategory;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.extra.CaseDetailActivity;
import com.priritra.dfmeishi.module.adapter.AdvertCommonPagerAdapter;
import com.priritra.dfmeishi.module.adapter.CaseCategoryAdapter;
import com.priritra.dfmeishi.module.adapter.CaseListAdapter;
import com.priritra.dfmeishi.module.adapter.wadapter.GlideImage;
import com.priritra.dfmeishi.mvp.home.ICaseListPresenter;
import com.priritra.dfmeishi.mvp.home.ICaseListView;
import com.priritra.dfmeishi.okhttp.GsonObjectCallback;
import com.priritra.dfmeishi.okhttp.OkHttp3Utils;
import com.priritra.dfmeishi.utils.DeviceUtil;
import com.priritra.dfmeishi.utils.DimensUtil;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.dfmeishi.widiget.picker.XAbstractPopupWindow;
import com.priritra.dfmeishi.widiget.picker.XPopupWindow;
import com.youth.banner.Banner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * Implements ICaseListView so the presenter built in createPresenter can push results back here.
 * The activity is also the click listener for the back icon, the filter label and the header text
 * views, and the item click listener for lvCase.
 */
public class CaseListActivity extends FireflyMvpActivity<ICaseListPresenter> implements ICaseListView, View.OnClickListener, AdapterView.OnItemClickListener {
    private ImageView ivLeft;
    private EditText etWord;
    private TextView tvFilter;
    private ViewPager vpBanner;
    private ListView lvCase;
    private ListView lvCategory;
    private View viewHeader;
    private View viewFooter;
    /**
     * Number of responses received since the last filter reset; loadCase turns it into an offset.
     * Example: with pageNum 10, page 2 requests offset 20.
     */
    private int page = 0;
    private int pageNum = EasteatConfig.PAGE_NUM_10;
    private int bannerNum = EasteatConfig.BANNER_NUM_6;
    private int currentItem = 0;
    /**
     * Written by onScroll as first visible index plus visible count, and compared with scrollTotal
     * to detect the bottom.
     */
    private int scrollCurrent = 0;
    private int scrollTotal = 0;
    /**
     * While true, the next response replaces cases and builds a new adapter. Every filter reset
     * sets it; setCaseListView clears it after a first non-empty page.
     */
    private boolean isFirstLoading = true;
    /**
     * Sent as the category filter. Only the category popup sets it; every other reset nulls it.
     */
    private String category_id;
    /**
     * Holds the search text or a fixed label from a screen text view. Category selection sets it
     * to null, the other resets set it to "".
     */
    private String title;
    /**
     * setCaseData passes this list to the adapter, and later pages append to it and then notify
     * that adapter.
     */
    private List<Case.CaseBean> cases = new ArrayList<>();
    /**
     * Null until setCaseCategoryView runs. It is reordered in place when a category is picked, so
     * the chosen item comes first.
     */
    private List<CaseCategory.CaseCategoryBean> catetories;
    private AdvertCommonPagerAdapter pageAdapter;
    private CaseCategoryAdapter categoryAdapter;
    private CaseListAdapter caseAdapter;
    private LinearLayout layoutIndex;
    private LinearLayout layoutTransparent;
    /**
     * Category popup, created in initView. The radio handlers and the search action dismiss it.
     */
    private XPopupWindow pw;
    RadioButton guan_btn_quanbu;
    RadioButton guan_btn_bang;
    RadioButton guan_btn_xinpin;
    RadioButton guan_btn_renqi;
    Banner guanli_banner;
    /**
     * Image URLs gathered by GetBanner and handed to the banner.
     */
    ArrayList guanlilist;
    String guanliurl="https://banner-service.example/home/public/banner_list?label=3&num=6";
    /**
     * Last argument of getCaseList. It is "" by default, and two radio handlers set "1" or "2".
     * Search and category selection keep its current value.
     */
    String type="";
    private TextView caselist_screen_all_tv;//全部
    private TextView caselist_screen_tubiao_tv;//图表
    private TextView caselist_screen_anli_tv;//案例
    private TextView caselist_screen_zhengce_tv;//政策
    private TextView caselist_screen_gongju_tv;//工具

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case_list);
        // Binding must happen before the next lines, because newpostFl is injected here.
        ButterKnife.bind(this);
        // initView assigns the radio buttons and lvCase, so it must run before the four listener
        // setups below.
        initView();
        setTranslucentStatus(true);
        // Top padding equal to the status bar height keeps the content below the translucent
        // status bar.
        newpostFl.setPadding(0, getStatusBarHeight(), 0, 0);
        /**
         * 管理区域--start
         */
        guanliquanbu();//全部
        dongmeishoutui();//榜单
        meizhouxinpin();//新品
        renqi();//人气
        //设置广告banner的数据
        GetBanner(guanliurl);
        /**
         * 管理--end
         */
    }

    @BindView(R.id.newpost_fl)
    FrameLayout newpostFl;

    /**
     * banner初始化
     */
    private void GetBanner(String url) {
        // A fresh list on each call keeps images from earlier calls from piling up.
        guanlilist=new ArrayList<>();
        OkHttp3Utils.doGet(url, new GsonObjectCallback<GuanlibannerBean>() {
            @Override
            public void onUi(GuanlibannerBean guanlibannerBean) {
                // Copies each entry's image into the list. If data is empty, the banner starts
                // with no images.
                for (int index=0;index<guanlibannerBean.getData().size();index++){
                    String image = guanlibannerBean.getData().get(index).getImage();
                    guanlilist.add(image);
                }
                guanli_banner.setImageLoader(new GlideImage());//设置加载图片的格式
                guanli_banner.setImages(guanlilist);//设置图片
                // The banner library takes this delay in milliseconds between slides.
                guanli_banner.setDelayTime(4000);//设置延时
                guanli_banner.start();//开始加载
            }

            // A failure is ignored, so the banner is never started.
            @Override
            public void onFailed(Call call, IOException e) {

            }
        });
    }

    /**
     * 人气
     */
    private void renqi() {
        guan_btn_renqi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same reset as the other radio handlers but with type "2". Unlike them, it shows
                // no tip.
                isFirstLoading = true;
                type="2";
                page = 0;
                category_id = null;
                title = "";
                // The empty adapter clears the rows on screen at once. cases itself is emptied
                // only when the response arrives with isFirstLoading still true.
                lvCase.setAdapter(new CaseListAdapter(CaseListActivity.this, new ArrayList<Case.CaseBean>()));
                pw.dismiss();
                loadCase();
            }
        });
    }

    /**
     * 新品
     */
    private void meizhouxinpin() {
        guan_btn_xinpin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets to type "", exactly as guanliquanbu does, and shows the same tip.
                Tip.showTip(CaseListActivity.this, "数据更新");
                isFirstLoading = true;
                type="";
                page = 0;
                category_id = null;
                title = "";
                lvCase.setAdapter(new CaseListAdapter(CaseListActivity.this, new ArrayList<Case.CaseBean>()));
                pw.dismiss();
                loadCase();
            }
        });
    }

    /**
     * 榜单
     */
    private void dongmeishoutui() {
        guan_btn_bang.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View view) {
                Tip.showTip(CaseListActivity.this, "数据更新");
                isFirstLoading = true;
                // Resets paging with type "1", so later loadCase calls, including scroll paging,
                // keep this type until another handler changes it.
                type ="1" ;
                page = 0;
                category_id = null;
                title = "";
                lvCase.setAdapter(new CaseListAdapter(CaseListActivity.this, new ArrayList<Case.CaseBean>()));
                pw.dismiss();
                loadCase();
            }
        });
    }

    /**
     * 全部
     */
    private void guanliquanbu() {
        guan_btn_quanbu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tip.showTip(CaseListActivity.this, "数据更新");
                // Clears every filter back to type "" and an empty title.
                isFirstLoading = true;
                type="";
                page = 0;
                category_id = null;
                title = "";
                lvCase.setAdapter(new CaseListAdapter(CaseListActivity.this, new ArrayList<Case.CaseBean>()));
                pw.dismiss();
                loadCase();
            }
        });
    }


    /**
     * 初始化控件
     */
    private void initView() {
        // The popup is created first because the filter label and the search handler use pw.
        pw = new XPopupWindow(this);
        ivLeft = (ImageView) findViewById(R.id.iv_left);
        ivLeft.setOnClickListener(this);
        etWord = (EditText) findViewById(R.id.et_word);
        tvFilter = (TextView) findViewById(R.id.tv_filter);
        // Header and footer are inflated without a parent. The banner, radio buttons and screen
        // text views live in the header, so they are looked up through viewHeader rather than the
        // activity.
        viewHeader = View.inflate(this, R.layout.activity_case_list_header, null);
        viewFooter = View.inflate(this, R.layout.footer_loading, null);
        vpBanner = (ViewPager) viewHeader.findViewById(R.id.vp_ad);
        guanli_banner = (Banner) viewHeader.findViewById(R.id.guanli_banner);
        lvCase = (ListView) findViewById(R.id.lv_case);
        layoutTransparent = (LinearLayout) findViewById(R.id.layout_transparent);

        guan_btn_quanbu = (RadioButton) viewHeader.findViewById(R.id.guan_btn_quanbu);
        guan_btn_bang = (RadioButton) viewHeader.findViewById(R.id.guan_btn_bang);
        guan_btn_xinpin = (RadioButton) viewHeader.findViewById(R.id.guan_btn_xinpin);
        guan_btn_renqi = (RadioButton) viewHeader.findViewById(R.id.guan_btn_renqi);

        caselist_screen_all_tv = (TextView) viewHeader.findViewById(R.id.caselist_screen_all_tv);
        caselist_screen_tubiao_tv = (TextView) viewHeader.findViewById(R.id.caselist_screen_tubiao_tv);
        caselist_screen_anli_tv = (TextView) viewHeader.findViewById(R.id.caselist_screen_anli_tv);
        caselist_screen_zhengce_tv = (TextView) viewHeader.findViewById(R.id.caselist_screen_zhengce_tv);
        caselist_screen_gongju_tv = (TextView) viewHeader.findViewById(R.id.caselist_screen_gongju_tv);

        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.back_black);
        ivLeft.setOnClickListener(this);
        tvFilter.setOnClickListener(this);
        caselist_screen_all_tv.setOnClickListener(this);
        caselist_screen_tubiao_tv.setOnClickListener(this);
        caselist_screen_anli_tv.setOnClickListener(this);
        caselist_screen_zhengce_tv.setOnClickListener(this);
        caselist_screen_gongju_tv.setOnClickListener(this);
        // With one header, list positions are shifted by one against cases, and onItemClick
        // accounts for this.
        lvCase.addHeaderView(viewHeader);
        lvCase.addFooterView(viewFooter);
        lvCase.setOnItemClickListener(this);
        // The search action hides the keyboard, uses the typed text as title and clears the
        // category. It leaves type unchanged, and any action other than search is passed through
        // by returning false.
        etWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ((InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
                    isFirstLoading = true;
                    page = 0;
                    category_id = null;
                    title = etWord.getText().toString();
                    lvCase.setAdapter(new CaseListAdapter(CaseListActivity.this, new ArrayList<Case.CaseBean>()));
                    loadCase();
                    pw.dismiss();
                    return true;
                } else {
                    return false;
                }

            }
        });
        // Startup requests: advert list, first case page with title null and type "", and
        // categories.
        loadCaseAdvert();
        loadCase();
        loadCategory();
        guanliquanbu();//全部
    }

    private void loadCaseAdvert() {
        // The reply arrives at setAdvertViewPager.
        presenter.getCaseAdvertList("4", "1", bannerNum + "");
    }

    private void loadCase() {
        // Offset is page times pageNum, sent as strings. Example: the first request sends offset
        // 0; after one response page is 1 and the offset becomes pageNum.
        presenter.getCaseList(title, page * pageNum + "", pageNum + "", category_id,type);
    }
    private void loadCategory() {
        // The result lands in setCaseCategoryView.
        presenter.getCaseCagegory();
    }
    @Override
    protected ICaseListPresenter createPresenter() {
        return new CaseListPresenterImpl(this);
    }

    /**
     * Builds a new adapter over cases for a first page. A page shorter than PAGE_NUM_10 means
     * there is nothing more, so the footer is hidden and scroll paging stays off; otherwise the
     * scroll listener is attached.
     */
    private void setCaseData() {
        caseAdapter = new CaseListAdapter(this, cases);
        lvCase.setAdapter(caseAdapter);
        if (cases.size() < EasteatConfig.PAGE_NUM_10) {
            viewFooter.setVisibility(View.GONE);
            lvCase.setOnScrollListener(null);
        } else {
            lvCase.setOnScrollListener(getEventsOnScroll);
        }
    }

    /**
     * Paging listener. onScroll records how far the view reaches, and onScrollStateChanged asks
     * for the next page when the last visible item is the last item and the footer is still shown.
     */
    private AbsListView.OnScrollListener getEventsOnScroll = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

            boolean scrollEnd = false;//是否滑动到底部
            boolean show = false;//是否显示加载提示

            // Counts include the header and footer. Example: header plus 10 cases plus footer
            // gives total 12; first index 5 with 7 visible gives 12, which marks the end.
            if (scrollCurrent == scrollTotal)
                scrollEnd = true;

            if (viewFooter.getVisibility() == View.VISIBLE)
                show = true;

            if (scrollEnd && show) {
                // setCaseListView reattaches the listener when a full page comes back.
                lvCase.setOnScrollListener(null); // 避免重复请求
                loadCase();
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Only recorded here. The request is made on the next state change.
            scrollCurrent = firstVisibleItem + visibleItemCount;
            scrollTotal = totalItemCount;
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_filter://选择分类
                // The transparent layer stays visible until dismissCallback hides it.
                layoutTransparent.setVisibility(View.VISIBLE);
                // The popup is placed 50dp plus the status bar height from the top, full width and
                // wrapping its content height.
                pw.inflaterLayoutTop(R.layout.window_case_select_category, R.id.layout_root, WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT, (DimensUtil.dip2px(this, 50) + DeviceUtil.getStatusBarHeight(this)),
                        new XPopupWindow.CallbackListener() {
                            @Override
                            public void callback() {
                                // This runs once the popup layout exists, so pw.view already
                                // contains lv_category.
                                lvCategory = (ListView) pw.view.findViewById(R.id.lv_category);
                                lvCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // Selecting a category resets paging with this id and a
                                        // null title, and keeps the current type.
                                        CaseCategory.CaseCategoryBean bean = (CaseCategory.CaseCategoryBean) lvCategory.getAdapter().getItem(position);
                                        isFirstLoading = true;
                                        page = 0;
                                        title = null;
                                        category_id = bean.id;
                                        lvCase.setAdapter(new CaseListAdapter(CaseListActivity.this, new ArrayList<Case.CaseBean>()));
                                        loadCase();
                                        //选中的不再重新排序
                                        if (!bean.isSelected) {
                                            // Marks only the chosen row as selected, then moves it
                                            // to index 0. Example: picking position 3 makes it
                                            // item 0, and old items 0 to 2 shift to 1 to 3.
                                            for (int i = 0; i < catetories.size(); i++) {
                                                catetories.get(i).isSelected = position == i ? true : false;
                                            }

                                            catetories.remove(position);
                                            catetories.add(0, bean);
                                        }

                                        pw.dismiss();
                                    }
                                });
                                // If categories have not arrived yet, they are requested again.
                                // setCaseCategoryView then fills this list, since lvCategory is
                                // now set.
                                if (catetories == null) {
                                    loadCategory();
                                } else if (lvCategory.getVisibility() == View.VISIBLE) {
                                    lvCategory.setAdapter(new CaseCategoryAdapter(CaseListActivity.this, catetories));
                                }
                            }
                        }, new XAbstractPopupWindow.DismissCallbackListener() {
                            @Override
                            public void dismissCallback() {
                                layoutTransparent.setVisibility(View.GONE);
                            }
                        });
                break;
            // Each screen text view resets paging, sets title to its own label (or "" for this
            // one), and gives only itself the highlighted background.
            case R.id.caselist_screen_all_tv:
                isFirstLoading = true;
                type="";
                page = 0;
                category_id = null;
                title = "";
                lvCase.setAdapter(new CaseListAdapter(CaseListActivity.this, new ArrayList<Case.CaseBean>()));
                loadCase();
                caselist_screen_all_tv.setBackground(getResources().getDrawable(R.drawable.shap_background_gradient));
                caselist_screen_tubiao_tv.setBackground(getResources().getDrawable(R.drawable.drawable_anli_hui));
                caselist_screen_anli_tv.setBackground(getResources().getDrawable(R.drawable.drawable_anli_hui));
                caselist_screen_zhengce_tv.setBackground(getResources().getDrawable(R.drawable.drawable_anli_hui));
                caselist_screen_gongju_tv.setBackground(getResources().getDrawable(R.drawable.drawable_anli_hui));

                break;
            // Same pattern as above: the label becomes the title filter.
            case R.id.caselist_screen_tubiao_tv://图表
                isFirstLoading = true;
                type="";
                page = 0;
                category_id = null;
                title = "图表";
                lvCase.setAdapter(new CaseListAdapter(CaseListActivity.this, new ArrayList<Case.CaseBean>()));
                loadCase();
                caselist_screen_all_tv.setBackground(getResources().getDrawable(R.drawable.drawable_anli_hui));
                caselist_screen_tubiao_tv.setBackground(getResources().getDrawable(R.drawable.shap_background_gradient));
                caselist_screen_anli_tv.setBackground(getResources().getDrawable(R.drawable.drawable_anli_hui));
                caselist_screen_zhengce_tv.setBackground(getResources().getDrawable(R.drawable.drawable_anli_hui));
                caselist_screen_gongju_tv.setBackground(getResources().getDrawable(R.drawable.drawable_anli_hui));
                break;
            case R.id.caselist_screen_anli_tv://案例
                isFirstLoading = true;
                type="";
                page = 0;
                category_id = null;
                title = "案例";
                lvCase.setAdapter(new CaseListAdapter(CaseListActivity.this, new ArrayList<Case.CaseBean>()));
                loadCase();
                caselist_screen_all_tv.setBackground(getResources().getDrawable(R.drawable.drawable_anli_hui));
                caselist_screen_tubiao_tv.setBackground(getResources().getDrawable(R.drawable.drawable_anli_hui));
                caselist_screen_anli_tv.setBackground(getResources().getDrawable(R.drawable.shap_background_gradient));
                caselist_screen_zhengce_tv.setBackground(getResources().getDrawable(R.drawable.drawable_anli_hui));
                caselist_screen_gongju_tv.setBackground(getResources().getDrawable(R.drawable.drawable_anli_hui));
                break;
            case R.id.caselist_screen_zhengce_tv://政策
                isFirstLoading = true;
                type="";
                page = 0;
                category_id = null;
                title = "政策";
                lvCase.setAdapter(new CaseListAdapter(CaseListActivity.this, new ArrayList<Case.CaseBean>()));
                loadCase();
                caselist_screen_all_tv.setBackground(getResources().getDrawable(R.drawable.drawable_anli_hui));
                caselist_screen_tubiao_tv.setBackground(getResources().getDrawable(R.drawable.drawable_anli_hui));
                caselist_screen_anli_tv.setBackground(getResources().getDrawable(R.drawable.drawable_anli_hui));
                caselist_screen_zhengce_tv.setBackground(getResources().getDrawable(R.drawable.shap_background_gradient));
                caselist_screen_gongju_tv.setBackground(getResources().getDrawable(R.drawable.drawable_anli_hui));
                break;
            case R.id.caselist_screen_gongju_tv://工具
                isFirstLoading = true;
                type="";
                page = 0;
                category_id = null;
                title = "工具";
                lvCase.setAdapter(new CaseListAdapter(CaseListActivity.this, new ArrayList<Case.CaseBean>()));
                loadCase();
                caselist_screen_all_tv.setBackground(getResources().getDrawable(R.drawable.drawable_anli_hui));
                caselist_screen_tubiao_tv.setBackground(getResources().getDrawable(R.drawable.drawable_anli_hui));
                caselist_screen_anli_tv.setBackground(getResources().getDrawable(R.drawable.drawable_anli_hui));
                caselist_screen_zhengce_tv.setBackground(getResources().getDrawable(R.drawable.drawable_anli_hui));
                caselist_screen_gongju_tv.setBackground(getResources().getDrawable(R.drawable.shap_background_gradient));
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The upper bound also excludes the footer, which sits at position cases.size() + 1.
        if (position >= 1 && position <= cases.size()) {
            Intent intent = new Intent(this, CaseDetailActivity.class);
            // The list has one header view, so list position n maps to cases index n - 1. Position
            // 0 is the header itself and opens nothing.
            intent.putExtra("id", cases.get(position - 1).id);
            startActivity(intent);
        }
    }

    @Override
    public void setCaseListView(List<Case.CaseBean> list) {
        // A first page replaces old rows, while later pages are appended.
        if (isFirstLoading) {
            cases.clear();
        }
        cases.addAll(list);
        if (isFirstLoading) {
            // The footer is shown first so setCaseData can hide it again for a short page.
            // Clearing the flag sends following responses to the append branch.
            if (cases.size() > 0) {
                viewFooter.setVisibility(View.VISIBLE);
                setCaseData();
                isFirstLoading = false;
                if (cases.size() < EasteatConfig.PAGE_NUM_10)
                    viewFooter.setVisibility(View.GONE);
            } else {
                // An empty first result leaves the flag true and keeps the empty adapter installed
                // by the filter handler.
                viewFooter.setVisibility(View.GONE);
            }
        } else {
            if (list.size() > 0) {
                // The adapter shows cases, so a notify is enough to show the appended rows.
                caseAdapter.notifyDataSetChanged();
                // Scrolling only reattaches while the page just received holds at least 10 cases.
                // Below that the footer is hidden and no further pages are requested.
                if (list.size() < 10) {
                    viewFooter.setVisibility(View.GONE);
                    lvCase.setOnScrollListener(null);
                } else {
                    lvCase.setOnScrollListener(getEventsOnScroll);
                }
            } else {
                // An empty later page hides the footer. The listener was detached before the
                // request and stays off.
                viewFooter.setVisibility(View.GONE);
            }

        }
        // Runs for every response, empty ones included. Example: a first response moves page from
        // 0 to 1, so the next request uses offset pageNum.
        page++;
    }


    @Override
    public void setCaseCategoryView(List<CaseCategory.CaseCategoryBean> list) {
        // Stored so the popup callback can build the list later. The adapter is filled here only
        // when the popup list exists and is visible.
        catetories = list;
        if (this.lvCategory != null && this.lvCategory.getVisibility() == View.VISIBLE) {
            this.lvCategory.setAdapter(new CaseCategoryAdapter(this, list));
        }
    }

    /**
     * Ignores the advert list. The header banner is filled by GetBanner instead.
     */
    @Override
    public void setAdvertViewPager(List<AdvertCommon.AdvertCommonBean> list) {

    }

    @Override
    public void setBannerDate(GuanlibannerBean date) {
    }

    /**
     * Gives each string a stable id equal to its index in the list given to the constructor.
     */
    private class StableArrayAdapter extends ArrayAdapter<String> {

        HashMap<String, Integer> mIdMap = new HashMap<String, Integer>();

        public StableArrayAdapter(Context context, int textViewResourceId,
                                  List<String> objects) {
            super(context, textViewResourceId, objects);
            // For duplicate strings the later index overwrites the earlier, so every copy reports
            // the last index.
            for (int i = 0; i < objects.size(); ++i) {
                mIdMap.put(objects.get(i), i);
            }
        }

        @Override
        public long getItemId(int position) {
            String item = getItem(position);
            // Looks the id up by item value, not by position.
            return mIdMap.get(item);
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

    }


}
