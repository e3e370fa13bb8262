/*
 * Shows the goods of a cart passed in the launching intent, lets the user pick a delivery address,
 * and submits an order built from the selected goods. initView reads the "goods" extra and fills
 * the list and totals. onResume asks the presenter for addresses, and onAddressLoaded shows the
 * address at selectedAddressIndex, which EventAddressBean events change. The buy click turns the
 * selected goods into an "_id|count" string and calls createOrder. handleCreateOrder then opens
 * ConfirmPaymentActivity with the first order's amount and id, or reports stock or server errors.
 */
package com.priritra.dfmeishi.ui.shoppingMall;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.AddressBean;
import com.priritra.dfmeishi.bean.CreateOrderBean;
import com.priritra.dfmeishi.bean.EventAddressBean;
import com.priritra.dfmeishi.bean.ShoppingCartListBean;
import com.priritra.dfmeishi.ui.mine.AddAddressActivity;
import com.priritra.dfmeishi.ui.mine.ChangeAddressActivity;

import com.priritra.dfmeishi.adapter.ShoppingCartAdapter;
import com.priritra.dfmeishi.base.BaseActivity;
import com.priritra.dfmeishi.mvp.presenter.ConfirmOrderPresenter;
import com.priritra.dfmeishi.mvp.view.ConfirmOrderView;
import com.priritra.dfmeishi.utils.AppUtils;
import com.priritra.dfmeishi.utils.Navigator;
import com.priritra.dfmeishi.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class ConfirmOrderActivity extends BaseActivity<ConfirmOrderPresenter> implements ConfirmOrderView, View.OnClickListener {

    public ShoppingCartAdapter adapter;
    public RelativeLayout addAddressLayout;
    public RelativeLayout changeAddressLayout;
    public TextView orderNameView;
    public TextView orderPhoneView;
    public TextView addressView;
    public RecyclerView goodsList;
    public TextView priceView;
    public TextView payPriceView;
    public Button buyButton;
    public ShoppingCartListBean cartBean;
    /**
     * Holds the "is_cart" extra as given and is only passed through to createOrder.
     */
    public String isCart="";
    /**
     * The goods string sent to createOrder has one "_id|count" segment per item. For example,
     * goods 12 with count 3 and goods 15 with count 1 give "_12|3_15|1".
     */
    public StringBuffer selectedGoods = new StringBuffer();
    /**
     * An empty addressId blocks the buy click. onAddressLoaded sets it to the shown address's id,
     * or back to empty when the list is empty.
     */
    public String addressId="";
    /**
     * Index into the loaded address list. It starts at the first address and is changed only by
     * onEventMainThread, so it must stay within the list the next load returns.
     */
    public int selectedAddressIndex=0;

    @Override
    public void getNewsData() {
        adapter.setOnSelectionChangeListener(new ShoppingCartAdapter.OnSelectionChangeListener() {
            @Override
            public void onSelectionChanged(int allPrice, String goodsId, int buyCount) {
                // Each selection change replaces the string instead of appending to it. The string
                // then holds one segment for the reported goodsId and buyCount; for example,
                // goodsId "12" and count 3 give "_12|3". Both price views show the adapter's
                // allPrice.
                selectedGoods.setLength(0);
                priceView.setText("¥ "+allPrice);
                payPriceView.setText("¥ "+allPrice);
                selectedGoods.append("_"+goodsId+"|"+buyCount);
            }
        });
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils2.show(this,msg);
    }

    @Override
    public void initView() {
        setTranslucentStatus(true);
        adapter = new ShoppingCartAdapter();
        addAddressLayout = findViewById(R.id.rl_add_address);
        changeAddressLayout = findViewById(R.id.tl_change_address);
        orderNameView = findViewById(R.id.tv_order_name);
        orderPhoneView = findViewById(R.id.tv_order_phone);
        addressView = findViewById(R.id.tv_address);
        goodsList = findViewById(R.id.rv_confirm_order);
        priceView = findViewById(R.id.tv_price);
        payPriceView = findViewById(R.id.tv_pay_price);
        buyButton = findViewById(R.id.button_Buy_Now);

        isCart = getIntent().getStringExtra("is_cart");
        // The screen expects a "goods" extra with data, since cartBean and its data are used below
        // without a null check.
        cartBean = (ShoppingCartListBean) getIntent().getSerializableExtra("goods");

        priceView.setText("¥ "+cartBean.getData().getTotal_price());
        payPriceView.setText("¥ "+cartBean.getData().getTotal_price());

        // The adapter gets the cart groups from the intent, and the list is laid out vertically.
        adapter.setNewData(cartBean.getData().getCart());
        goodsList.setAdapter(adapter);
        goodsList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        addAddressLayout.setOnClickListener(this);
        changeAddressLayout.setOnClickListener(this);
        buyButton.setOnClickListener(this);
    }

    @Override
    public ConfirmOrderPresenter createPresenter() {
        return new ConfirmOrderPresenter(this);
    }

    @Override
    public void onAddressLoaded(AddressBean data) {
        if(data!=null){
            // With at least one address, the entry at selectedAddressIndex fills the name, phone
            // and address views, and the "change" row replaces the "add" row.
            if(data.getData().size()>0){
                addressId = data.getData().get(selectedAddressIndex).getId();
                changeAddressLayout.setVisibility(View.VISIBLE);
                addAddressLayout.setVisibility(View.GONE);
                orderNameView.setText(data.getData().get(selectedAddressIndex).getName());
                orderPhoneView.setText(data.getData().get(selectedAddressIndex).getPhone());
                // The region text is prefixed only when it is non-null and non-empty; otherwise
                // the street address shows alone.
                if(data.getData().get(selectedAddressIndex).getCountry_city()!=null&&!data.getData().get(selectedAddressIndex).getCountry_city().equals("")){
                    addressView.setText(data.getData().get(selectedAddressIndex).getCountry_city()+data.getData().get(selectedAddressIndex).getAddress());
                }else {
                    addressView.setText(data.getData().get(selectedAddressIndex).getAddress());
                }
            }else {
                changeAddressLayout.setVisibility(View.GONE);
                addAddressLayout.setVisibility(View.VISIBLE);
                addressId="";
            }
        }
    }

    @Override
    public void handleCreateOrder(CreateOrderBean data) {
        if(data!=null&&data.getData()!=null){
            // For code 561 the message is parsed for a goods id. A result of 0 shows nothing;
            // otherwise every cart item whose id matches gets a low-stock toast naming its title.
            if(data.getCode()==561){
                int goodsID = AppUtils.parseGoodsId(data.getMsg());
                if(goodsID!=0){
                    List<ShoppingCartListBean.DataBean.CartBean> cart = cartBean.getData().getCart();
                    for(int i = 0;i<cart.size();i++){
                        for(int j = 0;j<cart.get(i).getGoods_list().size();j++){
                            // Item ids are strings here and are parsed as integers for the
                            // comparison, so a non-numeric id throws NumberFormatException.
                            if(goodsID == Integer.valueOf(cart.get(i).getGoods_list().get(j).getId()).intValue()){
                                ToastUtils2.show(this,"商品："+cart.get(i).getGoods_list().get(j).getTitle()+"库存不足");
                            }
                        }
                    }

                }
            }else if(data.getCode()==1){
                // Only the first order is acted on. Its amount and id go to ConfirmPaymentActivity
                // as "allPrice" and "orderId", and this screen finishes. An empty order list does
                // nothing.
                for(int i = 0;i<data.getData().getOrder_list().size();i++){
                    if(i==0){
                        Intent intent = new Intent(this,ConfirmPaymentActivity.class);
                        intent.putExtra("allPrice", String.valueOf(data.getData().getOrder_list().get(0).getAmount()));
                        intent.putExtra("orderId", data.getData().getOrder_list().get(0).getOrder_id());
                        startActivity(intent);
                        finish();
                    }
                }
            }else {
                ToastUtils2.show(this,data.getMsg());
            }
        }
    }

    @Override
    public View setContentLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_confirm_order, null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.button_Buy_Now:
                //跳转购买
                if(!TextUtils.isEmpty(addressId)){
                    if(!TextUtils.isEmpty(selectedGoods.toString())){
                        presenter.createOrder(addressId,selectedGoods.toString(),isCart);
                        Log.d("json----", selectedGoods.toString());
                    }else {
                        // With no adapter selection yet, every item flagged cart_on in every group
                        // is appended as "_id|cart_num". The string then stays non-empty, so later
                        // clicks send it as built. If nothing is flagged, createOrder receives an
                        // empty string.
                        if(cartBean!=null){
                            List<ShoppingCartListBean.DataBean.CartBean> cart = cartBean.getData().getCart();
                            for(int i = 0;i<cart.size();i++){
                                // This local goodsList shadows the RecyclerView field of the same
                                // name.
                                List<ShoppingCartListBean.DataBean.CartBean.GoodsListBean> goodsList = new ArrayList<>();
                                for(int j = 0;j<cart.get(i).getGoods_list().size();j++){
                                    if(cart.get(i).getGoods_list().get(j).isCart_on()){
                                        goodsList.add(cart.get(i).getGoods_list().get(j));
                                        //getId() 商品id    getCart_num() 购买数量
                                        selectedGoods.append("_"+cart.get(i).getGoods_list().get(j).getId()+"|"+cart.get(i).getGoods_list().get(j).getCart_num());
                                    }
                                }
                            }
                            Log.d("json----", selectedGoods.toString());
                            presenter.createOrder(addressId,selectedGoods.toString(),isCart);
                        }

                    }
                }else {
                    ToastUtils2.show(this,"请添加收货地址");
                }
                break;
            case R.id.rl_add_address:
                //添加收货地址
                Bundle bundle = new Bundle();
                // The bundle passes type 0 to AddAddressActivity.
                bundle.putInt("type", 0);
                Navigator.Companion.startActivity(this, AddAddressActivity.class, false, bundle);
                break;
            case R.id.tl_change_address:
                //选择收货地址
                Navigator.Companion.startActivity(this, ChangeAddressActivity.class, false, null);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Addresses are reloaded each time the screen returns to the front, so the shown address
        // reflects changes made while another screen was open.
        presenter.loadAddresses();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventAddressBean event) {
        // Only the index is stored here. The views update on the next loadAddresses result, such
        // as the one onResume requests.
        selectedAddressIndex = event.getPosition();
    }
}
