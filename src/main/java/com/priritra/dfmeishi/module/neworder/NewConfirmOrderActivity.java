/*
 * Shows a confirm-order screen for the shopping-cart snapshot passed in the intent, lets the user
 * pick a delivery address, and submits the order. onCreate reads the "goods" and "address" extras
 * and fills the receiver views. initview then keeps only the selected items and builds the goods
 * string that checkout sends. Tapping the address row opens DeliveryAddressActivity, and
 * onActivityResult updates addressId and the receiver views. Tapping checkout calls
 * presenter.createOrder, and the presenter's setOrderResult callback opens PayActivity.
 */
package com.priritra.dfmeishi.module.neworder;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.order.CreateOrder;
import com.priritra.dfmeishi.bean.order.PayOrder;
import com.priritra.dfmeishi.bean.shopping.AddressBean;
import com.priritra.dfmeishi.bean.shoppingcar.ChooseAddressBean;
import com.priritra.dfmeishi.bean.shoppingcar.ShoppingCarBean;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.module.adapter.ConfirmOrderActivityAdapter;
import com.priritra.dfmeishi.module.personal.DeliveryAddressActivity;
import com.priritra.dfmeishi.module.practice.PayActivity;
import com.priritra.dfmeishi.module.shoppingcart.ConfirmOrderPresenterImpl;
import com.priritra.dfmeishi.mvp.shoppingcart.IConfirmOrderPresenter;
import com.priritra.dfmeishi.mvp.shoppingcart.IConfirmOrderView;

import java.util.ArrayList;
import java.util.List;

public class NewConfirmOrderActivity extends FireflyMvpActivity<IConfirmOrderPresenter> implements IConfirmOrderView{

    @BindView(R.id.iv_activity_confirm_order_location)
    ImageView ivActivityConfirmOrderLocation;
    @BindView(R.id.iv_activity_confirm_order_choose)
    ImageView ivActivityConfirmOrderChoose;
    @BindView(R.id.tv_activity_confirm_order_receiver)
    TextView tvActivityConfirmOrderReceiver;
    @BindView(R.id.tv_activity_confirm_order_receiver_name)
    TextView tvActivityConfirmOrderReceiverName;
    @BindView(R.id.tv_activity_confirm_order_receiver_phone)
    TextView tvActivityConfirmOrderReceiverPhone;
    @BindView(R.id.tv_activity_confirm_order_receive_address)
    TextView tvActivityConfirmOrderReceiveAddress;
    @BindView(R.id.tv_activity_confirm_order_receive_address_real)
    TextView tvActivityConfirmOrderReceiveAddressReal;
    @BindView(R.id.rl_receive_address)
    RelativeLayout rlReceiveAddress;
    @BindView(R.id.recycler_activity_confirm_order)
    RecyclerView recyclerActivityConfirmOrder;
    @BindView(R.id.tv_activity_confirm_order_shopmoney)
    TextView tvActivityConfirmOrderShopmoney;
    @BindView(R.id.tv_activity_confirm_order_yunfei)
    TextView tvActivityConfirmOrderYunfei;
    @BindView(R.id.tv_fragment_shoppingcar_count)
    TextView tvFragmentShoppingcarCount;
    @BindView(R.id.tv_fragment_shoppingcar_totle_price)
    TextView tvFragmentShoppingcarTotlePrice;
    @BindView(R.id.tv_fragment_shoppingcar_account)
    ImageView tvFragmentShoppingcarAccount;
    /**
     * Cart snapshot from the "goods" extra. initview must not run before this is set, since it
     * dereferences it. initview replaces the goods list in place for each shop with a selected
     * item, so the bean later forwarded to PayActivity carries those filtered lists.
     */
    private ShoppingCarBean bean;
    private List<ShoppingCarBean.DataBean.CartBean> carts=new ArrayList<>();//选中的商品
    /**
     * Stays null until an address arrives from the intent or from the picker, and is passed to
     * createOrder as is.
     */
    private  String addressId;
    /**
     * Request code for the address picker, checked again in onActivityResult.
     */
    private static final int ADDRESS=1;
    /**
     * The only resultCode value that onActivityResult accepts from the picker.
     */
    private static final int RESULT_OK=0;
    /**
     * Set only from the intent extra. A picker result updates addressId and the views but not this
     * field, so PayActivity receives the intent's address.
     */
    private AddressBean.DataBean address;
    /**
     * Each selected item appends "_<id>|<cart_num>", so item 5 with quantity 2 and item 9 with
     * quantity 1 give "_5|2_9|1". It is built once in initview and sent unchanged on every
     * checkout tap.
     */
    private StringBuffer goods=new StringBuffer();
    /**
     * Holds a "|"-prefixed entry per order returned by the latest submission.
     */
    private StringBuffer orderIds=new StringBuffer();


    @Override
    protected IConfirmOrderPresenter createPresenter() {
        return new ConfirmOrderPresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_new_order_detail);
        // Must run before any bound view is touched below, since the fields stay null until bound.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        bean= (ShoppingCarBean) intent.getSerializableExtra("goods");
        address= (AddressBean.DataBean) intent.getSerializableExtra("address");
        if (address!=null){
            addressId=address.getId();
            // The three location levels and the street are joined with no separator.
            tvActivityConfirmOrderReceiveAddressReal.setText(address.getLocation_v1()+address.getLocation_v2()+address.getLocation_v3()+address.getAddress());
            tvActivityConfirmOrderReceiverName.setText(address.getName());
            tvActivityConfirmOrderReceiverPhone.setText(address.getPhone());
        }


        initview();
    }

    private void initview() {

        recyclerActivityConfirmOrder.setLayoutManager(new LinearLayoutManager(this));

        recyclerActivityConfirmOrder.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds a 30 px top gap above every row, including the first.
                outRect.set(0,30,0,0);
            }
        });


        // Cart entries are mutated here. Each shop's list is narrowed to items with cart_on set,
        // and a shop with no such item is left out of carts entirely.
        List<ShoppingCarBean.DataBean.CartBean> cart = bean.getData().getCart();
        for (int i = 0; i < cart.size(); i++) {
            List<ShoppingCarBean.DataBean.CartBean.GoodsListBean> goodsList = new ArrayList<>();

            for (int j = 0; j < cart.get(i).getGoods_list().size(); j++) {
                if (cart.get(i).getGoods_list().get(j).isCart_on()) {
                    goodsList.add(cart.get(i).getGoods_list().get(j));
                    goods.append("_"+cart.get(i).getGoods_list().get(j).getId()+"|"+cart.get(i).getGoods_list().get(j).getCart_num());

                }
            }
            if (goodsList.size()>0){
                cart.get(i).setGoods_list(goodsList);
                carts.add(cart.get(i));
            }
        }

        ConfirmOrderActivityAdapter adapter=new ConfirmOrderActivityAdapter(this,carts);
        recyclerActivityConfirmOrder.setAdapter(adapter);

        // Shows the bean's total_price as delivered. It is not recomputed from the filtered
        // selection.
        tvActivityConfirmOrderShopmoney.setText("￥ "+String.valueOf(bean.getData().getTotal_price()));
        tvFragmentShoppingcarTotlePrice.setText("￥ "+String.valueOf(bean.getData().getTotal_price()));



    }

    @OnClick({ R.id.rl_receive_address, R.id.tv_fragment_shoppingcar_account})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.rl_receive_address:
                Intent intent=new Intent(this, DeliveryAddressActivity.class);
                startActivityForResult(intent,ADDRESS);
                break;
            case R.id.tv_fragment_shoppingcar_account:
                // addressId may still be null here if no address came in. The server's answer
                // returns through setOrderResult.
                presenter.createOrder(addressId,goods.toString(),"1");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode==ADDRESS&&resultCode==RESULT_OK){

            // A null result intent leaves the current address unchanged.
            if (data!=null){
                ChooseAddressBean response= (ChooseAddressBean) data.getSerializableExtra("address");
                addressId=response.getAddressId();
                tvActivityConfirmOrderReceiveAddressReal .setText(response.getAddress());
                tvActivityConfirmOrderReceiverName.setText(response.getName());
                tvActivityConfirmOrderReceiverPhone.setText(response.getPhone());
            }
        }


    }

    @Override
    public void showOrderDetail(PayOrder payOrder) {

    }

    @Override
    public void setOrderResult(CreateOrder bean) {

        // Any message containing "success" counts as success; anything else leads to no
        // navigation.
        if (bean.getMsg().contains("success")){

            // Starts PayActivity once for the whole order_list. The intent carries the first
            // entry's prices, freight and id, while orderIds holds every entry; for two orders
            // that is "|a|b".
            orderIds.setLength(0);
            for (int i = 0; i < bean.getData().getOrder_list().size(); i++) {
               orderIds.append("|"+bean.getData().getOrder_list().get(i).getOrder_id());
            }
            // An empty order_list leaves orderIds empty, so get(0) below never runs on an empty
            // list.
            if (orderIds.length()>0) {
                Intent intent = new Intent(this, PayActivity.class);
                // this.bean is needed because the parameter named bean shadows the cart field.
                intent.putExtra("goodss",this.bean);
                intent.putExtra("addresss",address);
                intent.putExtra("goodsprice",String.valueOf(bean.getData().getOrder_list().get(0).getRprice()));
                intent.putExtra("hdprice",String.valueOf(bean.getData().getOrder_list().get(0).getHprice()));
                intent.putExtra("orderids",orderIds.toString());
                intent.putExtra("goodsfreight",bean.getData().getOrder_list().get(0).getFreight());
                intent.putExtra("ididid",bean.getData().getOrder_list().get(0).getOrder_id());
                startActivity(intent);

            }


        }
    }

    @Override
    public void setReceiveAddress(AddressBean bean) {

    }
    }
