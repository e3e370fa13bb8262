/*
 * Shows the user's delivery addresses in a vertical list, and lets the user go back, add an
 * address, or pick one to return to the caller. The presenter fetches the list, and its reply
 * comes into setAddressList, which either builds a new adapter or shows the empty view. Delete and
 * set-default successes come back through deletaAddress and setDefaultSuccess, and both simply
 * fetch the list again. setAddressList and onWindowFocusChanged share the haveAddress flag, so the
 * empty view follows the last result whenever focus changes.
 */
package com.priritra.dfmeishi.module.personal;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.shopping.AddressBean;
import com.priritra.dfmeishi.bean.shoppingcar.ChooseAddressBean;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.module.adapter.DeliveryAddressAdapter;
import com.priritra.dfmeishi.mvp.personal.IDeliveryAddressPresenter;
import com.priritra.dfmeishi.mvp.personal.IDeliveryAddressView;
import com.priritra.dfmeishi.mvp.shoppingcart.IRecyclerItemClickListener;
import com.priritra.dfmeishi.utils.ViewUtil;

/**
 * 收货地址列表界面
 * <p>
 * DeliveryAddressActivity类，继承自FireflyMvpActivity
 *
 * @see FireflyMvpActivity
 */
public class DeliveryAddressActivity extends FireflyMvpActivity<IDeliveryAddressPresenter> implements View.OnClickListener, IDeliveryAddressView, IRecyclerItemClickListener {

    private ImageView addAddress;
    private LinearLayout llEmpty;
    private TextView back;
    private FrameLayout head_fl;

    /**
     * Found with the same id as back, so hiding it in initViews hides the text back label and
     * leaves ivBack as the visible back control.
     */
    TextView tv_message_common_title_back;

    private RecyclerView addressList;
    private ChooseAddressBean chooseAddressBean;
    private ImageView ivBack;

    @Override
    protected IDeliveryAddressPresenter createPresenter() {
        return new DeliveryAddressPresenterImpl(this);
    }

    /**
     * True while the last loaded list was non-empty; onWindowFocusChanged
     * reads it to decide whether the empty view shows.
     */
    private boolean haveAddress = false;

    /**
     * Response handler for event type 1021. A null or empty list clears the adapter and the flag
     * and shows the empty view.
     */
    @Override
    public void setAddressList(AddressBean bean) {
        if (bean.getData() != null && bean.getData().size() > 0) {
            haveAddress = true;
            llEmpty.setVisibility(View.GONE);
            // A new adapter is built from the fresh data for each reply, with the presenter and
            // this activity as its item click listener, so rows are never updated in place.
            addressList.setAdapter(new DeliveryAddressAdapter(this, bean.getData(), presenter, this));
            chooseAddressBean = new ChooseAddressBean();
        } else {
            haveAddress = false;
            llEmpty.setVisibility(View.VISIBLE);
            // Clearing the adapter drops rows left from an earlier reply, such as after the last
            // address is deleted.
            addressList.setAdapter(null);
        }
    }

    @Override
    public void deletaAddress() {
        // Called after a delete reports success; fetching again makes the list match the server
        // instead of removing the row locally.
        presenter.getDeliverAddressList();
    }

    @Override
    public void setDefaultSuccess() {
        presenter.getDeliverAddressList();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deliveryaddress);
        initViews();
    }

    private void initViews() {
        head_fl = (FrameLayout) ViewUtil.findById(this, R.id.head_fl);
        addressList = (RecyclerView) ViewUtil.findById(this, R.id.activity_delivery_address_recyclerview);
        back = (TextView) ViewUtil.findById(this, R.id.tv_message_common_title_back);
        addAddress = (ImageView) ViewUtil.findById(this, R.id.tv_activity_delivery_address_add_address);
        TextView titleContent = (TextView) ViewUtil.findById(this, R.id.tv_message_common_title_content);
        llEmpty = (LinearLayout) ViewUtil.findById(this, R.id.ll_activity_delivery_empty);
        ivBack = (ImageView) ViewUtil.findById(this, R.id.iv_back);
        tv_message_common_title_back = (TextView) ViewUtil.findById(this,R.id.tv_message_common_title_back);
        tv_message_common_title_back.setVisibility(View.GONE);
        back.setText("个人资料");
        titleContent.setText("收货地址");

        setTranslucentStatus(true);
        // With a translucent status bar the layout draws beneath it, so the header gets top
        // padding equal to the bar height to keep its content visible.
        head_fl.setPadding(0, getStatusBarHeight(), 0, 0);


        addressList.setLayoutManager(new LinearLayoutManager(this));
        addressList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every row, the first included, gets 30 pixels above it and no offset on the
                // other sides.
                outRect.set(0, 30, 0, 0);
            }
        });
        back.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        addAddress.setOnClickListener(this);
        // The first fetch comes after the views are found, because setAddressList writes to
        // llEmpty and addressList.
        presenter.getDeliverAddressList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen returns to the front, for example after AddNewAddressActivity
        // finishes, so a newly added address shows up.
        presenter.getDeliverAddressList();
    }

    /**
     * The empty view is set here from haveAddress, and also by setAddressList.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!haveAddress) {
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            llEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == back || view == ivBack) {//后退按钮
            finish();
        } else if (view == addAddress) {  //添加按钮
            startActivity(new Intent(this, AddNewAddressActivity.class));
        }
    }

    @Override
    public void onItemClick(ChooseAddressBean chooseAddressBean) {
        // If this screen was started for a result, the caller gets result code 0 and the chosen
        // bean under the "address" extra of the reused launch intent.
        setResult(0,getIntent().putExtra("address",chooseAddressBean));
        finish();
    }
}
