/*
 * Shows the checked cart goods and the delivery address for review, then creates the order and
 * hands off to payment. initData reads the cart, address and flags from the launch intent, trims
 * each shop to its checked goods for the list, and builds the goods string sent to the server. The
 * account button calls prepareOrderInfo, and the presenter's reply arrives in setOrderResult,
 * which opens PayActivity. The address row opens DeliveryAddressActivity, and onActivityResult
 * replaces the shown address and addressId. orderIds is shared across these methods and is only
 * ever appended to.
 */
package com.priritra.dfmeishi.module.shoppingcart;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.order.CreateOrder;
import com.priritra.dfmeishi.bean.order.PayOrder;
import com.priritra.dfmeishi.bean.shopping.AddressBean;
import com.priritra.dfmeishi.bean.shoppingcar.ChooseAddressBean;
import com.priritra.dfmeishi.bean.shoppingcar.ShoppingCarBean;
import com.priritra.dfmeishi.config.EasteatRouter;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.module.adapter.ConfirmOrderActivityAdapter;
import com.priritra.dfmeishi.module.mine.RechargeActivity;
import com.priritra.dfmeishi.module.mine.order.OrderDetailActivity;
import com.priritra.dfmeishi.module.personal.DeliveryAddressActivity;
import com.priritra.dfmeishi.module.practice.PayActivity;
import com.priritra.dfmeishi.mvp.shoppingcart.IConfirmOrderPresenter;
import com.priritra.dfmeishi.mvp.shoppingcart.IConfirmOrderView;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.dfmeishi.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 确认订单界面
 */
public class ConfirmOrderActivity extends FireflyMvpActivity<IConfirmOrderPresenter> implements IConfirmOrderView, View.OnClickListener {

    /**
     * Result code treated as a successful address pick. Its value of 0 matches the code
     * ChooseAddressActivity returns, and this field hides the inherited Activity constant of the
     * same name.
     */
    private static final int RESULT_OK = 0;
    private RecyclerView recyclerView;
    private TextView tv_activity_confirm_order_shopmoney;
    private TextView tvTotlePrice;
    private Dialog dialog;
    private TextView tvAddress;
    private TextView tvName;
    private TextView tvPhone;
    /**
     * Request code for the address picker, checked in onActivityResult.
     */
    private static final int ADDRESS = 1;
    /**
     * Address id passed to createOrder. It is set from the intent's address in initData, replaced
     * by a picked address, and stays null if neither supplies one.
     */
    private String addressId;
    /**
     * Cart and address from the launch intent, both forwarded to PayActivity once the order is
     * created.
     */
    ShoppingCarBean bean;
    AddressBean.DataBean address;
    private TextView tv_activity_confirm_order_yunfei;

    /**
     * Set from the cart's total_price in initData.
     */
    private double productPrice;
    private String goodsName;
    /**
     * Each checked item adds "_id|count" here.
     */
    private StringBuffer goods = new StringBuffer();

    private String isCart;//1购物车，0商品列表界面

    /**
     * Order ids joined with "|", for example "A|B". Filled as orders come back and sent by the pay
     * click.
     */
    private StringBuffer orderIds = new StringBuffer();
    String goodsprice;
    String hdprice;//红包价格
    private String shangpinnum;


    @Override
    protected IConfirmOrderPresenter createPresenter() {
        return new ConfirmOrderPresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order);
        initViews();
        initData();
    }

    @Override
    public void showOrderDetail(PayOrder payOrder) {
        // Only a message containing "success" opens the detail screen, and any other reply leaves
        // this screen as it is. The detail screen receives only the first order id.
        if (payOrder.getMsg().contains("success")) {
            Tip.showTip(this, "支付成功！");
            dialog.dismiss();
            Intent it = new Intent(this, OrderDetailActivity.class);
            it.putExtra("orderId", payOrder.getData().getOrder_list().get(0));
            startActivity(it);
            finish();
        }
    }

    @Override
    public void setOrderResult(CreateOrder createOrder) {
        if (createOrder.getMsg().contains("success")) {

            // Orders are visited in server order. The first one starts a PayActivity with its
            // prices, freight and id, then finishes this screen. Each later order appends "|" and
            // its id and starts another PayActivity carrying only cart, address and the ids so
            // far. For orders A and B, the first launch gets "A" and the second gets "A|B".
            for (int i = 0; i < createOrder.getData().getOrder_list().size(); i++) {
                if (i == 0) {//将获取到的第一个订单加到orderids中
                    orderIds.append(createOrder.getData().getOrder_list().get(0).getOrder_id());

                    Intent intent = new Intent(this, PayActivity.class);
                    intent.putExtra("goodss", bean);

                    intent.putExtra("addresss", address);
                    // Both prices are passed as strings, built from the first order's rprice and
                    // hprice.
                    intent.putExtra("goodsprice", String.valueOf(createOrder.getData().getOrder_list().get(0).getRprice()));
                    intent.putExtra("hdprice", String.valueOf(createOrder.getData().getOrder_list().get(0).getHprice()));
                    intent.putExtra("orderids", orderIds.toString());
                    intent.putExtra("goodsfreight", createOrder.getData().getOrder_list().get(0).getFreight());
                    intent.putExtra("ididid", createOrder.getData().getOrder_list().get(0).getOrder_id());
                    startActivity(intent);

                    Log.d("wozhendefan", orderIds.toString());
                    finish();

                } else {//将剩余的加到orderids中，用"|"间隔
                    orderIds.append("|" + createOrder.getData().getOrder_list().get(i).getOrder_id());

                    Intent intent = new Intent(this, PayActivity.class);
                    intent.putExtra("goodss", bean);
                    intent.putExtra("addresss", address);
                    intent.putExtra("orderids", orderIds.toString());
                    startActivity(intent);

                }

            }

        }
    }

    private void createPayDialog(double balance, List<String> strings) {
        for (int i = 0; i < strings.size(); i++) {//将获取到的字符串加到ordersId中
            if (i == 0) {

                orderIds.append(strings.get(0));
            } else {

                orderIds.append("|" + strings.get(i));
            }
        }

        if (dialog == null) {//若dialog为空则创建dialog,否则直接show
            dialog = new Dialog(this, R.style.CustomDialog);
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View layoutView = inflater.inflate(R.layout.dialog_order_pay, null);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layoutView);
            dialog.setCanceledOnTouchOutside(false);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
            dialog.show();

            TextView tv_money_count = ViewUtil.findById(layoutView, R.id.tv_money_count);
            tv_money_count.setText("您当前共有  " + balance + "RMB");
            TextView tv_pay = ViewUtil.findById(layoutView, R.id.tv_pay);//支付
            TextView tv_chongzhi = ViewUtil.findById(layoutView, R.id.tv_chongzhi);//充值
            TextView tv_product_price = ViewUtil.findById(layoutView, R.id.tv_product_price);
            TextView tv_product_name = ViewUtil.findById(layoutView, R.id.tv_product_name);
            LinearLayout ll_close = ViewUtil.findById(layoutView, R.id.ll_close);
            tv_product_price.setText("需要支付" + productPrice + "RMB");
            tv_product_name.setText("购买商品\n" + goodsName);
            ll_close.setOnClickListener(this);
            if (balance >= productPrice) {//如果当前账户余额不小于商品价格，则显示支付
                tv_chongzhi.setVisibility(View.GONE);
                tv_pay.setVisibility(View.VISIBLE);
                tv_pay.setOnClickListener(this);
            } else {
                tv_pay.setVisibility(View.GONE);
                tv_chongzhi.setVisibility(View.VISIBLE);
                tv_chongzhi.setOnClickListener(this);
            }
        } else {
            dialog.show();
        }


    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
                hdprice =intent.getStringExtra("hdprice");
                Log.d("KANKANJIAGE", ""+goodsprice+"hd："+hdprice);
            isCart = intent.getStringExtra("is_cart");
            List<ShoppingCarBean.DataBean.CartBean> carts;
            carts = new ArrayList<>();
            bean = (ShoppingCarBean) intent.getSerializableExtra("goods");
            address = (AddressBean.DataBean) intent.getSerializableExtra("address");
            // Both totals come straight from the cart's total_price and are not computed here.
            tv_activity_confirm_order_shopmoney.setText("￥ " + bean.getData().getTotal_price());
            tvTotlePrice.setText("￥ " + bean.getData().getTotal_price());
            // Built from the first shop and its first goods item, checked or not, for example
            // "[ShopA]Rice". An empty cart or an empty first goods list throws here.
            goodsName = "[" + bean.getData().getCart().get(0).getTitle() + "]" + bean.getData().getCart().get(0).getGoods_list().get(0).getTitle();
            productPrice = bean.getData().getTotal_price();
            // Without an address extra, the fields stay blank and addressId stays null until one
            // is picked.
            if (address != null) {
                addressId = address.getId();
                tvAddress.setText(address.getLocation_v1() + address.getLocation_v2() + address.getLocation_v3() + address.getAddress());
                tvName.setText(address.getName());
                tvPhone.setText(address.getPhone());
            }

            List<ShoppingCarBean.DataBean.CartBean> cart = bean.getData().getCart();
            // For each shop, checked goods go into a new list and into the goods string. With
            // checked items id 5 count 2 and id 9 count 1, the string becomes "_5|2_9|1".
            for (int i = 0; i < cart.size(); i++) {
                List<ShoppingCarBean.DataBean.CartBean.GoodsListBean> goods = new ArrayList<>();
                for (int j = 0; j < cart.get(i).getGoods_list().size(); j++) {
                    if (cart.get(i).getGoods_list().get(j).isCart_on()) {//如果为true即勾选
                        goods.add(cart.get(i).getGoods_list().get(j));
                        this.goods.append("_" + cart.get(i).getGoods_list().get(j).getId() + "|" + cart.get(i).getGoods_list().get(j).getCart_num());

                    }
                }
                // A shop with no checked goods is left out of the list. Otherwise its goods list
                // is replaced by the checked subset.
                if (goods.size() > 0) {//如果商品列表的size大于0
                    cart.get(i).setGoods_list(goods);
                    carts.add(cart.get(i));
                }
            }
            // The adapter receives only the shops that kept at least one checked item.
            recyclerView.setAdapter(new ConfirmOrderActivityAdapter(this, carts));
        }
    }

    private void initViews() {
        tv_activity_confirm_order_yunfei = ViewUtil.findById(this, R.id.tv_activity_confirm_order_yunfei);
        recyclerView = ViewUtil.findById(this, R.id.recycler_activity_confirm_order);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Puts 30 pixels above each shop row.
                outRect.set(0, 30, 0, 0);
            }
        });
        tv_activity_confirm_order_shopmoney = ViewUtil.findById(this, R.id.tv_activity_confirm_order_shopmoney);
        TextView tv_common_title_content = ViewUtil.findById(this, R.id.tv_common_title_content);
        ImageView ivAccount = ViewUtil.findById(this, R.id.tv_fragment_shoppingcar_account);
        ImageView iv_common_title_left = ViewUtil.findById(this, R.id.iv_common_title_left);
        TextView tv_right = ViewUtil.findById(this, R.id.tv_common_title_right);
        tvTotlePrice = ViewUtil.findById(this, R.id.tv_fragment_shoppingcar_totle_price);
        RelativeLayout rlAddress = ViewUtil.findById(this, R.id.rl_receive_address);
        tvAddress = ViewUtil.findById(this, R.id.tv_activity_confirm_order_receive_address_real);
        tvName = ViewUtil.findById(this, R.id.tv_activity_confirm_order_receiver_name);
        tvPhone = ViewUtil.findById(this, R.id.tv_activity_confirm_order_receiver_phone);
        tv_common_title_content.setText("确认订单");
        tv_right.setVisibility(View.INVISIBLE);
        iv_common_title_left.setOnClickListener(this);
        // The account button starts order creation, and the address row opens the picker.
        ivAccount.setOnClickListener(this);
        rlAddress.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_fragment_shoppingcar_account:
                prepareOrderInfo();
                break;
            case R.id.iv_common_title_left:
                finish();
                break;
            case R.id.rl_receive_address:
                // The pick returns through onActivityResult under request code ADDRESS.
                startActivityForResult(new Intent(this, DeliveryAddressActivity.class), ADDRESS);
                break;
            // tv_pay, tv_chongzhi and ll_close are views in the pay dialog layout, so these cases
            // fire only from that dialog. Paying sends every id collected so far in orderIds.
            case R.id.tv_pay:
                presenter.payOrder(orderIds.toString());
                Log.d("woxiangkadian", orderIds.toString() + "");
                break;
            case R.id.tv_chongzhi:
                EasteatRouter.routeToOtherActivity(this, RechargeActivity.class);
                break;
            case R.id.ll_close:
                dialog.dismiss();
                Tip.showTip(getSelfActivity(), "取消支付！");
                break;
        }
    }

    private void prepareOrderInfo() {
        // Both accepted values make the same call and pass isCart along. Any other value sends
        // nothing, and a missing is_cart extra leaves isCart null, so equals throws.
        if (isCart.equals("1")) {
            presenter.createOrder(addressId, goods.toString(), isCart);
        } else if (isCart.equals("0")) {
            presenter.createOrder(addressId, goods.toString(), isCart);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is applied only for request ADDRESS, result code 0 and non-null data. The id,
        // address, name and phone all come from the returned ChooseAddressBean, so the next order
        // uses the new addressId.
        if (requestCode == ADDRESS && resultCode == RESULT_OK && data != null) {
            ChooseAddressBean dataBean = (ChooseAddressBean) data.getSerializableExtra("address");
            addressId = dataBean.getAddressId();
            tvAddress.setText(dataBean.getAddress());
            tvName.setText(dataBean.getName());
            tvPhone.setText(dataBean.getPhone());
        }
    }

    @Override
    public void setReceiveAddress(AddressBean addressBean) {

    }
}
