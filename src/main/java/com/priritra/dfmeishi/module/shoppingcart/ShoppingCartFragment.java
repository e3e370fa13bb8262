/*
 * Shows the cart, lets the user choose lines, and checks out. Each resume reloads the cart from
 * the presenter, and setCarList redraws the list with a fresh adapter, works out whether every
 * line is chosen, and shows the total. Select-all and line edits go to the presenter, and their
 * answers trigger a reload, so the screen shows the server's cart after each change. Checkout
 * first asks for the address list; getAddress then opens NewConfirmOrderActivity or
 * ConfirmOrderActivity, as the ARG_NEW_ORDER argument says. The static isBack flag is shared with
 * ShoppingCartPresenterImpl, and this class sets it back to true on view creation, on view
 * destruction, on each cart answer and on a failed edit.
 */
package com.priritra.dfmeishi.module.shoppingcart;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.shopping.AddressBean;
import com.priritra.dfmeishi.bean.shoppingcar.EditShoppingBean;
import com.priritra.dfmeishi.bean.shoppingcar.SelectAllBean;
import com.priritra.dfmeishi.bean.shoppingcar.ShoppingCarBean;
import com.priritra.dfmeishi.core.FireflyMvpFragment;
import com.priritra.dfmeishi.module.adapter.ShoppingCarFragmentAdapter;
import com.priritra.dfmeishi.module.neworder.NewConfirmOrderActivity;
import com.priritra.dfmeishi.mvp.shoppingcart.IShoppigCartView;
import com.priritra.dfmeishi.mvp.shoppingcart.IShoppingCartPresenter;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.dfmeishi.utils.ViewUtil;

import java.text.DecimalFormat;
import java.util.List;

/**
 * The shopping cart: the chosen goods by shop (count, choose, swipe to delete), select all, the
 * total of the chosen lines and checkout with the default address. Edits go one at a time:
 * isBack is false while an edit is on its way, and the rows refuse new edits until its answer
 * (and the reloaded cart) arrives.
 */
public class ShoppingCartFragment extends FireflyMvpFragment<IShoppingCartPresenter> implements IShoppigCartView, View.OnClickListener {

    /**
     * True when no cart change is waiting for its answer.
     */
    public static boolean isBack = true;

    /** Argument: check out through NewConfirmOrderActivity instead of ConfirmOrderActivity. */
    public static final String ARG_NEW_ORDER = "new_order";

    private RecyclerView recyclerView;
    private ImageView ivSelectAll;
    private TextView tvTotal;
    private View account;
    private View bottom;
    private View empty;
    /**
     * The last cart loaded, or null after showEmpty; the select-all and checkout clicks take null
     * to mean there is nothing to act on.
     */
    private ShoppingCarBean carBean;
    /**
     * True only when every goods line of the last cart is chosen; it decides which status
     * select-all sends.
     */
    private boolean allSelected;

    /**
     * A fragment created without arguments checks out through ConfirmOrderActivity.
     */
    public static ShoppingCartFragment newInstance(boolean newOrder) {
        ShoppingCartFragment fragment = new ShoppingCartFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_NEW_ORDER, newOrder);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getSelfLayoutViewId() {
        return R.layout.fragment_shoppingcar;
    }

    @Override
    protected IShoppingCartPresenter createPresenter() {
        return new ShoppingCartPresenterImpl(getSelfContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (RecyclerView) ViewUtil.findById(view, R.id.recycler_fragment_shoppingcar);
        ivSelectAll = (ImageView) ViewUtil.findById(view, R.id.iv_fragment_shoppingcar_select_all);
        tvTotal = (TextView) ViewUtil.findById(view, R.id.tv_fragment_shoppingcar_totle_price);
        account = ViewUtil.findById(view, R.id.tv_fragment_shoppingcar_account);
        bottom = ViewUtil.findById(view, R.id.rl_fragment_shoppingcar_bottom);
        empty = ViewUtil.findById(view, R.id.ll_fragment_shoppingcar_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(getSelfContext()));
        ivSelectAll.setOnClickListener(this);
        account.setOnClickListener(this);
        // A new view starts unblocked, even if an edit from an earlier view never got its answer.
        isBack = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return, so changes made on the order screen show up here.
        load();
    }

    private void load() {
        // When the user is not signed in, the cart is cleared and no request is sent.
        if (SPUtil.isUerLogin(getSelfContext())) {
            presenter.getGoodsList(SPUtil.getString(getSelfContext(), "user_id", ""));
        } else {
            showEmpty();
            Tip.showTip(getSelfContext(), "请先登录");
        }
    }

    @Override
    public void setCarList(ShoppingCarBean shoppingCarBean) {
        // Any cart answer, an empty one included, ends the wait of a pending edit.
        isBack = true;
        carBean = shoppingCarBean;
        if (shoppingCarBean == null || shoppingCarBean.getData() == null
                || shoppingCarBean.getData().getCart() == null || shoppingCarBean.getData().getCart().isEmpty()) {
            showEmpty();
            return;
        }
        empty.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        bottom.setVisibility(View.VISIBLE);
        // A new adapter is made on each load and given the presenter so its rows can send edits.
        recyclerView.setAdapter(new ShoppingCarFragmentAdapter(getSelfContext(), shoppingCarBean, presenter));
        // Starts true and is cleared by any unchosen line, so chosen, chosen, unchosen gives
        // false; shops with no goods list are skipped.
        allSelected = true;
        for (ShoppingCarBean.DataBean.CartBean cart : shoppingCarBean.getData().getCart()) {
            List<ShoppingCarBean.DataBean.CartBean.GoodsListBean> goods = cart.getGoods_list();
            if (goods != null) {
                for (ShoppingCarBean.DataBean.CartBean.GoodsListBean item : goods) {
                    if (!item.isCart_on()) {
                        allSelected = false;
                    }
                }
            }
        }
        ivSelectAll.setSelected(allSelected);
        // The server's total, shown with two decimals: 12.5 becomes "￥ 12.50".
        tvTotal.setText("￥ " + new DecimalFormat("0.00").format(shoppingCarBean.getData().getTotal_price()));
    }

    private void showEmpty() {
        carBean = null;
        empty.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        bottom.setVisibility(View.GONE);
    }

    @Override
    public void setCartOn(SelectAllBean selectAllBean) {
        if (selectAllBean == null || selectAllBean.getCode() != 1) {
            Tip.showTip(getSelfContext(), "操作失败");
        }
        // Reloads whether or not select-all worked, so the ticks follow the server.
        load();
    }

    @Override
    public void editCartList(EditShoppingBean editShoppingBean) {
        // On failure, the wait ends at once and the server's msg is shown if there is one; on
        // success, the wait ends only when the reloaded cart arrives.
        if (editShoppingBean == null || editShoppingBean.getCode() != 1) {
            isBack = true;
            Tip.showTip(getSelfContext(), editShoppingBean == null || editShoppingBean.getMsg() == null
                    ? "操作失败" : editShoppingBean.getMsg());
        }
        // isBack turns true again when the reloaded cart arrives.
        load();
    }

    /**
     * Checkout: the chosen lines go to the order screen with the default (or first) address.
     */
    @Override
    public void getAddress(AddressBean addressBean) {
        AddressBean.DataBean address = null;
        if (addressBean != null && addressBean.getData() != null) {
            for (AddressBean.DataBean item : addressBean.getData()) {
                // Takes the first address, and any address marked default replaces it, so with
                // several defaults the last one wins. For example, A, B(default), C gives B; with
                // no addresses, no "address" extra is sent.
                if (address == null || "1".equals(item.getIs_default())) {
                    address = item;
                }
            }
        }
        boolean newOrder = getArguments() != null && getArguments().getBoolean(ARG_NEW_ORDER);
        Intent intent = new Intent(getSelfContext(), newOrder ? NewConfirmOrderActivity.class : ConfirmOrderActivity.class);
        // The whole loaded cart is passed on, with "1" as is_cart to mark a cart order.
        intent.putExtra("goods", carBean);
        if (address != null) {
            intent.putExtra("address", address);
        }
        intent.putExtra("is_cart", "1");
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if (v == ivSelectAll) {
            if (carBean == null) {
                return;
            }
            // When all lines are chosen, this sends "2" to clear every line; otherwise it sends
            // "1" to choose every line.
            presenter.selectAll(allSelected ? "2" : "1");
        } else if (v == account) {
            // A total of 0 or less is taken to mean no line is chosen.
            if (carBean == null || carBean.getData() == null || carBean.getData().getTotal_price() <= 0) {
                Tip.showTip(getSelfContext(), "您未选择商品");
                return;
            }
            // Checkout continues in getAddress once the address list arrives.
            presenter.getAddress();
        }
    }

    @Override
    public void onDestroyView() {
        // Reset so that an edit still waiting for its answer cannot block the next view of this
        // screen.
        isBack = true;
        super.onDestroyView();
    }
}
