/*
 * Shows a paged list of recipes under a header that holds an advert pager, a rotating image banner
 * and four radio buttons, with a keyword search box and a category filter popup above the list.
 * onCreate binds the views in initView and asks the presenter for adverts, the first page of
 * recipes and the category lists. The presenter answers through setCookbookListView and
 * setCookbookCategoryView. The fields page, isFirstLoading, category_id, style_id, main_food_type
 * and name are the query state that loadCookbook reads, and every search or category pick resets
 * page to 0 and isFirstLoading to true before it reloads. The isTrue, isTrue1 and isTrue2 flags
 * record which header button's category popup is open, so the buttons can toggle it or switch its
 * content. The bottom banner is fetched directly with OkHttp3Utils and does not go through the
 * presenter.
 */
package com.priritra.dfmeishi.module.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.diedai_bean.caipubannerBean;
import com.priritra.dfmeishi.bean.home.AdvertCommon;
import com.priritra.dfmeishi.bean.home.Cookbook;
import com.priritra.dfmeishi.bean.home.CookbookCategory;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.extra.CaseDetailActivity;
import com.priritra.dfmeishi.extra.CookMenuDetailAcitivity;
import com.priritra.dfmeishi.extra.NewsDetActivity;
import com.priritra.dfmeishi.module.WebActivity;
import com.priritra.dfmeishi.module.adapter.AdvertCommonPagerAdapter;
import com.priritra.dfmeishi.module.adapter.CookbookCategoryAdapter;
import com.priritra.dfmeishi.module.adapter.CookbookListAdapter;
import com.priritra.dfmeishi.module.adapter.wadapter.GivAdapter;
import com.priritra.dfmeishi.module.adapter.wadapter.GlideImage;
import com.priritra.dfmeishi.module.shopping.GoodsListActivity;
import com.priritra.dfmeishi.module.shopping.gooddetail.GoodsDetailActivity;
import com.priritra.dfmeishi.mvp.home.ICookbookListPresenter;
import com.priritra.dfmeishi.mvp.home.ICookbookListView;
import com.priritra.dfmeishi.okhttp.GsonObjectCallback;
import com.priritra.dfmeishi.okhttp.OkHttp3Utils;
import com.priritra.dfmeishi.utils.DeviceUtil;
import com.priritra.dfmeishi.utils.DimensUtil;
import com.priritra.dfmeishi.widiget.picker.XAbstractPopupWindow;
import com.priritra.dfmeishi.widiget.picker.XPopupWindow;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Acts as the view for its presenter and as the click, list-item and radio-group listener for the
 * header controls, the list rows and the filter popup's tab group.
 */
public class CookbookListActivity extends FireflyMvpActivity<ICookbookListPresenter> implements ICookbookListView, View.OnClickListener, AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Zero-based page index that goes into the offset in loadCookbook. setCookbookListView
     * increments it after each delivered batch, so the next request asks for the following slice.
     */
    private int page = 0;//页，从0开始
    private int pageNum = EasteatConfig.PAGE_NUM_10;//每页显示最大菜品数
    private int bannerNum = EasteatConfig.BANNER_NUM_6;//菜谱广告显示最大数量
    private int currentItem = 0;//viewpager初始加载位置
    /**
     * Set in onScroll to firstVisibleItem plus visibleItemCount. When it equals scrollTotal, the
     * last adapter item, which is the footer, is on screen.
     */
    private int scrollCurrent = 0;//滑动当前位置
    /**
     * Total item count reported by onScroll. The header and footer views are included.
     */
    private int scrollTotal = 0;//滑动总条目

    /**
     * When true, the next list result replaces books and binds a new adapter. When false, the
     * result is appended to the current adapter.
     */
    private boolean isFirstLoading = true;//是否为第一次加载

    private ImageView ivLeft;//返回
    private ViewPager vpBanner;//广告
    private AdvertCommonPagerAdapter pageAdapter;//广告
    private ListView lvCookbook;//菜谱列表
    private TextView tvFilter;//筛选
    private EditText etWord;//搜索栏

    private CookbookListAdapter cookbookAdapter;
    private CookbookCategoryAdapter categoryAdapter;
    private GridView gvCategory;//子分类
    private XPopupWindow pw;
    private LinearLayout layoutTransparent;

    private View viewHeader;//头广告
    private View viewFooter;//尾动画
    Banner cp_banner;//最底部轮播图
    /**
     * Backing list for cookbookAdapter. Later pages are appended here and shown with
     * notifyDataSetChanged. onItemClick also indexes into this list.
     */
    private List<Cookbook.CookbookBean> books = new ArrayList<>();
    /**
     * Stays null until the presenter delivers categories. Its selectType 2, 3 or 4 picks the
     * category, style or main_food list, as set in onCheckedChanged.
     */
    private CookbookCategory.CookbookCategoryData categoryData;

    /**
     * Each category pick sets exactly one of these three ids and nulls the other two. A search or
     * the "all" button nulls all three.
     */
    private String category_id;//分类ID
    private String style_id;//风格ID
    private String main_food_type;//主食类别
    /**
     * Keyword from the search box. Every category pick and the "all" button set it back to null.
     */
    private String name;//名称

    /**
     * The RadioButtons are bound from the list header view in initView, not from the activity
     * layout.
     */
    RadioButton caipu_btn_quanbu, caipu_btn_leibie, caipu_btn_caixi, caipu_btn_cailiao;
    /**
     * Open state of the category popup for caipu_btn_leibie. isTrue1 plays the same role for
     * caipu_btn_caixi and isTrue2 for caipu_btn_cailiao.
     */
    private boolean isTrue = false;
    private boolean isTrue1 = false;
    private boolean isTrue2 = false;
    private boolean isTrue3 = false;
    PopupWindow mpopupWindow;
    Context context;
    /**
     * Popup content type handed to GivAdapter: 1 for caipu_btn_leibie, 2 for caipu_btn_caixi, 3
     * for caipu_btn_cailiao.
     */
    int type = 1;
    String pop_url = "http://api.recipes.example/home/cookbook/category";
    String cp_url = "http://api.recipes.example/home/public/banner_list?label=4&num=6";
    String bannerurl;
    String caipulink;
    String tiaaomuid;
    String caiputypeid;
    GridView giv;
    GivAdapter givAdapter;
    View popview;
    /**
     * Raw list of banner image URL strings that is handed to the Banner widget.
     */
    ArrayList mlist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView has to run before the four button setup methods, because they attach listeners
        // to RadioButtons that initView binds.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cookbook_list);
        initView();
        quanbu();
        caixi();
        leibie();
        cailiao();
        // The bottom banner request runs apart from the presenter loads started inside initView.
        GetDate(cp_url);
    }


    /**
     * Loads the bottom banner. The image list is rebuilt from the response in server order, so a
     * banner position indexes the same entry in bean.getData() when it is clicked.
     */
    private void GetDate(String cp_url) {
        mlist = new ArrayList();
        OkHttp3Utils.doGet(cp_url, new GsonObjectCallback<caipubannerBean>() {
            @Override
            public void onUi(final caipubannerBean bean) {
                // The image list and the listener are set up only after a response arrives. If the
                // request fails, onFailed does nothing and the banner stays empty.
                int msize = bean.getData().size();
                for (int i = 0; i < msize; i++) {
                    String cpb = bean.getData().get(i).getImage();
                    mlist.add(cpb);
                }
                cp_banner.setImageLoader(new GlideImage());
                cp_banner.setImages(mlist);
                // Each image stays on screen for 4000 ms before the banner advances.
                cp_banner.setDelayTime(4000);
                cp_banner.start();
                cp_banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // The clicked entry's type string picks the target screen. "1" opens a
                        // goods list with the id as category, "2" goods detail, "4" case detail,
                        // "5" recipe detail using type_id rather than id, "6" news detail and "8"
                        // a web page with the link. "0", "3", "7" and any other value open
                        // nothing.
                        caipulink = bean.getData().get(position).getLink();
                        bannerurl = bean.getData().get(position).getType();
                        tiaaomuid = bean.getData().get(position).getId();
                        caiputypeid = bean.getData().get(position).getType_id();
                        if (!bannerurl.equals("0")) {
                            if (bannerurl.equals("1")) {
                                Intent intentguoshu = new Intent(CookbookListActivity.this, GoodsListActivity.class);
                                intentguoshu.putExtra("goodsCate", tiaaomuid);
                                startActivity(intentguoshu);
                            } else if (bannerurl.equals("2")) {
                                Intent intent = new Intent(CookbookListActivity.this, GoodsDetailActivity.class);
                                intent.putExtra("goodsId", tiaaomuid);
                                startActivity(intent);
                            } else if (bannerurl.equals("3")) {
                            } else if (bannerurl.equals("4")) {
                                Intent intent = new Intent(CookbookListActivity.this, CaseDetailActivity.class);
                                intent.putExtra("id", tiaaomuid);
                                startActivity(intent);
                            } else if (bannerurl.equals("5")) {
                                Intent intent = new Intent(CookbookListActivity.this, CookMenuDetailAcitivity.class);
                                intent.putExtra("id", caiputypeid);
                                startActivity(intent);
                            } else if (bannerurl.equals("6")) {
                                Intent intent = new Intent(CookbookListActivity.this, NewsDetActivity.class);
                                intent.putExtra("id", tiaaomuid);
                                startActivity(intent);
                            } else if (bannerurl.equals("7")) {
                            } else if (bannerurl.equals("8")) {
                                Intent intent = new Intent(CookbookListActivity.this, WebActivity.class);
                                intent.putExtra("url", caipulink);
                                startActivity(intent);
                            }

                        }
                        Log.d("CAIPUURL", bannerurl + "");
                        Log.d("CAIPUURLIDA", caiputypeid + "");
                    }
                });
            }

            @Override
            public void onFailed(Call call, IOException e) {
            }
        });
    }

    /**
     * caipu_btn_cailiao handler. When another header popup is marked open, it keeps that window
     * and swaps the grid to type 3 content. Otherwise it toggles its own popup.
     */
    private void cailiao() {
        caipu_btn_cailiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 3;
                // The swap path reads categoryData and givAdapter. Both must already exist, which
                // holds once showPopupWindow has built a grid and the categories have loaded.
                if (isTrue || isTrue1) {
                    isFirstLoading = true;
                    page = 0;
                    name = null;
                    // Clears the selection flags of the two lists that are not the current
                    // selectType, so only the active tab keeps a highlighted item. For example,
                    // selectType 3 clears category and main_food.
                    switch (categoryData.selectType) {
                        case 2:
                            for (int i = 0; i < categoryData.style.size(); i++) {
                                categoryData.style.get(i).isSelected = false;
                            }
                            for (int i = 0; i < categoryData.main_food.size(); i++) {
                                categoryData.main_food.get(i).isSelected = false;
                            }
                            break;
                        case 3:
                            for (int i = 0; i < categoryData.category.size(); i++) {
                                categoryData.category.get(i).isSelected = false;
                            }
                            for (int i = 0; i < categoryData.main_food.size(); i++) {
                                categoryData.main_food.get(i).isSelected = false;
                            }
                            break;
                        case 4:
                            for (int i = 0; i < categoryData.category.size(); i++) {
                                categoryData.category.get(i).isSelected = false;
                            }
                            for (int i = 0; i < categoryData.style.size(); i++) {
                                categoryData.style.get(i).isSelected = false;
                            }
                            break;
                        default:
                            break;
                    }
                    givAdapter.setPopBean(categoryData, type);
                    isTrue = false;
                    isTrue1 = false;
                    // Marks this button's popup as the open one, so a second press of this button
                    // lands in the dismiss branch.
                    isTrue2 = true;
                } else {
                    if (isTrue2) {
                        isTrue2 = false;
                        mpopupWindow.dismiss();
                    } else {
                        showPopupWindow(type);
                        isTrue2 = true;
                    }

                }
            }
        });
    }

    /**
     * caipu_btn_leibie handler. It follows the same toggle-or-swap pattern with type 1, and its
     * own open flag is isTrue.
     */
    private void leibie() {
        caipu_btn_leibie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 1;
                if (isTrue1 || isTrue2) {
                    isFirstLoading = true;
                    page = 0;
                    name = null;
                    switch (categoryData.selectType) {
                        case 2:
                            for (int i = 0; i < categoryData.style.size(); i++) {
                                categoryData.style.get(i).isSelected = false;
                            }
                            for (int i = 0; i < categoryData.main_food.size(); i++) {
                                categoryData.main_food.get(i).isSelected = false;
                            }
                            break;
                        case 3:
                            for (int i = 0; i < categoryData.category.size(); i++) {
                                categoryData.category.get(i).isSelected = false;
                            }
                            for (int i = 0; i < categoryData.main_food.size(); i++) {
                                categoryData.main_food.get(i).isSelected = false;
                            }
                            break;
                        case 4:
                            for (int i = 0; i < categoryData.category.size(); i++) {
                                categoryData.category.get(i).isSelected = false;
                            }
                            for (int i = 0; i < categoryData.style.size(); i++) {
                                categoryData.style.get(i).isSelected = false;
                            }
                            break;
                        default:
                            break;
                    }
                    givAdapter.setPopBean(categoryData, type);
                    isTrue1 = false;
                    isTrue2 = false;
                    isTrue = true;
                } else {
                    if (isTrue) {
                        mpopupWindow.dismiss();
                        isTrue = false;
                    } else {
                        showPopupWindow(type);
                        isTrue = true;
                    }
                }
            }
        });
    }

    /**
     * caipu_btn_caixi handler. It follows the same toggle-or-swap pattern with type 2, and its own
     * open flag is isTrue1.
     */
    private void caixi() {
        caipu_btn_caixi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 2;
                if (isTrue || isTrue2) {
                    isFirstLoading = true;
                    page = 0;
                    name = null;
                    switch (categoryData.selectType) {
                        case 2:
                            for (int i = 0; i < categoryData.style.size(); i++) {
                                categoryData.style.get(i).isSelected = false;
                            }
                            for (int i = 0; i < categoryData.main_food.size(); i++) {
                                categoryData.main_food.get(i).isSelected = false;
                            }
                            break;
                        case 3:
                            for (int i = 0; i < categoryData.category.size(); i++) {
                                categoryData.category.get(i).isSelected = false;
                            }
                            for (int i = 0; i < categoryData.main_food.size(); i++) {
                                categoryData.main_food.get(i).isSelected = false;
                            }
                            break;
                        case 4:
                            for (int i = 0; i < categoryData.category.size(); i++) {
                                categoryData.category.get(i).isSelected = false;
                            }
                            for (int i = 0; i < categoryData.style.size(); i++) {
                                categoryData.style.get(i).isSelected = false;
                            }
                            break;
                        default:
                            break;
                    }
                    givAdapter.setPopBean(categoryData, type);
                    isTrue = false;
                    isTrue2 = false;
                    isTrue1 = true;
                } else {
                    if (isTrue1) {
                        mpopupWindow.dismiss();
                        isTrue1 = false;
                    } else {
                        showPopupWindow(type);
                        isTrue1 = true;
                    }

                }
            }
        });
    }

    /**
     * "All" button. It drops every filter and the keyword, then reloads the first page.
     */
    private void quanbu() {
        caipu_btn_quanbu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isFirstLoading = true;
                page = 0;
                category_id = null;
                style_id = null;
                main_food_type = null;
                name = null;
                // An empty adapter clears the old rows at once. setCookbookListView binds a new
                // adapter over books when the first page arrives.
                lvCookbook.setAdapter(new CookbookListAdapter(CookbookListActivity.this, new ArrayList<>()));
                loadCookbook();
                // Clearing every open flag means the next header button press builds a fresh
                // popup.
                isTrue = false;
                isTrue1 = false;
                isTrue2 = false;
                isTrue3 = false;
                //弹窗可能尚未创建
                if (mpopupWindow != null) {
                    mpopupWindow.dismiss();
                }
            }

        });
    }

    /**
     * Builds a new full-screen PopupWindow on every call. A freshly built window is not yet
     * showing, so the else branch runs and the popup is anchored under caipu_btn_leibie whichever
     * button was pressed.
     */
    private void showPopupWindow(int types) {
        isTrue3 = true;
        View contentView = LayoutInflater.from(this).inflate(R.layout.flpopwindow, null);
        mpopupWindow = new PopupWindow(contentView);
        mpopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mpopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        if (mpopupWindow != null && mpopupWindow.isShowing()) {
            mpopupWindow.dismiss();
        } else {
            // On API 24 and above, the height is cut to the space below the anchor. For example, a
            // 1920 px screen with the button bottom at 600 px gives a 1320 px popup.
            if (Build.VERSION.SDK_INT >= 24) {
                Rect visibleFrame = new Rect();
                //caipu_btn_leibie getGlobalVisibleRext方法获取可视区域，锚点所在的位置发生改变时，坐标是会发生变化的
                caipu_btn_leibie.getGlobalVisibleRect(visibleFrame);
                int height = caipu_btn_leibie.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
                mpopupWindow.setHeight(height);
                mpopupWindow.showAsDropDown(caipu_btn_leibie);
            } else {
                mpopupWindow.showAsDropDown(caipu_btn_leibie);
            }
            giv = (GridView) contentView.findViewById(R.id.giv);
            // The adapter is built from the categoryData present at this moment, together with the
            // pressing button's type.
            givAdapter = new GivAdapter(categoryData, this, types);
            // The grid gets its adapter and item listener only after the category request returns.
            // Until then the popup shows an empty grid.
            OkHttp3Utils.doGet(pop_url, new GsonObjectCallback<CookbookCategory.CookbookCategoryData>() {
                @Override
                public void onUi(CookbookCategory.CookbookCategoryData cookbookCategoryData) {
                    giv.setAdapter(givAdapter);
                    giv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            // After a pick, every open flag is cleared, because getwjj dismisses
                            // the popup.
                            getwjj(position);
                            isTrue = false;
                            isTrue1 = false;
                            isTrue2 = false;
                            isTrue3 = false;
                        }
                    });
                }

                @Override
                public void onFailed(Call call, IOException e) {

                }
            });
        }
    }

    /**
     * Binds views and wires listeners, then starts the three presenter loads.
     */
    private void initView() {
        pw = new XPopupWindow(this);
        ivLeft = (ImageView) findViewById(R.id.iv_left);
        ivLeft.setOnClickListener(this);
        etWord = (EditText) findViewById(R.id.et_word);
        tvFilter = (TextView) findViewById(R.id.tv_filter);

        // The header and footer are separate inflated views. The banner, the ViewPager and the
        // four radio buttons live inside the header.
        viewHeader = View.inflate(this, R.layout.activity_cookbook_list_header, null);
        viewFooter = View.inflate(this, R.layout.footer_loading, null);
        vpBanner = (ViewPager) viewHeader.findViewById(R.id.vp_ad);
        cp_banner = (Banner) viewHeader.findViewById(R.id.cp_banner);
        lvCookbook = (ListView) findViewById(R.id.lv_cookbook);
        layoutTransparent = (LinearLayout) findViewById(R.id.layout_transparent);
        caipu_btn_quanbu = (RadioButton) viewHeader.findViewById(R.id.caipu_btn_quanbu);
        caipu_btn_leibie = (RadioButton) viewHeader.findViewById(R.id.caipu_btn_leibie);
        caipu_btn_caixi = (RadioButton) viewHeader.findViewById(R.id.caipu_btn_caixi);
        popview = viewHeader.findViewById(R.id.popview);
        caipu_btn_cailiao = (RadioButton) viewHeader.findViewById(R.id.caipu_btn_cailiao);
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.icon_back);
        TextView tvLeft = (TextView) findViewById(R.id.tv_left);
        tvLeft.setVisibility(View.VISIBLE);
        tvLeft.setText(R.string.home_backhome);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvLeft.getLayoutParams();
        // A negative left margin of 10 dp pulls the back label toward the back icon.
        layoutParams.leftMargin = DimensUtil.dip2px(this, -10);
        tvLeft.setLayoutParams(layoutParams);
        tvLeft.setTextColor(getResources().getColor(R.color.colorRed));
        tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        ivLeft.setOnClickListener(this);
        tvFilter.setOnClickListener(this);
        // The header and footer are added before the first setAdapter, which older ListView
        // versions require. Adding them this way puts the header at row position 0.
        lvCookbook.addHeaderView(viewHeader);
        lvCookbook.addFooterView(viewFooter);
        lvCookbook.setOnItemClickListener(this);
        etWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                Log.d("WOZOULE", "我走了这个方法");
                // Only the IME search action is handled. Returning true consumes it, and any other
                // action returns false so the default behavior runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    //加载菜谱
                    isFirstLoading = true;
                    page = 0;
                    category_id = null;
                    style_id = null;
                    main_food_type = null;
                    // A search clears all category ids, so the keyword is the only filter sent.
                    name = etWord.getText().toString();
                    lvCookbook.setAdapter(new CookbookListAdapter(CookbookListActivity.this, new ArrayList<>()));
                    loadCookbook();
                    // Closes the filter popup in case the search started while it was open.
                    pw.dismiss();
                    return true;
                }
                return false;
            }
        });

        //加载网络数据
        loadCookbookAdvert();
        loadCookbook();
        loadCategory();
    }

    //加载菜谱广告
    private void loadCookbookAdvert() {
        // The advert count sent is bannerNum, converted to a string.
        presenter.getCookbookAdvertList("4", "1", bannerNum + "");
    }

    //加载菜谱列表
    private void loadCookbook() {
        // Offset equals page times pageNum. With a page size of 10, the third request (page 2)
        // sends offset "20" and size "10".
        presenter.getCookbookList(category_id, style_id, main_food_type, name, (page * pageNum) + "", pageNum + "");
    }

    //加载菜谱分类列表
    private void loadCategory() {
        presenter.getCookbookCategory();
    }

    @Override
    protected ICookbookListPresenter createPresenter() {
        return new CookbookListPresenterImpl(this);
    }

    @Override
    protected void onDestroy() {
        // A PopupWindow still showing when its activity is destroyed leaks its window, so it is
        // dismissed first.
        if (mpopupWindow != null && mpopupWindow.isShowing()) {
            mpopupWindow.dismiss();
        }
        super.onDestroy();
    }

    //给菜谱列表绑定适配器
    private void setCookbookData() {
        // Binds a new adapter over the shared books list, so later appends only need
        // notifyDataSetChanged.
        cookbookAdapter = new CookbookListAdapter(this, books);
        lvCookbook.setAdapter(cookbookAdapter);
        // A first batch shorter than a full page means there is no next page, so the footer is
        // hidden and endless scroll is not attached.
        if (books.size() < EasteatConfig.PAGE_NUM_10) {
            viewFooter.setVisibility(View.GONE);
            lvCookbook.setOnScrollListener(null);
        } else {
            lvCookbook.setOnScrollListener(getEventsOnScroll);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_filter:
                // The transparent overlay stays visible while the filter popup is open. The
                // dismiss callback hides it again.
                layoutTransparent.setVisibility(View.VISIBLE);
                pw.inflaterLayoutTop(R.layout.window_cookbook_select_category,
                        R.id.layout_root,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        DimensUtil.dip2px(this, 50) + DeviceUtil.getStatusBarHeight(this),
                        new XPopupWindow.CallbackListener() {
                            @Override
                            public void callback() {
                                //食材分类
                                RadioGroup categoryGroup = (RadioGroup) pw.view.findViewById(R.id.menu_group);
                                // Maps selectType to a tab. With categoryData null, index is 0 and
                                // index - 2 is -2, which falls to default and then into case 0,
                                // selecting btn_caipu. Type 3 selects btn_caixi and type 4 selects
                                // btn_food.
                                int index = categoryData == null ? 0 : categoryData.selectType;
                                int radioId;
                                switch (index - 2) {
                                    default:
                                    case 0:
                                        radioId = R.id.btn_caipu;
                                        break;
                                    case 1:
                                        radioId = R.id.btn_caixi;
                                        break;
                                    case 2:
                                        radioId = R.id.btn_food;
                                        break;
                                }
                                // The listener is attached before check(), so the check calls
                                // onCheckedChanged, which fills gvCategory and sets selectType.
                                categoryGroup.setOnCheckedChangeListener(CookbookListActivity.this);
                                categoryGroup.check(radioId);


                                //子分类
                                gvCategory = (GridView) pw.view.findViewById(R.id.gv_sub_category);
                                gvCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // A tap in the filter grid applies one filter and reloads
                                        // from page 0. It has the same logic as getwjj, but for
                                        // gvCategory and pw.
                                        CookbookCategory.CookbookCategoryBean selectCategory = (CookbookCategory.CookbookCategoryBean) gvCategory.getAdapter().getItem(position);
                                        Log.d("WWWW", selectCategory + "");
                                        isFirstLoading = true;
                                        page = 0;
                                        name = null;
                                        switch (categoryData.selectType) {
                                            case 2:
                                                for (int i = 0; i < categoryData.style.size(); i++) {
                                                    categoryData.style.get(i).isSelected = false;
                                                }
                                                for (int i = 0; i < categoryData.main_food.size(); i++) {
                                                    categoryData.main_food.get(i).isSelected = false;
                                                }
                                                break;
                                            case 3:
                                                for (int i = 0; i < categoryData.category.size(); i++) {
                                                    categoryData.category.get(i).isSelected = false;
                                                }
                                                for (int i = 0; i < categoryData.main_food.size(); i++) {
                                                    categoryData.main_food.get(i).isSelected = false;
                                                }
                                                break;
                                            case 4:
                                                for (int i = 0; i < categoryData.category.size(); i++) {
                                                    categoryData.category.get(i).isSelected = false;
                                                }
                                                for (int i = 0; i < categoryData.style.size(); i++) {
                                                    categoryData.style.get(i).isSelected = false;
                                                }
                                                break;
                                            default:
                                                break;
                                        }
                                        // label must be a decimal integer string, because
                                        // Integer.parseInt throws on anything else. Labels 2, 3
                                        // and 4 pick category, style or main_food. Any other label
                                        // changes no filter but still reloads.
                                        switch (Integer.parseInt(selectCategory.label)) {
                                            case 2:
                                                category_id = selectCategory.id;
                                                Log.d("rrrr", category_id + "");
                                                style_id = null;
                                                main_food_type = null;
                                                for (int i = 0; i < categoryData.category.size(); i++) {
                                                    // position is used as the index into the list for
                                                    // this label. The tapped entry is flagged selected
                                                    // and all others are cleared.
                                                    categoryData.category.get(i).isSelected = position == i;
                                                }
                                                Log.d("EEEE", categoryData.category.size() + "");
                                                // The picked entry moves to the front. Tapping
                                                // position 3 removes it there and reinserts it at
                                                // index 0, so it is listed first the next time the
                                                // grid is built.
                                                categoryData.category.remove(position);
                                                categoryData.category.add(0, selectCategory);

                                                break;
                                            case 3:
                                                category_id = null;
                                                style_id = selectCategory.id;
                                                main_food_type = null;
                                                for (int i = 0; i < categoryData.style.size(); i++) {
                                                    categoryData.style.get(i).isSelected = position == i;
                                                }
                                                categoryData.style.remove(position);
                                                categoryData.style.add(0, selectCategory);
                                                Log.i("XXX", "菜系");
                                                break;
                                            case 4:
                                                category_id = null;
                                                style_id = null;
                                                main_food_type = selectCategory.id;
                                                for (int i = 0; i < categoryData.main_food.size(); i++) {
                                                    categoryData.main_food.get(i).isSelected = position == i;
                                                }
                                                categoryData.main_food.remove(position);
                                                categoryData.main_food.add(0, selectCategory);
                                                Log.i("XXX", "主食");
                                                break;
                                            default:
                                                break;
                                        }
                                        lvCookbook.setAdapter(new CookbookListAdapter(CookbookListActivity.this, new ArrayList<>()));
                                        loadCookbook();
                                        pw.dismiss();
                                    }
                                });

                                // If categories have not arrived, the request is repeated.
                                // setCookbookCategoryView then fills gvCategory, since the grid is
                                // visible.
                                if (categoryData == null) {
                                    loadCategory();
                                } else {
                                    // The list shown follows selectType: 3 shows style, 4 shows
                                    // main_food, and anything else shows category.
                                    List<CookbookCategory.CookbookCategoryBean> data = categoryData.category;
                                    switch (categoryData.selectType) {
                                        case 3:
                                            data = categoryData.style;
                                            break;
                                        case 4:
                                            data = categoryData.main_food;
                                            break;
                                        default:
                                            break;
                                    }
                                    gvCategory.setAdapter(new CookbookCategoryAdapter(CookbookListActivity.this, data));
                                }
                            }
                        },
                        new XAbstractPopupWindow.DismissCallbackListener() {
                            @Override
                            public void dismissCallback() {
                                layoutTransparent.setVisibility(View.GONE);
                            }
                        });
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //位置矫正
        if (position > 0 && position <= books.size()) {
            CookMenuDetailAcitivity.launch(this, books.get(position - 1).id);
        }
    }

    @Override
    public void setAdvertViewPager(List<AdvertCommon.AdvertCommonBean> adverts) {

    }

    @Override
    public void setCookbookListView(List<Cookbook.CookbookBean> newbooks) {
        // A first load starts from an empty list, and a paged load appends to what is there.
        if (isFirstLoading) {
            books.clear();
        }
        books.addAll(newbooks);
        // An empty first result keeps isFirstLoading true and binds no new adapter.
        if (isFirstLoading) {
            if (books.size() > 0) {
                viewFooter.setVisibility(View.VISIBLE);
                setCookbookData();
                isFirstLoading = false;
                // A first page shorter than a full page hides the footer again, so nothing further
                // is loaded.
                if (books.size() < EasteatConfig.PAGE_NUM_10) {
                    viewFooter.setVisibility(View.GONE);
                }
            } else {
                viewFooter.setVisibility(View.GONE);
            }
        } else {
            if (books.size() > 0) {
                cookbookAdapter.notifyDataSetChanged();
                // A batch under 10 rows ends paging. A full batch re-attaches the scroll listener
                // that onScrollStateChanged removed before requesting.
                if (newbooks.size() < 10) {
                    viewFooter.setVisibility(View.GONE);
                    lvCookbook.setOnScrollListener(null);
                } else {
                    lvCookbook.setOnScrollListener(getEventsOnScroll);
                }
            } else {
                viewFooter.setVisibility(View.GONE);
            }
        }
        // page advances after every delivered result, including an empty one.
        page++;
    }

    @Override
    public void setCookbookCategoryView(CookbookCategory.CookbookCategoryData category) {
        // Stores the data that the header popup, the filter popup and onCheckedChanged all read.
        categoryData = category;
        // The filter grid is refreshed only when it exists and is visible, and it always shows the
        // category list here.
        if (gvCategory != null && gvCategory.getVisibility() == View.VISIBLE) {
            gvCategory.setAdapter(new CookbookCategoryAdapter(this, category.category));
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Tab changes before categories arrive do nothing, and selectType stays as it was.
        if (categoryData == null) {
            return;
        }
        switch (checkedId) {
            case R.id.btn_caipu:
                gvCategory.setAdapter(new CookbookCategoryAdapter(this, categoryData.category));
                // selectType is what the other handlers read to decide which lists to clear and
                // which list to show.
                categoryData.selectType = 2;
                break;
            case R.id.btn_caixi:
                gvCategory.setAdapter(new CookbookCategoryAdapter(this, categoryData.style));
                categoryData.selectType = 3;
                break;
            case R.id.btn_food:
                gvCategory.setAdapter(new CookbookCategoryAdapter(this, categoryData.main_food));
                categoryData.selectType = 4;
                break;
        }
    }


    /**
     * Applies the item picked at position in the header popup grid. It clears the other tabs'
     * flags, sets the single matching id, moves the pick to the front of its list, empties the
     * list view, reloads page 0 and dismisses mpopupWindow.
     */
    public void getwjj(int position) {
        CookbookCategory.CookbookCategoryBean selectCategory = (CookbookCategory.CookbookCategoryBean) giv.getAdapter().getItem(position);
        isFirstLoading = true;
        page = 0;
        name = null;
        switch (categoryData.selectType) {
            case 2:
                for (int i = 0; i < categoryData.style.size(); i++) {
                    categoryData.style.get(i).isSelected = false;
                }
                for (int i = 0; i < categoryData.main_food.size(); i++) {
                    categoryData.main_food.get(i).isSelected = false;
                }
                break;
            case 3:
                for (int i = 0; i < categoryData.category.size(); i++) {
                    categoryData.category.get(i).isSelected = false;
                }
                for (int i = 0; i < categoryData.main_food.size(); i++) {
                    categoryData.main_food.get(i).isSelected = false;
                }
                break;
            case 4:
                for (int i = 0; i < categoryData.category.size(); i++) {
                    categoryData.category.get(i).isSelected = false;
                }
                for (int i = 0; i < categoryData.style.size(); i++) {
                    categoryData.style.get(i).isSelected = false;
                }
                break;
            default:
                break;
        }
        // Same label rule as the filter grid: 2 sets category_id, 3 sets style_id, 4 sets
        // main_food_type, and parseInt throws on a non-numeric label.
        switch (Integer.parseInt(selectCategory.label)) {
            case 2:
                category_id = selectCategory.id;
                Log.d("rrrr", category_id + "");
                style_id = null;
                main_food_type = null;
                for (int i = 0; i < categoryData.category.size(); i++) {
                    categoryData.category.get(i).isSelected = position == i;
                }
                Log.d("EEEE", categoryData.category.size() + "");
                categoryData.category.remove(position);
                categoryData.category.add(0, selectCategory);

                break;
            case 3:
                category_id = null;
                style_id = selectCategory.id;
                main_food_type = null;
                for (int i = 0; i < categoryData.style.size(); i++) {
                    categoryData.style.get(i).isSelected = position == i;
                }
                categoryData.style.remove(position);
                categoryData.style.add(0, selectCategory);
                Log.i("XXX", "菜系");
                break;
            case 4:
                category_id = null;
                style_id = null;
                main_food_type = selectCategory.id;
                for (int i = 0; i < categoryData.main_food.size(); i++) {
                    categoryData.main_food.get(i).isSelected = position == i;
                }
                categoryData.main_food.remove(position);
                categoryData.main_food.add(0, selectCategory);
                Log.i("XXX", "主食");
                break;
            default:
                break;
        }
        lvCookbook.setAdapter(new CookbookListAdapter(CookbookListActivity.this, new ArrayList<>()));
        loadCookbook();
        mpopupWindow.dismiss();
    }

    //滚动监听事件
    private AbsListView.OnScrollListener getEventsOnScroll = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // For example, 10 books plus the header and footer make 12 items. With rows 5 to 11 on
            // screen, 5 plus 7 equals 12, so the bottom is reached.
            boolean isBottom = scrollCurrent == scrollTotal;
            boolean isLoading = viewFooter.getVisibility() == View.VISIBLE;
            if (isBottom && isLoading) {
                //防止重复加载
                lvCookbook.setOnScrollListener(null);
                loadCookbook();
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // The values are cached here because onScrollStateChanged receives no positions of its
            // own.
            scrollCurrent = firstVisibleItem + visibleItemCount;
            scrollTotal = totalItemCount;
        }
    };


}
