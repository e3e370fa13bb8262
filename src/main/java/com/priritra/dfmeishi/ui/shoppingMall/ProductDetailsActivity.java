/*
 * Shows one product. onResume asks the presenter to load the detail for the commodityId taken from
 * the launching intent. showProductDetail then fills the texts, banner, image list and parameter
 * list, and picks which purchase buttons appear. Clicks go through onClick, where most actions
 * check login first and otherwise open the login screen. Add-to-cart and buy-now requests go
 * through the presenter, and their replies come back in showAddToCartResult and showBuyNow.
 * goodsName, expressNum and imageUrl are written by showProductDetail and later read by the share
 * and buy-now clicks, so those clicks depend on a detail load having arrived.
 */
package com.priritra.dfmeishi.ui.shoppingMall;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.activity.MainActivity;
import com.priritra.dfmeishi.bean.AlipayBean;
import com.priritra.dfmeishi.bean.BuyNowBean;
import com.priritra.dfmeishi.bean.ProductDetailBean;
import com.priritra.dfmeishi.bean.ShoppingCartListBean;
import com.priritra.dfmeishi.bean.WXDataBean;
import com.priritra.dfmeishi.ui.home.OpenMembershipActivity;
import com.priritra.dfmeishi.ui.mine.LoginActivity;
import com.priritra.dfmeishi.utils.ObservableScrollView;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import com.priritra.dfmeishi.adapter.ProductImageAdapter;
import com.priritra.dfmeishi.adapter.ProductParamsAdapter;
import com.priritra.dfmeishi.base.BaseActivity;
import com.priritra.dfmeishi.mvp.presenter.ProductDetailsPresenter;
import com.priritra.dfmeishi.mvp.view.ProductDetailsView;
import com.priritra.dfmeishi.utils.ActivityStack;
import com.priritra.dfmeishi.utils.AppConfig;
import com.priritra.dfmeishi.utils.AppUtils;
import com.priritra.dfmeishi.utils.DataStore;
import com.priritra.dfmeishi.utils.ImageLoader;
import com.priritra.dfmeishi.utils.Navigator;
import com.priritra.dfmeishi.utils.SpUtils;
import com.priritra.dfmeishi.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailsActivity extends BaseActivity<ProductDetailsPresenter> implements ProductDetailsView, View.OnClickListener {
    /**
     * Created in initView; openCustomerService reads the stored WX data string from it.
     */
    public DataStore sessionHelper;
    public Banner banner;
    public RecyclerView productList;
    public Button buyNowButton;
    public Button vipBuyNowButton;//开通会员
    public TextView serviceText;
    public ImageView backImage;
    public TextView salesText;
    public TextView stockText;
    public TextView titleText;
    public TextView priceText;
    public RecyclerView imageList;
    public ImageView shareImage;
    public Button shoppingCartButton;
    public RelativeLayout productLayout;
    public RelativeLayout rootLayout;
    public ProductParamsAdapter productAdapter;
    public ProductImageAdapter imageAdapter;
    public ObservableScrollView scrollView;
    /**
     * Overwritten in initView by the intent's commodityId extra, which is null if the extra is
     * absent. It is sent with every presenter request and also goes into the share link.
     */
    public String commodityId = "";
    /**
     * Filled from the detail response. The buy-now click proceeds only while this is non-empty, so
     * a tap before the detail arrives takes the login branch.
     */
    public String expressNum = "";
    public String goodsName = "";
    /**
     * Holds whichever banner image URL showProductDetail's loop saw last, and is used as the share
     * thumbnail.
     */
    public String imageUrl = "";

    @Override
    public void showProductDetail(ProductDetailBean productDetailBean) {
        if (productDetailBean != null) {
            if (productDetailBean.getData() != null) {
                priceText.setText("¥" + productDetailBean.getData().getGoods_rprice());
                titleText.setText(productDetailBean.getData().getGoods_name());
                salesText.setText("销量 : " + productDetailBean.getData().getGoods_sale_number());
                stockText.setText("库存 : " + productDetailBean.getData().getGoods_stock());
                goodsName = productDetailBean.getData().getGoods_name();
                expressNum = productDetailBean.getData().getGoods_expressnum();
                initBanner(productDetailBean.getData().getGoods_image_all());
                // goods_tiyan is parsed as an int. Value 1 marks a trial product: cart and buy
                // buttons appear only when getMemeber() is 1, and otherwise only the
                // open-membership button shows. Any other value shows cart and buy and hides the
                // membership button. The service text is visible in all three cases.
                int six = Integer.valueOf(productDetailBean.getData().getGoods_tiyan());
                if(six == 1) {//是临时试用商品，只有会员才显示加入购物车，立即购买，其他用户和非会员用户只显示开通会员
                    if (productDetailBean.getData().getMemeber() == 1) {//是会员
                        serviceText.setVisibility(View.VISIBLE);
                        shoppingCartButton.setVisibility(View.VISIBLE);
                        buyNowButton.setVisibility(View.VISIBLE);
                        vipBuyNowButton.setVisibility(View.GONE);
                    } else {//也可能是其他用户，或者非会员用户
                        serviceText.setVisibility(View.VISIBLE);
                        shoppingCartButton.setVisibility(View.GONE);
                        buyNowButton.setVisibility(View.GONE);
                        vipBuyNowButton.setVisibility(View.VISIBLE);
                    }
                }else{
                    serviceText.setVisibility(View.VISIBLE);
                    shoppingCartButton.setVisibility(View.VISIBLE);
                    buyNowButton.setVisibility(View.VISIBLE);
                    vipBuyNowButton.setVisibility(View.GONE);
                }
                // With no image list or an empty one, the list view is hidden and the adapter is
                // left as it was.
                if(productDetailBean.getData().getImage_list()!=null&& productDetailBean.getData().getImage_list().size()>0){
                    imageAdapter.setNewInstance(productDetailBean.getData().getImage_list());
                    imageList.setVisibility(View.VISIBLE);
                }else{
                    imageList.setVisibility(View.GONE);
                }

                // Each pass overwrites imageUrl, so only the last entry survives. An empty list
                // leaves the previous value in place.
                for (int i = 0; i < productDetailBean.getData().getGoods_image_all().size(); i++) {
                    imageUrl = productDetailBean.getData().getGoods_image_all().get(i).getImage();
                }

                // The parameter list is replaced wholesale on every load, and onResume triggers a
                // load each time the screen returns.
                productAdapter.setNewInstance(productDetailBean.getData().getParams());
            }
        }
    }

    @Override
    public void showBuyNow(BuyNowBean buyNowBean) {
        if (buyNowBean != null) {
            if (buyNowBean.getData() != null) {
                if(buyNowBean.getData().getCart() != null){
                    if(buyNowBean.getCode() == 1){
                        // ConfirmOrderActivity takes a ShoppingCartListBean, so the single
                        // goods_map entry is copied into a one-item goods list inside a
                        // one-merchant cart. The price totals are narrowed by an int cast; for a
                        // floating value this truncates toward zero, so 12.9 becomes 12.
                        List<ShoppingCartListBean.DataBean.CartBean.GoodsListBean> glist = new ArrayList<>();
                        List<ShoppingCartListBean.DataBean.CartBean> clist = new ArrayList<>();
                        ShoppingCartListBean.DataBean dataBean = new ShoppingCartListBean.DataBean();
                        ShoppingCartListBean.DataBean.CartBean.GoodsListBean goodsListBean = new ShoppingCartListBean.DataBean.CartBean.GoodsListBean();
                        BuyNowBean.DataBean.CartBean.GoodsMapBean map = buyNowBean.getData().getCart().getGoods_map();
                        // The count is turned into a String by concatenating it with an empty
                        // string.
                        goodsListBean.setCart_num(map.getCart_num()+"");
                        goodsListBean.setCart_on(map.isCart_on());
                        goodsListBean.setCart_total_price((int)(map.getCart_total_price()));
                        goodsListBean.setId(map.getId());
                        goodsListBean.setImage(map.getImage());
                        goodsListBean.setIs_delete(map.getIs_delete());
                        goodsListBean.setMerchant_id(map.getMerchant_id());
                        goodsListBean.setPrice(map.getPrice());
                        goodsListBean.setStock_number(map.getStock_number());
                        goodsListBean.setTitle(map.getTitle());
                        glist.add(goodsListBean);

                        ShoppingCartListBean.DataBean.CartBean cartBean = new ShoppingCartListBean.DataBean.CartBean();
                        cartBean.setGoods_list(glist);
                        cartBean.setLogo_image(buyNowBean.getData().getCart().getLogo_image());
                        cartBean.setTitle(buyNowBean.getData().getCart().getTitle());
                        cartBean.setBrief(buyNowBean.getData().getCart().getBrief());
                        cartBean.setId(buyNowBean.getData().getCart().getId());
                        // The merchant totals are simply the single item's count and price,
                        // because this cart holds nothing else.
                        cartBean.setMerchant_total_num(map.getCart_num());
                        cartBean.setMerchant_total_price((int)(map.getCart_total_price()));
                        clist.add(cartBean);
                        dataBean.setCart(clist);
                        dataBean.setTotal_num(buyNowBean.getData().getTotal_num());
                        dataBean.setTotal_price((int)(buyNowBean.getData().getTotal_price()));
                        ShoppingCartListBean shoppingCartListBean = new ShoppingCartListBean();
                        shoppingCartListBean.setData(dataBean);

                        // Passing the rebuilt bean through putExtra requires ShoppingCartListBean
                        // to be Serializable or Parcelable. is_cart is set to "0" alongside it.
                        Intent intent = new Intent(this,ConfirmOrderActivity.class);
                        intent.putExtra("goods",shoppingCartListBean);
                        intent.putExtra("is_cart","0");
                        startActivity(intent);
                    }else {
                        AppUtils.handleLoginExpired(this);
                    }
            }
        }
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtils2.show(this, message);
    }

    @Override
    public void showAddToCartResult(AlipayBean alipayBean) {
        if (alipayBean != null) {
            if(alipayBean.getCode() == 1){
                ToastUtils2.show(context,"添加购物车成功！");
            }else{
                AppUtils.handleLoginExpired(this);
            }
            }
        }

    @Override
    public void getNewsData() {

    }

    @Override
    public void initView() {
        hideTitleBar();
        setTranslucentStatus(true);
        sessionHelper = new DataStore(this);

        // Read before any request is made, because onResume sends it to the presenter right after
        // this setup.
        commodityId = getIntent().getStringExtra("commodityId");

        // Both adapters are created before the views are found so they can be attached to their
        // RecyclerViews below.
        productAdapter = new ProductParamsAdapter();
        imageAdapter = new ProductImageAdapter();

        rootLayout = (RelativeLayout) findViewById(R.id.rl_all_product);
        vipBuyNowButton = (Button) findViewById(R.id.button_vip_Buy_Now);//开通会员
        imageList = (RecyclerView) findViewById(R.id.rv_img_list);
        shareImage = (ImageView) findViewById(R.id.img_share);
        backImage = (ImageView) findViewById(R.id.img_back);
        buyNowButton = (Button) findViewById(R.id.button_Buy_Now);
        shoppingCartButton = (Button) findViewById(R.id.button_Shopping_Cart);
        serviceText = (TextView) findViewById(R.id.tv_product_service);
        banner = (Banner) findViewById(R.id.banner_product);
        productList = (RecyclerView) findViewById(R.id.rv_product);
        salesText = (TextView) findViewById(R.id.tv_sales_volume);
        stockText = (TextView) findViewById(R.id.tv_product_stock);
        titleText = (TextView) findViewById(R.id.tv_product_title);
        priceText = (TextView) findViewById(R.id.tv_product_price);
        productLayout = (RelativeLayout) findViewById(R.id.rl_product);
        scrollView = (ObservableScrollView) findViewById(R.id.OS_product);

        // The status bar is set translucent just above, so the root is padded down by its height
        // to keep content out from under it.
        rootLayout.setPadding(0,getStatusBarHeight(),0,0);

        shoppingCartButton.setOnClickListener(this);
        serviceText.setOnClickListener(this);
        buyNowButton.setOnClickListener(this);
        backImage.setOnClickListener(this);
        shareImage.setOnClickListener(this);
        vipBuyNowButton.setOnClickListener(this);

        //加载商品参数列表
        productList.setAdapter(productAdapter);
        productList.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        //加载商品图片列表
        imageList.setAdapter(imageAdapter);
        imageList.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));

        // The title bar alpha is t / 600 * 255, truncated to int. For example, t = 150 gives 38
        // and t = 600 gives 255. The 0–290 and 290–600 branches use the same formula, and any
        // offset outside 0–600, including a negative one, gets full opacity.
        scrollView.setScrollViewListener(new ObservableScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged3(ObservableScrollView scrollView, int l, int t, int oldl, int oldt) {
                //根据滚动距离调整标题栏背景的透明度
                if (t >= 0 && t <= 290) {
                    productLayout.setBackgroundColor(Color.argb((int) (t / 600f * 255), 255, 255, 255));
                } else if (t > 290 && t <= 600) {
                    productLayout.setBackgroundColor(Color.argb((int) (t / 600f * 255), 255, 255, 255));
                } else {
                    //超过600后背景完全不透明
                    productLayout.setBackgroundColor(Color.argb(255, 255, 255, 255));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back://返回按钮
                // When MainActivity is not in ActivityStack, back launches MainActivity instead of
                // just finishing this screen.
                if (!ActivityStack.getInstance().contains(MainActivity.class)) {
                    Navigator.Companion.startActivity(this, MainActivity.class, false, null);
                } else {
                    finish();
                }
                break;
            case R.id.img_share://分享按钮
                if(SpUtils.isLogin()) {
                    // Uses imageUrl and goodsName from the last detail load, and builds the link
                    // from commodityId.
                    AppUtils.share(this, shareImage, imageUrl, goodsName, "我在示例APP发现了一个好商品", "http://m.shop.example/pay/cook?id=" + commodityId);
                }else{
                    ToastUtils.showLongToast(this,"登陆后可分享");
                }

                break;
            case R.id.button_Shopping_Cart://加入购物车
                if (SpUtils.isLogin()) {
                    // The result arrives in showAddToCartResult.
                    presenter.addToCart(commodityId);
                } else {
                    getContext();
                    Navigator.Companion.startActivity(this, LoginActivity.class, false, null);
                }
                break;
            case R.id.button_Buy_Now://立即购买
                // Requires both login and a non-empty expressNum. If either fails, the login
                // screen opens.
                if(SpUtils.isLogin() && !expressNum.equals("")){
                    presenter.buyNow(commodityId,expressNum);
                }else{
                    getContext();
                    Navigator.Companion.startActivity(this, LoginActivity.class, false, null);
                }
                break;
            case R.id.button_vip_Buy_Now://开通会员
                if(SpUtils.isLogin()){
                    getContext();
                    // A successful membership purchase shows up when this screen resumes, because
                    // onResume reloads the detail and showProductDetail re-reads the member flag
                    // to choose the buttons.
                    Navigator.Companion.startActivity(this, OpenMembershipActivity.class, false, null);
                }else{
                    getContext();
                    Navigator.Companion.startActivity(this, LoginActivity.class, false, null);
                }
                break;
            case R.id.tv_product_service://客服
                if(SpUtils.isLogin()){
                    openCustomerService();
                }else{
                    getContext();
                    Navigator.Companion.startActivity(this, LoginActivity.class, false, null);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads on every resume, not only on first creation, so coming back from login or
        // membership screens refreshes the prices and button visibility.
        presenter.loadDetail(commodityId);
    }

    @Override
    public ProductDetailsPresenter createPresenter() {
        return new ProductDetailsPresenter(this);
    }

    @Override
    public View setContentLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_product_details, null);
    }

    /**
     * @Description banner图
     */
    public final void initBanner(List<ProductDetailBean.DataBean.GoodsImageAllBean> list) {
        // Each banner slide loads its image with ImageLoader at corner radius 5. The banner
        // registers this activity as a lifecycle observer and gets a circle indicator for the
        // current page.
        BannerImageAdapter bannerImageAdapter = new BannerImageAdapter<ProductDetailBean.DataBean.GoodsImageAllBean>(list) {
            @Override
            public void onBindView(BannerImageHolder holder, ProductDetailBean.DataBean.GoodsImageAllBean data, int position, int size) {
                ImageLoader.Companion.loadRoundImage(ProductDetailsActivity.this, data.getImage(), holder.imageView, 5);
            }
        };
        banner.setAdapter(bannerImageAdapter)
                .addBannerLifecycleObserver(this) //添加生命周期观察者
                .setIndicator(new CircleIndicator(this));
    }

    // 打开客服对话
    public final void openCustomerService() {
        // The WX data stored in DataStore is parsed with Gson to get the company id and
        // customer-service URL used in the request below.
        WXDataBean wxDataBean = new Gson().fromJson(sessionHelper.getWxData(), WXDataBean.class);
        IWXAPI api = WXAPIFactory.createWXAPI(this, AppConfig.WX_APP_ID);
        // The request is sent only when the installed app reports an API level at least this
        // constant; otherwise the tap does nothing and shows no message.
        if (api.getWXAppSupportAPI() >= 671090490) {//检查已安装的微信版本是否支持客服会话
            //向微信发送打开客服会话的请求
            WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
            req.corpId = wxDataBean.getData().getCompany_id();    //企业 ID
            req.url = wxDataBean.getData().getKefu_url();        //客服URL
            api.sendReq(req);
        }
    }
}
