/*
 * Shows the detail screen for one goods item. It reads a goods id from the launching intent, asks
 * the presenter for the goods detail and its parameters, and fills the header, image banner and
 * parameter list as the presenter calls back. The two replies can arrive in either order: each
 * adds its fragment to a shared list and sets a flag, and the fragments are attached only once
 * both flags are set. Buying runs from the presenter's dialog to getnum, then to gotoConfirmOrder,
 * which repackages the reply as a cart and opens the order screen. Leaving starts the host
 * activity again when it is not at the base of a running task.
 */
package com.priritra.dfmeishi.module.shopping.gooddetail;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.shopping.AddressBean;
import com.priritra.dfmeishi.bean.shopping.BuyNowBean;
import com.priritra.dfmeishi.bean.shopping.GoodsDetail;
import com.priritra.dfmeishi.bean.shopping.GoodsParams;
import com.priritra.dfmeishi.bean.shoppingcar.ShoppingCarBean;
import com.priritra.dfmeishi.config.EasteatRouter;
import com.priritra.dfmeishi.utils.EastEatApplication;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.module.PanelHostActivity;
import com.priritra.dfmeishi.module.adapter.wadapter.GlideImage;
import com.priritra.dfmeishi.module.shopping.DetailsImgAdapter;
import com.priritra.dfmeishi.module.shoppingcart.ConfirmOrderActivity;
import com.priritra.dfmeishi.mvp.shopping.gooddetail.IGoodView;
import com.priritra.dfmeishi.mvp.shopping.gooddetail.IGoodViewPresenter;
import com.priritra.dfmeishi.utils.NetworkUtil;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.ShareDialogUtils;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.dfmeishi.utils.ViewUtil;
import com.priritra.dfmeishi.widiget.ObservableScrollView;
import com.youth.banner.Banner;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @title 商品详情内容
 */

public class GoodsDetailActivity extends FireflyMvpActivity<IGoodViewPresenter> implements IGoodView, View.OnClickListener {
    /**
     * Index of the fragment shown below the header: 0 for images, 1 for parameters. It is static,
     * so every instance shares it; addFragment resets it to 0, and the tab clicks change it only
     * when it differs from the tapped tab.
     */
    private static int FOCUS = 0;
    private AlertDialog dialog;
    private TextView tvBack;
    /**
     * Set once setGoodsParams has added the parameters fragment; setFragment needs both this and
     * isDetail before attaching anything.
     */
    private boolean isParam = false;
    /**
     * Set once setGoodsDetail has added the image fragment; it pairs with isParam.
     */
    private boolean isDetail = false;
    private LinearLayout ll_goods_desc, ll_float_bar;
    private TextView tvDetail, tvDetailFloat, tvParams, tvParamsFloat;
    private View parasLine, parasLineFloat, detailLine, detailLineFloat, floatFullLine;
    private AutoLinearLayout ll_right;
    private TextView tvDes, tvPrice, tvSellNum;
    private RelativeLayout titleRL;
    /**
     * Created in initData before any presenter request, because both presenter callbacks append to
     * it. After both replies it always holds the image fragment at 0 and the parameters fragment
     * at 1.
     */
    private ArrayList<Fragment> fragments;
    private GoodsImgFragment imgFragment;
    private GoodsParametersFragment parametersFragment;
    private ImageView ivBlackBack;
    private Button tvPay, tvAdd;
    private String goodsId;
    private GoodsDetail detail;
    /**
     * Chosen by getAddress and passed to the order screen; it stays null if no address reply has
     * arrived before buying.
     */
    private AddressBean.DataBean address;
    /**
     * Quantity reported by the presenter through getnum; gotoConfirmOrder sends it on as a string.
     */
    private int shangpinnum;
    /**
     * Saved from the detail reply so gotoConfirmOrder can pass the unit price along.
     */
    String goodsprice;
    /**
     * Set to true on the first default address found and never cleared, so a later getAddress call
     * keeps it true.
     */
    private boolean hasDefaultAddress;
    private RecyclerView commodity_commodity_rv;
    /**
     * Parameter names for the list adapter; they are index-aligned with commodity_neironglist,
     * which holds the values.
     */
    private ArrayList commodity_commodity;
    private ArrayList commodity_neironglist;
    /**
     * Image addresses fed to the banner, built afresh on each detail reply.
     */
    private ArrayList goodsdetail;
    private Banner br_activity_goods_detail;
    private ImageView newmall_openvip;
    private ImageView newmall_opentwovip;
    private TextView goods_detail_tel;
    private TextView tv_fragment_shopping_item_stock_number;

    /**
     * Top of the goods description block minus the title bar height, measured once at the first
     * layout pass in initEvent.
     */
    private int mTitleTopAndHeight;


    @Override
    protected IGoodViewPresenter createPresenter() {
        return new GoodsDetailPresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        // With no "goodsId" extra, or an empty one, initData sends no request and the screen stays
        // unfilled.
        goodsId = getIntent().getStringExtra("goodsId");
        Log.d("OPOPOOPO", goodsId + "");
        // Views must be bound before initData runs, because the presenter callbacks write into
        // them.
        initViews();
        initData();
    }

    @Override
    public void setGoodsDetail(GoodsDetail detail) {
        this.detail = detail;
        tvDes.setText(detail.getData().getGoods_name());
        tvPrice.setText("￥" + detail.getData().getGoods_rprice());
        tvSellNum.setText("销量 : " + detail.getData().getGoods_sale_number());
        tv_fragment_shopping_item_stock_number.setText("库存 : " + detail.getData().getGoods_stock());

        // Inserted at index 0 rather than appended. If the parameters reply came first, the list
        // goes from [params] to [images, params], so index 0 always means images.
        imgFragment = GoodsImgFragment.getInstance(detail);
        fragments.add(0, imgFragment);
        // Only a member value of 1 shows the buy and add-to-cart buttons. Any other value hides
        // them and shows the two membership images, which open the membership flow from onClick
        // instead.
        if (detail.getData().getMemeber() == 1) {
            newmall_openvip.setVisibility(View.GONE);
            newmall_opentwovip.setVisibility(View.GONE);
            tvPay.setVisibility(View.VISIBLE);
            tvAdd.setVisibility(View.VISIBLE);
        } else {
            newmall_opentwovip.setVisibility(View.VISIBLE);
            newmall_openvip.setVisibility(View.VISIBLE);
            tvPay.setVisibility(View.GONE);
            tvAdd.setVisibility(View.GONE);
        }
        isDetail = true;
        // Attaches the fragments only if the parameters reply has already arrived; otherwise
        // setGoodsParams does it later.
        setFragment();
        getdetailbanner();
        getinitaldirectory();

        // Saved here, after the views and lists are built, for use by gotoConfirmOrder.
        goodsprice = detail.getData().getGoods_rprice();
    }

    @Override
    public void gotoConfirmOrder(BuyNowBean bean) {
        // A reply whose message lacks "success" does nothing: no screen opens and no message is
        // shown.
        if (bean.getMsg().contains("success")) {
            List<ShoppingCarBean.DataBean.CartBean.GoodsListBean> goods_list = new ArrayList<>();
            List<ShoppingCarBean.DataBean.CartBean> carBeenss = new ArrayList<>();
            ShoppingCarBean.DataBean databaseCar = new ShoppingCarBean.DataBean();
            ShoppingCarBean.DataBean.CartBean.GoodsListBean caBean = new ShoppingCarBean.DataBean.CartBean.GoodsListBean();
            // The buy-now reply carries one goods entry for one merchant. It is copied field by
            // field into the shopping-cart shape, one cart with one goods item, so the order
            // screen gets the same structure it gets from the cart.
            BuyNowBean.DataBean.CartBean.GoodsMapBean carBean = bean.getData().getCart().getGoods_map();
            // The cart bean stores the count as a string, so the int is turned into text here.
            caBean.setCart_num(carBean.getCart_num() + "");
            caBean.setCart_on(carBean.isCart_on());
            caBean.setCart_total_price(carBean.getCart_total_price());
            caBean.setId(carBean.getId());
            caBean.setImage(carBean.getImage());
            caBean.setIs_delete(carBean.getIs_delete());
            caBean.setMerchant_id(carBean.getMerchant_id());
            caBean.setPrice(carBean.getPrice());
            caBean.setStock_number(carBean.getStock_number());
            caBean.setTitle(carBean.getTitle());
            goods_list.add(caBean);
            ShoppingCarBean.DataBean.CartBean carBeens = new ShoppingCarBean.DataBean.CartBean(goods_list);
            carBeens.setLogo_image(bean.getData().getCart().getLogo_image());
            carBeens.setTitle(bean.getData().getCart().getTitle());
            carBeens.setBrief(bean.getData().getCart().getBrief());
            carBeens.setId(bean.getData().getCart().getId());
            // With a single item, the merchant's totals equal that item's count and total price.
            carBeens.setMerchant_total_num(carBean.getCart_num()); //number
            carBeens.setMerchant_total_price(carBean.getCart_total_price()); //price
            carBeenss.add(carBeens);
            databaseCar.setCart(carBeenss);
            addFragment();
            databaseCar.setTotal_num(bean.getData().getTotal_num());   //number
            databaseCar.setTotal_price(bean.getData().getTotal_price());  //price
            ShoppingCarBean goodsBean = new ShoppingCarBean();
            goodsBean.setData(databaseCar);
            // is_cart "0" marks the order as a direct purchase. The address extra may be null if
            // getAddress has not run yet.
            Intent intent = new Intent(this, ConfirmOrderActivity.class);
            intent.putExtra("goods", goodsBean);
            intent.putExtra("goodsprice", goodsprice);
            intent.putExtra("address", address);
            intent.putExtra("shangpinnum", shangpinnum + "");
            intent.putExtra("is_cart", "0");
            startActivity(intent);
        }
    }

    @Override
    public void getnum(int shangpinnum) {
        // The presenter calls this with the chosen quantity before gotoConfirmOrder, which reads
        // it.
        this.shangpinnum = shangpinnum;
    }

    @Override
    public void getAddress(AddressBean address) {
        // Every default entry is visited and the last one marked "1" wins. For entries [0, 1, 1],
        // the third becomes the address.
        for (int i = 0; i < address.getData().size(); i++) {
            if (address.getData().get(i).getIs_default().equals("1")) {
                hasDefaultAddress = true;
                this.address = address.getData().get(i);
            }
        }
        // With no default, the first entry is used, which needs the list to hold at least one
        // address.
        if (!hasDefaultAddress) {
            this.address = address.getData().get(0);
        }
    }

    @Override
    public void setGoodsParams(GoodsParams params) {
        // Appended, so it lands at index 1 once the image fragment has been inserted at 0.
        parametersFragment = GoodsParametersFragment.getInstance(params);
        fragments.add(parametersFragment);
        isParam = true;
        setFragment();
    }

    private void initData() {
        fragments = new ArrayList<>();
        if (!TextUtils.isEmpty(goodsId)) {
            presenter.getGoodsDetail(goodsId);
            presenter.getGoodsParams(goodsId);
        }
    }

    private void setFragment() {
        // Runs from both presenter callbacks; whichever arrives second triggers the attachment.
        if (isDetail && isParam) {
            addFragment();
        }
    }

    private void addFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Skips fragments that are already added, so running this again adds only the ones that
        // are new.
        for (int i = 0; i < fragments.size(); i++) {
            if (!fragments.get(i).isAdded())
                fragmentTransaction.add(R.id.fragment_goods_detail, fragments.get(i));
        }
        fragmentTransaction.commitAllowingStateLoss();
        // Shows images and hides parameters after every attach, and resets FOCUS to match.
        manageFragment(0);
        FOCUS = 0;
    }

    private void manageFragment(int i) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Exactly one fragment stays visible, the one at index i; all the others are hidden in the
        // same transaction.
        for (int j = 0; j < fragments.size(); j++) {
            if (j == i)
                fragmentTransaction.show(fragments.get(j));
            else
                fragmentTransaction.hide(fragments.get(j));
        }
        // Also runs from addFragment, so from a network callback after the state was saved.
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void initViews() {
        goods_detail_tel = ViewUtil.findById(this, R.id.goods_detail_tel);
        newmall_opentwovip = ViewUtil.findById(this, R.id.newmall_opentwovip);
        newmall_openvip = ViewUtil.findById(this, R.id.newmall_openvip);
        ll_right = ViewUtil.findById(this, R.id.ll_right);
        tv_fragment_shopping_item_stock_number = ViewUtil.findById(this, R.id.tv_fragment_shopping_item_stock_number);
        commodity_commodity_rv = ViewUtil.findById(this, R.id.commodity_commodity_rv);
        br_activity_goods_detail = ViewUtil.findById(this, R.id.br_activity_goods_detail);

        tvBack = ViewUtil.findById(this, R.id.tv_back);
        ivBlackBack = ViewUtil.findById(this, R.id.iv_black_back);
        ivBlackBack.setOnClickListener(this);
        ll_goods_desc = ViewUtil.findById(this, R.id.ll_goods_desc);
        ll_float_bar = ViewUtil.findById(this, R.id.ll_float_bar);
        floatFullLine = ViewUtil.findById(this, R.id.float_bar_full_line);
        // Title bar whose background alpha follows the scroll position.
        titleRL = (RelativeLayout) findViewById(R.id.rl_title);
        View titleDividerV = ViewUtil.findById(this, R.id.view_line);
        tvPay = ViewUtil.findById(this, R.id.tv_activity_goods_detail_buy);
        tvAdd = ViewUtil.findById(this, R.id.tv_activity_goods_detail_add_cart);
        final ObservableScrollView observableScrollView = ViewUtil.findById(this, R.id.sv_content);
        tvDetail = ViewUtil.findById(this, R.id.tv_activity_goods_detail_img);
        tvDetailFloat = ViewUtil.findById(this, R.id.tv_float_bar_img);
        tvParams = ViewUtil.findById(this, R.id.tv_activity_goods_detail_params);
        tvParamsFloat = ViewUtil.findById(this, R.id.tv_float_bar_detail_params);
        parasLine = ViewUtil.findById(this, R.id.params_line);
        parasLineFloat = ViewUtil.findById(this, R.id.float_bar_params_line);
        detailLine = ViewUtil.findById(this, R.id.detail_line);
        detailLineFloat = ViewUtil.findById(this, R.id.float_bar_detail_line);
        tvDes = ViewUtil.findById(this, R.id.tv_fragment_shopping_item_title);
        tvPrice = ViewUtil.findById(this, R.id.tv_fragment_shopping_item_money);
        tvSellNum = ViewUtil.findById(this, R.id.tv_fragment_shopping_item_sell_number);
        LinearLayout llBack = ViewUtil.findById(this, R.id.ll_back);

        initEvent();
        // The images tab starts out underlined, matching FOCUS 0.
        detailLine.setVisibility(View.VISIBLE);
        goods_detail_tel.setOnClickListener(this);
        newmall_openvip.setOnClickListener(this);
        newmall_opentwovip.setOnClickListener(this);
        llBack.setOnClickListener(this);
        tvPay.setOnClickListener(this);
        tvAdd.setOnClickListener(this);
        tvDetail.setOnClickListener(this);
        ll_right.setOnClickListener(this);
        tvDetailFloat.setOnClickListener(this);
        tvParamsFloat.setOnClickListener(this);
        parasLineFloat.setOnClickListener(this);
        detailLineFloat.setOnClickListener(this);
        tvParams.setOnClickListener(this);


        // Fades the title bar, back text and divider in over the first 600 pixels of scroll.
        observableScrollView.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                if (y >= 0 && y <= 290) {
                    // Alpha is 255 times y over 600, so y=150 gives 63 and y=290 gives 123. The
                    // back text stays hidden in this range even as its colour is set.
                    titleRL.setBackgroundColor(Color.argb((int) (255 * ((float) y / (600.0f))), 255, 255, 255));//设置标题栏目背景色
                    tvBack.setTextColor(Color.argb((int) (255 * ((float) y / (600.0f))), 0, 0, 0));//设置标题栏目文字色
                    titleDividerV.setBackgroundColor(Color.argb((int) (255 * ((float) y / (600.0f))), 210, 210, 210));//设置标题分割线颜色
                    tvBack.setVisibility(View.GONE);

                } else if (y > 290 && y <= 600) {
                    // From 291 to 600 the back text shows, and alpha climbs from about 124 to 255
                    // at y=600.
                    tvBack.setVisibility(View.VISIBLE);
                    titleRL.setBackgroundColor(Color.argb((int) (255 * ((float) y / (600.0f))), 255, 255, 255));
                    tvBack.setTextColor(Color.argb((int) (255 * ((float) y / (600.0f))), 0, 0, 0));
                    titleDividerV.setBackgroundColor(Color.argb((int) (255 * ((float) y / (600.0f))), 210, 210, 210));
                } else {
                    // Beyond 600 everything is fully opaque; the back text keeps the visibility
                    // the previous range left.
                    titleRL.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    tvBack.setTextColor(Color.argb(255, 0, 0, 0));
                    titleDividerV.setBackgroundColor(Color.argb(255, 210, 210, 210));

                }

            }
        });

    }

    /**
     * Measures once, after the first layout, when getTop and getHeight hold real sizes.
     */
    private void initEvent() {
        //设置获取标题栏顶部跟高度
        ll_goods_desc.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mTitleTopAndHeight = ll_goods_desc.getTop() - titleRL.getHeight();
                // Removed at once, so later layout passes do not recompute the value.
                ll_goods_desc.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    private void showShareDialog() {
        // Cannot be dismissed by back or by tapping outside. Confirm opens the add-address screen;
        // cancel just closes the dialog.
        dialog = new AlertDialog.Builder(this).create();
        dialog.setTitle("前往设置收货地址");
        dialog.setCancelable(false);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                EasteatRouter.routeToAddAddressActivity(GoodsDetailActivity.this);
            }
        });
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onClick(View view) {
        // Each listener set in initViews comes here and is routed by view id.
        switch (view.getId()) {
            case R.id.ll_right:
                // Uses detail, which is set only by setGoodsDetail, so nothing is shared until the
                // goods detail has loaded (a failure reply has no data).
                if (detail != null && detail.getData() != null) {
                    new ShareDialogUtils(this, R.style.DialogTheme, detail.getData().getGoods_image(), detail.getData().getGoods_name(), "http://share.example/goodsdetail/index.html?id=" + goodsId, "我在东方美食APP发现了一个好商品").show();
                }
                break;
            // Both membership images act the same way: they need a network connection first, then
            // a logged-in user, and only then open the membership flow.
            case R.id.newmall_opentwovip:
                if (!NetworkUtil.isConnected(EastEatApplication.getInstance())) {
                    Tip.showTip(EastEatApplication.getInstance(), "网络不可用！请检查您的网络连接！");
                } else {
                    if (SPUtil.isUerLogin(this)) {
                        EasteatRouter.handvip(this);
                    } else {
                        Tip.showTip(this, "请先登录您的账号");
                    }
                }
                break;
            case R.id.newmall_openvip:
                if (!NetworkUtil.isConnected(EastEatApplication.getInstance())) {
                    Tip.showTip(EastEatApplication.getInstance(), "网络不可用！请检查您的网络连接！");
                } else {
                    if (SPUtil.isUerLogin(this)) {
                        EasteatRouter.handvip(this);
                    } else {
                        Tip.showTip(this, "请先登录您的账号");
                    }
                }
                break;
            case R.id.goods_detail_tel:
                callPhone();
                break;
            case R.id.ll_back:
                dealWithIntent();
                break;
            case R.id.iv_black_back:
                dealWithIntent();
                break;
            // The inline and floating tab bars have matching cases, and each styles both bars
            // together so they agree. The selected tab turns red with its underline shown, and the
            // other fades with its underline hidden.
            case R.id.tv_float_bar_img:
                // The FOCUS guard skips the restyle and transaction when the tapped tab is already
                // showing.
                if (FOCUS != 0) {
                    FOCUS = 0;
                    tvDetail.setTextColor(getResources().getColor(R.color.colorRed));
                    tvDetailFloat.setTextColor(getResources().getColor(R.color.colorRed));
                    detailLine.setVisibility(View.VISIBLE);
                    detailLineFloat.setVisibility(View.VISIBLE);
                    tvParams.setTextColor(getResources().getColor(R.color.textFadeDark));
                    tvParamsFloat.setTextColor(getResources().getColor(R.color.textFadeDark));
                    parasLine.setVisibility(View.INVISIBLE);
                    parasLineFloat.setVisibility(View.INVISIBLE);
                    manageFragment(0);
                }
                break;
            case R.id.tv_activity_goods_detail_params:
                if (FOCUS != 1) {
                    FOCUS = 1;
                    tvParams.setTextColor(getResources().getColor(R.color.colorRed));
                    tvParamsFloat.setTextColor(getResources().getColor(R.color.colorRed));
                    parasLine.setVisibility(View.VISIBLE);
                    parasLineFloat.setVisibility(View.VISIBLE);
                    tvDetail.setTextColor(getResources().getColor(R.color.textFadeDark));
                    tvDetailFloat.setTextColor(getResources().getColor(R.color.textFadeDark));
                    detailLine.setVisibility(View.INVISIBLE);
                    detailLineFloat.setVisibility(View.INVISIBLE);
                    manageFragment(1);
                }
                break;
            case R.id.tv_float_bar_detail_params:
                if (FOCUS != 1) {
                    FOCUS = 1;
                    tvParams.setTextColor(getResources().getColor(R.color.colorRed));
                    tvParamsFloat.setTextColor(getResources().getColor(R.color.colorRed));
                    parasLine.setVisibility(View.VISIBLE);
                    parasLineFloat.setVisibility(View.VISIBLE);
                    tvDetail.setTextColor(getResources().getColor(R.color.textFadeDark));
                    tvDetailFloat.setTextColor(getResources().getColor(R.color.textFadeDark));
                    detailLine.setVisibility(View.INVISIBLE);
                    detailLineFloat.setVisibility(View.INVISIBLE);
                    manageFragment(1);
                }
                break;
            case R.id.tv_activity_goods_detail_img:
                if (FOCUS != 0) {
                    FOCUS = 0;
                    tvDetail.setTextColor(getResources().getColor(R.color.colorRed));
                    tvDetailFloat.setTextColor(getResources().getColor(R.color.colorRed));
                    detailLine.setVisibility(View.VISIBLE);
                    detailLineFloat.setVisibility(View.VISIBLE);
                    tvParams.setTextColor(getResources().getColor(R.color.textFadeDark));
                    tvParamsFloat.setTextColor(getResources().getColor(R.color.textFadeDark));
                    parasLine.setVisibility(View.INVISIBLE);
                    parasLineFloat.setVisibility(View.INVISIBLE);
                    manageFragment(0);
                }
                break;
            // Needs only a login check, not a network check, before asking the presenter to add
            // the item.
            case R.id.tv_activity_goods_detail_add_cart:
                if (SPUtil.isUerLogin(this)) {
                    presenter.addGoods(goodsId);
                } else {
                    Tip.showTip(this, "请先登录您的账号");
                }
                break;
            case R.id.tv_activity_goods_detail_buy:
                // The connection is checked through the application context before the login
                // check.
                if (!NetworkUtil.isConnected(EastEatApplication.getInstance())) {
                    Tip.showTip(EastEatApplication.getInstance(), "网络不可用！请检查您的网络连接！");
                } else {
                    if (SPUtil.isUerLogin(this)) {
                        // Needs detail to be loaded, so nothing opens before. The quantity then
                        // comes back through getnum, and the order through gotoConfirmOrder.
                        if (detail != null && detail.getData() != null) {
                            presenter.createDialog(detail);
                        }
                    } else {
                        Tip.showTip(this, "请先登录您的账号");
                    }
                }
                break;
            case R.id.tv_cancle:
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
                break;
        }
    }

    //拨打电话
    public void callPhone() {
        // ACTION_DIAL only opens the dialer with a fixed number filled in; the user still places
        // the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + "10000000000");
        intent.setData(data);
        startActivity(intent);
    }

    public void getdetailbanner() {
        goodsdetail = new ArrayList();
        // Takes one image address per entry of the detail's image list, in order.
        for (int i = 0; i < detail.getData().getGoods_image_all().size(); i++) {
            goodsdetail.add(detail.getData().getGoods_image_all().get(i).getImage());
        }
        br_activity_goods_detail.setImageLoader(new GlideImage());
        br_activity_goods_detail.setImages(goodsdetail);
        // The delay is in milliseconds, so 200000 means 200 seconds between slides.
        br_activity_goods_detail.setDelayTime(200000);
        // Loader, images and delay must be set before start, which applies them.
        br_activity_goods_detail.start();
    }

    public void getinitaldirectory() {
        commodity_neironglist = new ArrayList();
        commodity_commodity = new ArrayList();
        // Splits each parameter into a name and a value at the same index, so the adapter can pair
        // them by position.
        for (int i = 0; i < detail.getData().getParams().size(); i++) {
            String name = detail.getData().getParams().get(i).getName();
            String value = detail.getData().getParams().get(i).getValue();
            commodity_commodity.add(name);
            commodity_neironglist.add(value);
        }

        DetailsImgAdapter adapter = new DetailsImgAdapter(this, commodity_commodity, commodity_neironglist);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        GridLayoutManager manager1=new GridLayoutManager(this,1);

        manager.setOrientation(manager.VERTICAL);
        // A one-column grid lays the rows out as a vertical list.
        commodity_commodity_rv.setLayoutManager(manager1);
        commodity_commodity_rv.setAdapter(adapter);
    }

    //重写onActivityResult方法，在activity跳转时回调使用
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key returns false; the back key first runs dealWithIntent, which finishes this
        // screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//点了返回才跳转
            dealWithIntent();
        }
        return false;
    }


    /**
     * 判断该Activity是否在运行中的任务栈里
     * @param cls
     * @return  false == 不在任务栈中  true == 在任务栈中
     **/
    private boolean isExsitMianActivity(Class<?> cls) {
        // Resolves the component first, so a class with no matching activity gives false without
        // reading the task list.
        Intent intent = new Intent(this, cls);
        ComponentName cmpName = intent.resolveActivity(getPackageManager());// 判断是否有这个Activity
        boolean flag = false;
        if (cmpName != null) { // 说明系统中存在这个activity
            ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            // Checks at most 10 running tasks. The result is true only when the class is the base
            // activity of one of them, not just somewhere in its stack.
            List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10);//获取任务栈集合
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                if (taskInfo.baseActivity.equals(cmpName)) {
                    //找到了这个activity--说明开启
                    flag = true;
                    break;
                }
            }

        }
        return flag;
    }

    public void dealWithIntent() {
        // When the host is not a task base, it is started before this screen finishes, so leaving
        // never ends on an empty task. Either way this screen finishes.
        if (isExsitMianActivity(PanelHostActivity.class) == false) {
            startActivity(new Intent(this, PanelHostActivity.class));
            finish();
        } else {
            finish();
        }

    }
}
