/*
 * Shows the magazine home screen: a collapsing header above three grids (popular sauces, artists,
 * managers) and buttons that open list, catalog, search and purchase screens. onCreate binds the
 * views, asks the presenter for home data with the stored user id and wires the header animation.
 * When the presenter later calls setMagazinrhomepageList, all three grids are built from that one
 * MagazineHomeBean, and their click handlers index back into it. Scrolling the outer
 * AnimationScrollView drives the header: the search bar moves up and narrows while the title
 * slides up and fades.
 */
package com.priritra.dfmeishi.module.home.magazinepage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.home.MagazineHomeBean;
import com.priritra.dfmeishi.config.EasteatRouter;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.module.adapter.MagazineHomeArtistAdapter;
import com.priritra.dfmeishi.module.adapter.MagazineHomeManagerAdapter;
import com.priritra.dfmeishi.module.home.ceshi.magazinemoremvp.MagazineMoreListActivity;
import com.priritra.dfmeishi.module.home.magazinepage.adapter.MagazineHomePopularSauseAdapter;
import com.priritra.dfmeishi.module.home.magazinesearch.MagazineSearchActivity;
import com.priritra.dfmeishi.utils.AnimationScrollView;
import com.priritra.dfmeishi.utils.CommonUtil;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.Tip;

import java.util.ArrayList;

public class MagazinepageActivity extends FireflyMvpActivity<IMageazinehomepagePresenter> implements IMagazinePageView {
    EditText etmagazine;
    TextView tv_filter;
    ImageView ivLeft;
    /**
     * Read from SPUtil in onCreate and sent as the only parameter of the home page request.
     */
    String user_id;
    String bannerurl;
    String caiputypeid;
    ArrayList bannerlist = new ArrayList();
    String tiaaomuid;
    String caipulink;
    @BindView(R.id.btn_pengrenyishujia)
    ImageView btnPengrenyishujia;
    @BindView(R.id.btn_canyinrenaidu)
    ImageView btnCanyinrenaidu;
    @BindView(R.id.btn_canyinjingliren)
    ImageView btnCanyinjingliren;
    @BindView(R.id.btn_chuangyiliuxingjiangzhi)
    ImageView btnChuangyiliuxingjiangzhi;
    @BindView(R.id.magazine_yellow_RB)
    RadioButton magazineYellowRB;
    @BindView(R.id.magazine_red_RB)
    RadioButton magazineRedRB;
    @BindView(R.id.magazine_sauce_RB)
    RadioButton magazineSauceRB;
    @BindView(R.id.popularcause_more)
    TextView popularcauseMore;
    @BindView(R.id.popularsause_rv)
    RecyclerView popularsauseRv;
    @BindView(R.id.home_yishujiapageRecycler)
    RecyclerView homeYishujiapageRecycler;
    @BindView(R.id.newhome_yishujiapagemore)
    TextView newhomeYishujiapagemore;
    @BindView(R.id.home_jinglirenpageRecycler)
    RecyclerView homeJinglirenpageRecycler;
    @BindView(R.id.newhome_jinglirenpagemore)
    TextView newhomeJinglirenpagemore;
    @BindView(R.id.search)
    TextView search;
    @BindView(R.id.back_icon)
    ImageView magazineHomeback;
    /**
     * Search bar container; the scroll listener rewrites its top margin and width on every scroll
     * change.
     */
    @BindView(R.id.tagView)
    LinearLayout tagView;
    /**
     * Header title whose top margin and text alpha both follow the scroll offset.
     */
    @BindView(R.id.header_name_title)
    TextView headerNameTitle;
    @BindView(R.id.warehouse_books_img)
    ImageView warehouseBooksImg;
    /**
     * Outer scroll container; its vertical offset is the only input to the header animation, and
     * the three grids scroll with it rather than on their own.
     */
    @BindView(R.id.scrollview)
    AnimationScrollView scrollview;
    /**
     * Top container that is padded by the status bar height in onCreate.
     */
    @BindView(R.id.newpost_fl)
    FrameLayout newpostFl;

    @Override
    protected IMageazinehomepagePresenter createPresenter() {
        return new MagazinehomepagePresenterlmpl();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_magazinepage);
        // Binding must follow setContentView so the annotated fields find their views; the next
        // lines already use newpostFl.
        ButterKnife.bind(this);
        // With a translucent status bar the content draws underneath it, so the top padding equal
        // to the status bar height pushes the header back below it.
        setTranslucentStatus(true);
        newpostFl.setPadding(0, getStatusBarHeight(), 0, 0);
        // The saved user id, or the given default when none is stored, goes into the home request.
        // The grids stay empty until the response reaches setMagazinrhomepageList.
        user_id = SPUtil.getString(this, "user_id", "");
        presenter.setmagazinehomepageparameter(user_id);
        // Runs last because it looks up views and reads their layout params, which exist only
        // after setContentView.
        initHeadAnimation();
    }

    /**
     * Builds the three grids from one response. Each grid uses three columns and a layout manager
     * that refuses vertical scrolling, with nested scrolling off, so every row is laid out at full
     * height and the outer scroll view does all the scrolling. Each adapter receives the whole
     * data object. Click positions index the sauce, artist or manager list directly, so each
     * adapter's rows must follow that list's order.
     */
    @Override
    public void setMagazinrhomepageList(final MagazineHomeBean magazineHomeBean) {
        MagazineHomePopularSauseAdapter popularSauseAdapter = new MagazineHomePopularSauseAdapter(this, magazineHomeBean.getData());
        GridLayoutManager popularSauseLayoutManager = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        popularsauseRv.setHasFixedSize(true);
        popularsauseRv.setNestedScrollingEnabled(false);
        popularsauseRv.setLayoutManager(popularSauseLayoutManager);
        popularsauseRv.setAdapter(popularSauseAdapter);
        popularSauseAdapter.setOnItemClieckLinster(new MagazineHomePopularSauseAdapter.OnItemClieckLinster() {
            @Override
            public void onItemClickListener(View view, int position) {
                // Sauce entries are the only grid items gated on login. Without a login a tip is
                // shown and nothing opens.
                if (SPUtil.isUerLogin(MagazinepageActivity.this)) {
                    // A null or empty link counts as missing, as in the artist and manager grids.
                    if(magazineHomeBean.getData().getSauce().get(position).getHurl()==null||magazineHomeBean.getData().getSauce().get(position).getHurl().equals("")){
                        // With no link, the sauce id and name open the list screen with type "3".
                        // With a link, the web screen opens with the same type and a fixed title.
                        EasteatRouter.routeToDianListActivity(MagazinepageActivity.this, magazineHomeBean.getData().getSauce().get(position).getId(), magazineHomeBean.getData().getSauce().get(position).getName(), "3");
                    }else {
                        EasteatRouter.routeToDianWebActivity(MagazinepageActivity.this, magazineHomeBean.getData().getSauce().get(position).getId(), "3", "流行酱汁");
                    }
                } else {
                    Tip.showTip(MagazinepageActivity.this, "请先登录");
                }
            }
            @Override
            public void onItemLongClickListener(View view, int position) {
            }
        });

        MagazineHomeArtistAdapter artistAdapter = new MagazineHomeArtistAdapter(this, magazineHomeBean.getData());
        GridLayoutManager artistLayoutManager = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        homeYishujiapageRecycler.setHasFixedSize(true);
        homeYishujiapageRecycler.setNestedScrollingEnabled(false);
        homeYishujiapageRecycler.setLayoutManager(artistLayoutManager);
        homeYishujiapageRecycler.setAdapter(artistAdapter);
        artistAdapter.setOnItemClieckLinster(new MagazineHomeArtistAdapter.OnItemClieckLinster() {
            @Override
            public void onItemClickListener(View view, int position) {
                // The artist grid has no login check. A non-empty link opens the web screen with
                // type "2"; otherwise the id and name open the list screen, also with type "2".
                if(magazineHomeBean.getData().getArtist().get(position).getHurl()!=null&&!magazineHomeBean.getData().getArtist().get(position).getHurl().equals("")){
                    EasteatRouter.routeToDianWebActivity(MagazinepageActivity.this, magazineHomeBean.getData().getArtist().get(position).getId(), "2", "烹饪艺术家");
                }else {
                    EasteatRouter.routeToDianListActivity(MagazinepageActivity.this, magazineHomeBean.getData().getArtist().get(position).getId(), magazineHomeBean.getData().getArtist().get(position).getName(), "2");
                }
            }
            @Override
            public void onItemLongClickListener(View view, int position) {
            }
        });

        MagazineHomeManagerAdapter managerAdapter = new MagazineHomeManagerAdapter(this, magazineHomeBean.getData());
        GridLayoutManager managerLayoutManager = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        homeJinglirenpageRecycler.setHasFixedSize(true);
        homeJinglirenpageRecycler.setNestedScrollingEnabled(false);
        homeJinglirenpageRecycler.setLayoutManager(managerLayoutManager);
        homeJinglirenpageRecycler.setAdapter(managerAdapter);
        managerAdapter.setOnItemClieckLinster(new MagazineHomeManagerAdapter.OnItemClieckLinster() {
            @Override
            public void onItemClickListener(View view, int position) {
                // The manager grid also skips the login check. With a link the web screen gets
                // type "2" and a fixed title; without one the list screen gets type "1".
                if(magazineHomeBean.getData().getManager().get(position).getHurl()!=null&&!magazineHomeBean.getData().getManager().get(position).getHurl().equals("")){
                    EasteatRouter.routeToDianWebActivity(MagazinepageActivity.this, magazineHomeBean.getData().getManager().get(position).getId(), "2", "餐饮经理人");
                }else {
                    EasteatRouter.routeToDianListActivity(MagazinepageActivity.this, magazineHomeBean.getData().getManager().get(position).getId(), magazineHomeBean.getData().getManager().get(position).getName(), "1");
                }
            }
            @Override
            public void onItemLongClickListener(View view, int position) {
            }
        });
    }

    /**
     * One handler serves the header, section and tab buttons, dispatched on the clicked view's id.
     */
    @OnClick({R.id.btn_canyinrenaidu,R.id.btn_pengrenyishujia,R.id.btn_canyinjingliren,
            R.id.newhome_yishujiapagemore,R.id.newhome_jinglirenpagemore,R.id.back_icon,
            R.id.btn_chuangyiliuxingjiangzhi,R.id.warehouse_books_img,R.id.search,
            R.id.magazine_yellow_RB,R.id.magazine_red_RB,R.id.magazine_sauce_RB,R.id.popularcause_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_icon:
                finish();
                break;
            // The "more" link and the sauce tab both open the more-list screen with difference
            // "3". The red tab passes "1" and the yellow tab "2", so this extra is the only thing
            // that tells the three apart.
            case R.id.popularcause_more:
                Intent intent= new Intent(this, MagazineMoreListActivity.class);
                intent.putExtra("difference","3");
                startActivity(intent);
                break;
            case R.id.magazine_sauce_RB:
                Intent intent3= new Intent(this, MagazineMoreListActivity.class);
                intent3.putExtra("difference","3");
                startActivity(intent3);
                break;
            case R.id.magazine_red_RB:
                Intent intent1= new Intent(this, MagazineMoreListActivity.class);
                intent1.putExtra("difference","1");
                startActivity(intent1);
                break;
            case R.id.magazine_yellow_RB:
                Intent intent2= new Intent(this, MagazineMoreListActivity.class);
                intent2.putExtra("difference","2");
                startActivity(intent2);
                break;
            case R.id.btn_canyinrenaidu:
                EasteatRouter.DianZiWebaaa(this);
                break;
            // The purchased-magazine screen needs a login, like the sauce grid. Otherwise only a
            // tip is shown.
            case R.id.warehouse_books_img:
                if (SPUtil.isUerLogin(this)) {
                    EasteatRouter.MyBuyMaazine(this);
                }else {
                    Tip.showTip(this, "请先登录");
                }
                break;
            case R.id.search:
                Intent intent8 = new Intent(MagazinepageActivity.this, MagazineSearchActivity.class);
                startActivity(intent8);
                break;
            // The three book buttons open the same catalog route, differing only in the "1", "2"
            // or "3" argument.
            case R.id.btn_pengrenyishujia:
                EasteatRouter.routeToBookMuLuActivity(this,"1");
                break;
            case R.id.btn_canyinjingliren:
                EasteatRouter.routeToBookMuLuActivity(this,"2");
                break;
            case R.id.btn_chuangyiliuxingjiangzhi:
                EasteatRouter.routeToBookMuLuActivity(this,"3");
                break;
        }
    }
    /**
     * Computes every size once, in pixels, from dp values and the screen width. Each scroll change
     * then derives the header layout from the offset t alone, so the header state depends only on
     * the current offset and not on earlier scrolls.
     */
    private void initHeadAnimation() {
        final float search_layout_min_margin = CommonUtil.dp2px(this, 4.5f);
        final float search_layout_max_margin = CommonUtil.dp2px(this, 49f);
        final float search_layout_max_width = CommonUtil.getScreenWidth(this) - CommonUtil.dp2px(this, 30f);
        final float search_layout_min_width = CommonUtil.getScreenWidth(this) - CommonUtil.dp2px(this, 80f);
        final float header_title_max_margin = CommonUtil.dp2px(this, 13.5f);

        // These lookups repeat the ButterKnife bindings, so they must also run after
        // setContentView.
        tagView= (LinearLayout) findViewById(R.id.tagView);
        headerNameTitle= (TextView) findViewById(R.id.header_name_title);

        // These params objects are captured once and edited in place on every scroll. Calling
        // setLayoutParams after each edit is what makes the view lay out again with the new
        // values.
        final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tagView.getLayoutParams();
        final ViewGroup.MarginLayoutParams textViewParams = (ViewGroup.MarginLayoutParams) headerNameTitle.getLayoutParams();
        scrollview.setOnScrollListener(new AnimationScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChanged(int l, float t) {
                synchronized (this) {
                    // The margin and width shrink one pixel per scrolled pixel, and the title
                    // margin at half that rate. For example, with a max margin of 147 px and a min
                    // of 13.5 px, t=100 gives 47; from t=133.5 onward the margin stays at 13.5.
                    float searchLayout = search_layout_max_margin-t;
                    float search_layout_width = search_layout_max_width-t;
                    float header_title_margin =  (float) (header_title_max_margin - t * 0.5);

                    // The width stops shrinking once t exceeds search_layout_max_width minus
                    // search_layout_min_width, the 30dp-versus-80dp gap.
                    if(search_layout_width<search_layout_min_width){
                        search_layout_width=search_layout_min_width;
                    }

                    if(searchLayout< search_layout_min_margin){
                        searchLayout= search_layout_min_margin;
                    }
                    if (search_layout_width<search_layout_min_width){
                        search_layout_width=search_layout_min_width;
                    }
                    // Fade the header title out as it moves up
                    float alpha = 255*header_title_margin/header_title_max_margin;
                    if (alpha < 0){
                        alpha=0;
                    }
                    System.out.println("alpha=" + alpha);
                    // withAlpha replaces only the alpha of the existing color list, so the title
                    // keeps its color while fading.
                    headerNameTitle.setTextColor(headerNameTitle.getTextColors().withAlpha((int) alpha));

                    System.out.println("tv_margin_top=" + header_title_margin);
                    // The title margin has no lower clamp, so past t=81 in the example above it
                    // turns negative and keeps moving the invisible title upward. The cast
                    // truncates toward zero.
                    textViewParams.topMargin = (int) header_title_margin;
                    System.out.println("tv_margin_top2=" + textViewParams.topMargin);
                    headerNameTitle.setLayoutParams(textViewParams);

                    // Both casts truncate the float results toward zero before they become pixel
                    // sizes.
                    params.topMargin = (int) searchLayout;
                    params.width= (int) search_layout_width;
                    tagView.setLayoutParams(params);
                }
            }
        });
    }
}
