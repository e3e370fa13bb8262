/*
 * Shows the shopping cart as a list with a select-all checkbox, a total price and a checkout
 * button, and reloads it from the presenter each time the screen resumes. The loadCart answer
 * arrives in onCartLoaded, which switches between the list with its bottom bar and the empty
 * layout. It also caches the total price, the whole response and the select-all flag for the click
 * handlers. Item status changes and select-all go back to the presenter, and select-all and
 * payment results end in another loadCart, so the screen is redrawn from the server's answer
 * rather than edited locally. getNewsData relies on initView having found the views and created
 * the adapter.
 */
package com.priritra.dfmeishi.ui.shoppingMall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.AlipayBean;
import com.priritra.dfmeishi.bean.ShoppingCartListBean;

import com.priritra.dfmeishi.adapter.ShoppingCartAdapter;
import com.priritra.dfmeishi.base.BaseActivity;
import com.priritra.dfmeishi.mvp.presenter.ShoppingCartPresenter;
import com.priritra.dfmeishi.mvp.view.ShoppingCartView;
import com.priritra.dfmeishi.utils.Navigator;
import com.priritra.dfmeishi.utils.ToastUtils2;

public class ShoppingCartActivity extends BaseActivity<ShoppingCartPresenter> implements ShoppingCartView, View.OnClickListener{
    public RecyclerView cartList;
    public ShoppingCartAdapter cartAdapter;
    public CheckBox selectAllBox;
    public TextView totalPriceView;
    public TextView checkoutView;
    /**
     * Copied from the last cart response; checkout opens only when it is non-zero, so the initial
     * 0 also blocks checkout before the first load.
     */
    public int totalPrice = 0;
    /**
     * Last full cart response, handed unchanged to the order confirmation screen as the goods
     * extra.
     */
    public ShoppingCartListBean cartData;
    /**
     * Mirrors the server's all_on flag and decides whether the next checkbox click asks the server
     * to select all ("1") or clear all ("2").
     */
    public boolean allSelected;
    public RelativeLayout bottomLayout;
    public LinearLayout emptyLayout;
    public TextView lookView;

    @Override
    public ShoppingCartPresenter createPresenter() {
        return new ShoppingCartPresenter(this);
    }

    @Override
    public View setContentLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_shopping_cart,null);
    }

    @Override
    public void getNewsData() {
        /*购物车列表数据*/
        cartList.setAdapter(cartAdapter);
        cartList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        cartAdapter.setOnStatusChangeListener(new ShoppingCartAdapter.OnStatusChangeListener() {
            @Override
            public void onStatusChange(String cartId, String shopId, String goodsStatus) {
                // Passes the adapter's three values straight to the presenter; the list itself is
                // not changed here.
                presenter.updateCart(cartId, shopId, goodsStatus);
            }
        });
        cartAdapter.setOnItemActionListener(new ShoppingCartAdapter.OnItemActionListener() {
            @Override
            public void onItemAction(int position) {
                // The position is looked up in the goods list of the first entry of getData() only.
                String id = cartAdapter.getData().get(0).getGoods_list().get(position).getId();
                presenter.updateCart(id, "0", "1");
            }
        });
    }

    @Override
    public void initView() {
        setTranslucentStatus(true);
        lookView = findViewById(R.id.tv_look);
        bottomLayout = findViewById(R.id.rl_bottom);
        emptyLayout = findViewById(R.id.linear_hide);
        cartList = findViewById(R.id.rv_shopping_cart);
        selectAllBox = findViewById(R.id.login_checkBox);
        totalPriceView = findViewById(R.id.tv_all_price);
        checkoutView = findViewById(R.id.tv_jie);
        // Created empty here; getNewsData attaches it to the list and onCartLoaded fills it.
        cartAdapter = new ShoppingCartAdapter();
        /*点击*/
        selectAllBox.setOnClickListener(this);
        checkoutView.setOnClickListener(this);
        lookView.setOnClickListener(this);
    }

    @Override
    public void showMessage(String message) {
        ToastUtils2.show(this, message);
    }

    @Override
    public void onCartLoaded(ShoppingCartListBean bean) {
        // A null response or null data shows only the empty layout and skips the binding. A null
        // cart inside data shows the empty layout too, but still runs the price and select-all
        // binding below.
        if(bean != null){
            if(bean.getData() != null){
                if(bean.getData().getCart() == null){
                    bottomLayout.setVisibility(View.GONE);
                    cartList.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                }else {
                    bottomLayout.setVisibility(View.VISIBLE);
                    cartList.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                }
                // The cart list is passed even when it is null, so the adapter follows the empty
                // case as well.
                cartAdapter.setNewInstance(bean.getData().getCart());
                totalPriceView.setText("¥"+bean.getData().getTotal_price());
                // Kept as a number so checkout can compare it with 0; for example a total of 0
                // makes the checkout button show the no-goods toast instead of opening the order
                // screen.
                totalPrice = bean.getData().getTotal_price();
                cartData = bean;
                /*是否全选*/
                if(bean.getData().isAll_on()){
                    allSelected = true;
                    selectAllBox.setChecked(true);
                }else {
                    allSelected = false;
                    selectAllBox.setChecked(false);
                }
            }else {
                bottomLayout.setVisibility(View.GONE);
                cartList.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }
        }else {
            bottomLayout.setVisibility(View.GONE);
            cartList.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /*是否全选*/
    @Override
    public void onSelectAllResult(AlipayBean bean) {
        // Flips the flag and checkbox only when the server answered; the reload that follows then
        // sets both again from all_on. A null result leaves everything as it was and skips the
        // reload.
        if(bean != null){
            /*是否全选*/
            if(allSelected){
                selectAllBox.setChecked(false);
                allSelected = false;
            }else {
                selectAllBox.setChecked(true);
                allSelected = true;
            }
            /*刷新列表*/
            presenter.loadCart();
        }
    }

    @Override
    public void onPaymentResult(AlipayBean bean) {
        // A null result skips the reload, so the list keeps its previous state.
        if(bean != null){
            presenter.loadCart();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.login_checkBox:
                // Sends the opposite of the cached flag: with allSelected true the click sends
                // "2", with false it sends "1".
                if(allSelected){
                    /*取消全选*/
                    presenter.selectAll("2");//状态：1--全选，2--取消全选
                }else {
                    /*全选*/
                    presenter.selectAll("1");//状态：1--全选，2--取消全选
                }
                break;
            case R.id.tv_jie:
                /*去结算*/
                if(totalPrice != 0){
                    // The whole cached response goes along with an is_cart value of "1" for the
                    // confirmation screen.
                    Intent intent=new Intent(this, ConfirmOrderActivity.class);
                    intent.putExtra("goods",cartData);
                    intent.putExtra("is_cart", "1");
                    startActivity(intent);
                }else {
                    ToastUtils2.show(this, "您未选择商品");
                }
                break;
            case R.id.tv_look:
                /*跳转商城*/
                Bundle bundle1=new Bundle();
                bundle1.putString("goodsCate","");
                Navigator.Companion.startActivity(this, SearchShoppingActivity.class, false,bundle1);
                break;
        }
    }

    @Override
    public void onResume() {
        // Reloading here refreshes the cart whenever the screen returns to the front, including
        // after coming back from the confirmation screen.
        super.onResume();
        /*刷新列表*/
        presenter.loadCart();
    }
}
