/*
 * Shows one merchant's header (logo, name, sales, goods count, brief, favorite state) above a
 * paged grid of its goods, with a search box plus category and sort popups that filter the list.
 * onCreate reads the merchant id from the intent and the stored user id, then initView wires the
 * views and asks the presenter for the detail and the category list; the presenter answers through
 * setMerchantDetailView, setMerchantGoodsView and setMerchantCategoriesView. Every reload path
 * shares the same paging state: it sets isFirstLoading true and page 0, installs an empty adapter,
 * then calls loadDetail. The scroll listener asks for the next page when the last item is on
 * screen and the footer is visible, and is removed while that request is pending.
 */
package com.priritra.dfmeishi.module.shopping;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.shopping.Merchant;
import com.priritra.dfmeishi.bean.shopping.MerchantGoodsCategory;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.config.EasteatRouter;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.module.adapter.MerchantGoodsCategoryAdapter;
import com.priritra.dfmeishi.module.adapter.MerchantGoodsListAdapter;
import com.priritra.dfmeishi.module.shopping.gooddetail.GoodsDetailActivity;
import com.priritra.dfmeishi.mvp.shopping.IMerchantDetailPresenter;
import com.priritra.dfmeishi.mvp.shopping.IMerchantDetailView;
import com.priritra.dfmeishi.utils.DeviceUtil;
import com.priritra.dfmeishi.utils.DimensUtil;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.widiget.CircleImageView;
import com.priritra.dfmeishi.widiget.picker.XAbstractPopupWindow;
import com.priritra.dfmeishi.widiget.picker.XPopupWindow;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家详情页
 */
public class MerchantDetailActivity extends FireflyMvpActivity<IMerchantDetailPresenter> implements IMerchantDetailView, View.OnClickListener, AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener {
    // 控件
    private ImageView ivLeft;
    /**
     * Text submitted with the keyboard's done action becomes goods_title for the detail request.
     */
    private EditText etword;
    private TextView tvFilter;
    /**
     * Filled from the server in setMerchantDetailView; tvExpand only appears when the brief wraps
     * past one line.
     */
    private TextView tvName, tvSale, tvTotal, tvDesc, tvExpand, tvSort, tvCategory, tvCollect;
    private CircleImageView ivLogo;
    private GridView gvgoods;
    private ListView lvSort;
    // 适配器
    private MerchantGoodsListAdapter goodsListAdapter;
    // 筛选
    private XPopupWindow pw;
    /**
     * Dimming overlay shown when a popup opens and hidden again by each popup's dismiss callback.
     */
    private LinearLayout layoutTransparent;
    /**
     * Its on-screen y position, taken at click time, is the top offset for both popups.
     */
    private View viewLine;
    private GridView gvCategory;

    // 商家标识
    private String mc_id;
    // 用户ID
    private String userid;
    // 分页标记
    private int page = 0;
    // 每页条数
    private int pageNum = EasteatConfig.PAGE_NUM_10;
    // bannerNum
    private int bannerNum = EasteatConfig.BANNER_NUM_6;
    // 底部加载view
    private View viewFooter;

    // 监听判断
    private int currentItem = 0;
    /**
     * scrollCurrent is the first visible position plus the visible count, so it equals scrollTotal
     * only when the last item is showing; e.g. first 6, 4 visible, 10 items gives 10 == 10.
     */
    private int scrollCurrent = 0;
    private int scrollTotal = 0;

    // 第一次加载
    private boolean isFirstLoading = true;

    // 请求参数，筛选条件
    private String goods_title;
    /**
     * Stay null until chosen in the popups, then go out with every detail request, so a chosen
     * filter still applies to later searches and pages.
     */
    private String selectedcategory, selectedsort;
    // 商品列表
    private List<Merchant.GoodsBean> goods = new ArrayList<Merchant.GoodsBean>();

    // imageLoader
    private DisplayImageOptions options;

    /**
     * Null until the category response arrives; the category popup stays empty while it is null or
     * empty.
     */
    private List<MerchantGoodsCategory.MerchantGoodsCategoryBean> categories;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_detail);
        // 获取传递过来的数据
        mc_id = getIntent().getStringExtra("mc_id");
        // Falls back to an empty string when no user id is stored, and is sent as user_id with
        // each detail request.
        userid = SPUtil.getString(this, "user_id", "");
        // 初始化
        initView();
    }

    /**
     * 初始化
     */
    private void initView() {
        pw = new XPopupWindow(this);
        // The default loading image is shown for an empty URI, on failure and while loading; these
        // options are used for the merchant logo.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisc(true).showImageForEmptyUri(R.mipmap.image_default_loading)
                .showImageOnFail(R.mipmap.image_default_loading).showStubImage(R.mipmap.image_default_loading)// 设置图片下载失败显示的图片
                .build();
        // 返回键添加
        ivLeft = (ImageView) findViewById(R.id.iv_left);
        ivLeft.setOnClickListener(this);

        // 底部加载条
        viewFooter = View.inflate(this, R.layout.footer_loading, null);
        // 商品列表
        gvgoods = (GridView) findViewById(R.id.gv_goods);
        // 返回键及文字
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.icon_back);
        TextView tvLeft = (TextView) findViewById(R.id.tv_left);
        tvLeft.setVisibility(View.VISIBLE);
        tvLeft.setText(R.string.home_back);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tvLeft.getLayoutParams();
        // A -10dp margin, converted to pixels, pulls the back text left toward the arrow icon.
        lp.leftMargin = DimensUtil.dip2px(this, -10f);
        tvLeft.setLayoutParams(lp);
        tvLeft.setTextColor(getResources().getColor(R.color.colorRed));
        tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        // 线条，用于计算位置
        viewLine = findViewById(R.id.view_line);
        // 搜索框
        etword = (EditText) findViewById(R.id.et_word);
        // 设置搜索内容
        etword.setHint(R.string.merchant_search_hint_str);
        // 设置搜索监听
        etword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the done action starts a search; returning false for other actions leaves
                // them to default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    goods_title = textView.getText().toString();
                    // 隐藏键盘
                    InputMethodManager imm = (InputMethodManager) textView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(textView.getWindowToken(), 0);
                    // 搜索事件
                    isFirstLoading = true;
                    page = 0;
                    gvgoods.setAdapter(new MerchantGoodsListAdapter(MerchantDetailActivity.this, new ArrayList<Merchant.GoodsBean>()));
                    // With page reset to 0 the request offset is 0; later pages send page *
                    // pageNum, e.g. page 2 with 10 per page gives start "20".
                    loadDetail();
                    return true;
                }
                return false;
            }
        });

        // 半透明的
        layoutTransparent = (LinearLayout) findViewById(R.id.layout_transparent);
        // 顶部布局控件
        tvFilter = (TextView) findViewById(R.id.tv_filter);
        // The filter label is not used on this screen.
        tvFilter.setVisibility(View.GONE);
        tvName = (TextView) findViewById(R.id.tv_name);
        ivLogo = (CircleImageView) findViewById(R.id.iv_logo);
        tvSale = (TextView) findViewById(R.id.tv_salecount);
        tvTotal = (TextView) findViewById(R.id.tv_total);
        tvDesc = (TextView) findViewById(R.id.tv_desc);
        tvExpand = (TextView) findViewById(R.id.tv_expand);
        tvExpand.setOnClickListener(this);
        tvSort = (TextView) findViewById(R.id.tv_sort);
        tvSort.setOnClickListener(this);
        tvCategory = (TextView) findViewById(R.id.tv_category);
        tvCategory.setOnClickListener(this);
        tvCollect = (TextView) findViewById(R.id.btn_favor);
        tvCollect.setOnClickListener(this);

        // 点击某个商品进入商品详情
        gvgoods.setOnItemClickListener(this);

        // 加载
        loadDetail();
        // Both requests go out together; until the category reply arrives the category popup has
        // nothing to show.
        loadCategories();
    }

    /**
     * 网络加载数据
     */
    private void loadDetail() {
        // 加载网络数据
        presenter.getMerchantDetail(mc_id, "" + pageNum, "" + page * pageNum, goods_title, userid, selectedcategory, selectedsort);
    }

    private void loadCategories() {
        // The result comes back through setMerchantCategoriesView.
        presenter.getMerchantGooodsCategory();
    }

    @Override
    protected IMerchantDetailPresenter createPresenter() {
        // The activity itself is passed as the presenter's context.
        return new MerchantDetailPresenterImpl(this);
    }

    /**
     * 加载数据刷新页面
     *
     * @param merchantBean
     */
    @Override
    public void setMerchantDetailView(Merchant.MerchantBean merchantBean) {
        ImageLoader.getInstance().displayImage(merchantBean.logo, ivLogo, options, null);
        tvName.setText(merchantBean.title);
        tvSale.setText("销量"+merchantBean.sale_total);
        tvTotal.setText("共" + merchantBean.goods_total + "件商品");
        tvDesc.setText(merchantBean.brief);
        // Posting waits until the TextView is laid out, because getLineCount is 0 before layout
        // and the check would never trigger.
        tvDesc.post(() -> {
            if (tvDesc.getLineCount() > 1) {
                tvDesc.setMaxLines(1);
                tvExpand.setVisibility(View.VISIBLE);
                tvExpand.setOnClickListener(MerchantDetailActivity.this);
                // The sort popup's click handler is also set in initView.
                tvSort.setOnClickListener(MerchantDetailActivity.this);
            }
        });
        // Selected state mirrors whether the user has already collected this merchant, and onClick
        // flips it.
        tvCollect.setSelected(merchantBean.user_collect);
    }

    @Override
    public void setMerchantGoodsView(List<Merchant.GoodsBean> goodsBeen) {
        // After a reset the old goods are dropped first, so a new search or filter replaces the
        // list.
        if (isFirstLoading) {
            goods.clear();
        }
        goods.addAll(goodsBeen);
        if (isFirstLoading) {
            // If the first page is empty, isFirstLoading stays true and no adapter is built, so
            // the grid keeps whatever empty adapter the reset installed; page is still incremented
            // below.
            if (goods.size() > 0) {
                // 显示加载更多的view
                viewFooter.setVisibility(View.VISIBLE);
                // 设置信息
                setMerchantData();
                // 变更加载标记
                isFirstLoading = false;
            }
        } else {
            if (goods.size() > 0) {
                // The adapter wraps the goods list itself, so appending and notifying is enough to
                // show the new page.
                goodsListAdapter.notifyDataSetChanged();
                // A page shorter than 10 is taken as the last one: e.g. 7 new items hide the
                // footer and stop scroll loading; a full page reattaches the listener removed when
                // the request was fired.
                if (goodsBeen.size() < 10) {
                    // 隐藏加载更多的view
                    viewFooter.setVisibility(View.GONE);
                    gvgoods.setOnScrollListener(null);
                } else {
                    gvgoods.setOnScrollListener(getEventsOnScroll);
                }
            } else {
                // 隐藏加载更多的view
                viewFooter.setVisibility(View.GONE);
            }
        }
        // 加载下一页标记
        page++;
    }

    @Override
    public void setMerchantCategoriesView(List<MerchantGoodsCategory.MerchantGoodsCategoryBean> categories) {
        // Only stored here; the category popup builds its buttons from this list when opened.
        this.categories = categories;
    }

    /**
     * 设置适配器
     */
    private void setMerchantData() {
        // 设置适配器
        goodsListAdapter = new MerchantGoodsListAdapter(this, goods);
        // Built once per reset, on the first non-empty page; later pages reuse it via
        // notifyDataSetChanged.
        gvgoods.setAdapter(goodsListAdapter);
        // 判断底部还要不要
        if (goods.size() < EasteatConfig.PAGE_NUM_10) {
            // 隐藏加载更多的view
            viewFooter.setVisibility(View.GONE);
            // A first page with fewer than 10 goods means there is nothing more to fetch, so
            // scroll loading is never enabled.
            gvgoods.setOnScrollListener(null);
        } else {
            gvgoods.setOnScrollListener(getEventsOnScroll);
        }
    }

    /**
     * 列表滚动的监听。 滚动到最后一行的时候开始加载数据
     */
    private AbsListView.OnScrollListener getEventsOnScroll = new AbsListView.OnScrollListener() {
        // Fires on each scroll-state change and decides from the positions last recorded by
        // onScroll.
        @Override
        public void onScrollStateChanged(AbsListView absListView, int i) {
            // 滚动到最后一行
            boolean isChanged = scrollCurrent == scrollTotal;
            // 底部加载布局显示
            boolean isButtomShow = viewFooter.getVisibility() == View.VISIBLE;
            // The footer is visible only while more pages may exist; removing the listener before
            // the request keeps repeated state changes from firing duplicate loads until
            // setMerchantGoodsView reattaches it.
            if (isChanged && isButtomShow) {
                gvgoods.setOnScrollListener(null);
                // 请求数据
                loadDetail();
            }
        }

        @Override
        public void onScroll(AbsListView absListView, int i, int i1, int i2) {
            // 记录当前位置
            scrollCurrent = i + i1;
            scrollTotal = i2;
        }
    };

    @Override
    public void onClick(View v) {
        int[] position = new int[2];
        // Computed on every click, though only the two popup cases use position[1].
        viewLine.getLocationOnScreen(position);
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.btn_favor:
                // Collecting needs a logged-in user; otherwise the login page opens and nothing is
                // sent.
                if (SPUtil.isUerLogin(this)) {
                    // The request carries the inverted state and the button flips at once, without
                    // waiting for the server's answer.
                    presenter.collect(mc_id, SPUtil.getString(this, "token", ""), !tvCollect.isSelected());
                    tvCollect.setSelected(!tvCollect.isSelected());
                } else {
                    EasteatRouter.routeToLoginPage(this);
                }
                break;
            case R.id.tv_category:// 品类
                // 显示半透明
                layoutTransparent.setVisibility(View.VISIBLE);
                pw.inflaterLayoutTop(R.layout.window_merchant_select_category, R.id.layout_root, -1, -2, position[1], new XPopupWindow.CallbackListener() {
                    @Override
                    public void callback() {
                        // 编写页面逻辑
                        LinearLayout llParent = (LinearLayout) pw.view.findViewById(R.id.menu_group);
                        GridView gvCategory = (GridView) pw.view.findViewById(R.id.gv_sub_category);
                        // With no categories loaded the popup opens with no buttons.
                        if (categories == null || categories.size() <= 0) {
                            return;
                        }
                        int index = 0;

                        for (MerchantGoodsCategory.MerchantGoodsCategoryBean category : categories) {
                            // One toggle per top-level category, styled to look like a plain text
                            // row of 50dp height.
                            ToggleButton btnCategory = new ToggleButton(MerchantDetailActivity.this);
                            btnCategory.setText(category.name);
                            btnCategory.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtil.dp2px(MerchantDetailActivity.this, 50)));
                            btnCategory.setTextSize(14f);
                            btnCategory.setTextColor(getResources().getColor(R.color.color_cookbook_select_category_text));
                            btnCategory.setGravity(Gravity.CENTER);
                            btnCategory.setBackgroundDrawable(getResources().getDrawable(R.drawable.none));
                            btnCategory.setTextOff(category.name);
                            btnCategory.setTextOn(category.name);
                            btnCategory.setButtonDrawable(R.drawable.none);
                            llParent.addView(btnCategory);
                            // The view id is the category id parsed as an int; a non-numeric id
                            // throws NumberFormatException here.
                            btnCategory.setId(Integer.parseInt(category.id));
                            btnCategory.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    // Unchecking is ignored, so only the newly checked button
                                    // updates colors and the subcategory grid.
                                    if (!isChecked) {
                                        return;
                                    }

                                    btnCategory.setTextColor(getResources().getColor(R.color.color_e60039));

                                    // Unchecking the previous button fires its own listener, which
                                    // returns at once because isChecked is false; this keeps one
                                    // category highlighted at a time.
                                    if (lastSelectedBtn != null) {
                                        lastSelectedBtn.setChecked(false);
                                        lastSelectedBtn.setTextColor(getResources().getColor(R.color.color_adadad));
                                    }
                                    // 取得二级品类列表
                                    if(category.parent_id != null) {
                                        gvCategory.setAdapter(new MerchantGoodsCategoryAdapter(MerchantDetailActivity.this, category.parent_id));
                                    } else {
                                        gvCategory.setAdapter(new MerchantGoodsCategoryAdapter(MerchantDetailActivity.this, new ArrayList<MerchantGoodsCategory.MerchantGoodsCategoryBean>()));
                                    }
                                    // 选择品类后事件处理
                                    gvCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                            // 品类ID
                                            selectedcategory = category.parent_id.get(i).id;
                                            // 刷新数据
                                            isFirstLoading = true;
                                            page = 0;
                                            gvgoods.setAdapter(new MerchantGoodsListAdapter(MerchantDetailActivity.this, new ArrayList<Merchant.GoodsBean>()));
                                            loadDetail();
                                            pw.dismiss();
                                        }
                                    });
                                    // Remembered so the next checked category can uncheck this
                                    // one.
                                    lastSelectedBtn = btnCategory;
                                }
                            });
                            // Checking the first button while building calls its listener at once,
                            // so the first category's subcategories show as soon as the popup
                            // opens.
                            if (index == 0) {
                                btnCategory.setChecked(true);
                            }
                            index++;
                        }
                    }
                }, new XAbstractPopupWindow.DismissCallbackListener() {
                    @Override
                    public void dismissCallback() {
                        // 取消半透明
                        layoutTransparent.setVisibility(View.GONE);
                    }
                });
                break;
            case R.id.tv_expand:
                // Expanding is one-way: the brief shows in full and the link is removed for good.
                tvDesc.setMaxLines(Integer.MAX_VALUE);
                tvExpand.setOnClickListener(null);
                tvExpand.setVisibility(View.GONE);
                break;
            case R.id.tv_sort:
                // 显示半透明
                layoutTransparent.setVisibility(View.VISIBLE);
                // The sort popup opens at the same offset; each option sets selectedsort, resets
                // paging, reloads and closes the popup.
                pw.inflaterLayoutTop(R.layout.window_merchant_select_sort, R.id.layout_root, -1, -2, position[1], new XPopupWindow.CallbackListener() {
                    @Override
                    public void callback() {
                        // 编写页面逻辑
                        TextView tvSale = (TextView) pw.view.findViewById(R.id.tv_sale);
                        TextView tvPriceUp = (TextView) pw.view.findViewById(R.id.tv_price_up);
                        TextView tvPriceDown = (TextView) pw.view.findViewById(R.id.tv_price_down);

                        tvSale.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 按销量排序
                                selectedsort = "1";
                                isFirstLoading = true;
                                page = 0;
                                gvgoods.setAdapter(new MerchantGoodsListAdapter(MerchantDetailActivity.this, new ArrayList<Merchant.GoodsBean>()));
                                loadDetail();
                                pw.dismiss();
                            }
                        });

                        tvPriceUp.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 价格升序
                                selectedsort = "3";
                                isFirstLoading = true;
                                page = 0;
                                gvgoods.setAdapter(new MerchantGoodsListAdapter(MerchantDetailActivity.this, new ArrayList<Merchant.GoodsBean>()));
                                loadDetail();
                                pw.dismiss();
                            }
                        });

                        tvPriceDown.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 价格降序
                                selectedsort = "2";
                                isFirstLoading = true;
                                page = 0;
                                gvgoods.setAdapter(new MerchantGoodsListAdapter(MerchantDetailActivity.this, new ArrayList<Merchant.GoodsBean>()));
                                loadDetail();
                                pw.dismiss();
                            }
                        });
                    }
                }, new XAbstractPopupWindow.DismissCallbackListener() {
                    @Override
                    public void dismissCallback() {
                        // 取消半透明
                        layoutTransparent.setVisibility(View.GONE);
                    }
                });
                break;
        }
    }

    /**
     * Shared by every category button's listener and kept between popup openings.
     */
    private ToggleButton lastSelectedBtn;

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {

    }

    /**
     * 跳转商品详情
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (i <= goods.size()) {
            // Position i indexes goods, the same list the adapter shows; the tapped item's
            // goods_id is passed to the detail page.
            Intent intent = new Intent(this, GoodsDetailActivity.class);
            intent.putExtra("goodsId", goods.get(i).goods_id);
            startActivity(intent);
        }

    }
}
