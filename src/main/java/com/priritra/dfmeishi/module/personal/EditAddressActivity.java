/*
 * Edits one existing delivery address passed in through the launching intent, filling the form
 * from it and handing the values to the presenter on save or delete. initData must run before
 * initViews, because the views are filled from addressBean and the default flag is read from it.
 * The region starts as the stored location id and can be replaced by picking province, city and
 * county from the bundled city.json in AddressPicker. On save the presenter reads the form back
 * through the getters, and finishSelf closes the screen once it reports update or delete success.
 */
package com.priritra.dfmeishi.module.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.address.City;
import com.priritra.dfmeishi.bean.address.County;
import com.priritra.dfmeishi.bean.address.Province;
import com.priritra.dfmeishi.bean.shopping.AddressBean;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.mvp.personal.IEditAddressPresenter;
import com.priritra.dfmeishi.mvp.personal.IEditAddressView;
import com.priritra.dfmeishi.utils.ViewUtil;
import com.priritra.dfmeishi.widiget.picker.AddressPicker;
import com.priritra.dfmeishi.widiget.picker.ConvertUtils;

import java.util.ArrayList;

/**
 * 编辑收货地址
 * <p>
 * EditAddressActivity类，继承自FireflyMvpActivity
 *
 * @see FireflyMvpActivity
 */
public class EditAddressActivity extends FireflyMvpActivity<IEditAddressPresenter> implements IEditAddressView, View.OnClickListener {

    /**
     * Region id sent as location_id; it starts as the stored location id and becomes the county id
     * after a pick.
     */
    private String countryId;
    private EditText etName;
    private EditText etPhone;
    private TextView etArea;
    private EditText etDetail;
    private ImageView ivDefaultAddress;

    /**
     * Mirrors addressBean's is_default so onClick knows which way to toggle.
     */
    private boolean isDefault = false;
    private AddressBean.DataBean addressBean;

    @Override
    protected IEditAddressPresenter createPresenter() {
        return new EditAddressPresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_address);
        initData();
        /**
         * 初始化view
         */
        initViews();
    }

    @Override
    public String getIsDefault() {
        return addressBean.getIs_default();
    }

    @Override
    public void finishSelf() {
        finish();
    }

    @Override
    public String getReceiverPhone() {
        // Trimmed, so an input of only spaces reads as empty to the presenter's checks.
        return etPhone.getText().toString().trim();
    }

    @Override
    public String getReceiverName() {
        return etName.getText().toString().trim();
    }

    @Override
    public String getAddressId() {
        return countryId;
    }

    @Override
    public String getReceiveAddressId() {
        return addressBean.getId();
    }

    @Override
    public String getReceiverAddress() {
        return etDetail.getText().toString().trim();
    }

    /**
     * 获取编辑状态下传递过来的数据
     */
    private void initData() {
        // The launching intent must carry an AddressBean.DataBean under "address"; every later use
        // of addressBean assumes it is non-null.
        addressBean = (AddressBean.DataBean) getIntent().getSerializableExtra("address");
        countryId = addressBean.getLocation_id();
    }

    /**
     * 初始化view
     */
    private void initViews() {
        RelativeLayout rlSetDefault = (RelativeLayout) ViewUtil.findById(this, R.id.rl_set_default_address);
        // The set-default row is made visible only when the address is already the default;
        // otherwise it keeps the visibility given by the layout.
        if (getIsDefault().equals("1")) {
            rlSetDefault.setVisibility(View.VISIBLE);
        }

        ivDefaultAddress = (ImageView) ViewUtil.findById(this, R.id.img_default_address);
        TextView btnDelete = (TextView) ViewUtil.findById(this, R.id.tv_activity_edit_address_delete);
        TextView titleRight = (TextView) ViewUtil.findById(this, R.id.tv_common_title_right);
        TextView titleContent = (TextView) ViewUtil.findById(this, R.id.tv_common_title_content);
        ImageView titleLeft = (ImageView) ViewUtil.findById(this, R.id.iv_common_title_left);
        etName = (EditText) ViewUtil.findById(this, R.id.et_activity_edit_address_name);
        etPhone = (EditText) ViewUtil.findById(this, R.id.et_activity_edit_address_phone);
        etArea = (TextView) ViewUtil.findById(this, R.id.et_activity_edit_address_area);
        etDetail = (EditText) ViewUtil.findById(this, R.id.et_activity_edit_address_detail);
        LinearLayout llArea = (LinearLayout) ViewUtil.findById(this, R.id.ll_activity_edit_address_area);
        etName.setText(addressBean.getName());
        etPhone.setText(addressBean.getPhone());
        etDetail.setText(addressBean.getAddress());

        // Any value other than "0", not just "1", is treated as default.
        if (addressBean.getIs_default().equals("0")) {
            isDefault = false;
            ivDefaultAddress.setSelected(false);
        } else {
            isDefault = true;
            ivDefaultAddress.setSelected(true);
        }

        // Shown with single spaces between the three levels, while a picked region is shown with
        // two.
        etArea.setText(addressBean.getLocation_v1() + " " + addressBean.getLocation_v2() + " " + addressBean.getLocation_v3());
        titleContent.setText("编辑地址");
        llArea.setOnClickListener(this);
        btnDelete.setOnClickListener(this);
        ivDefaultAddress.setOnClickListener(this);
        titleRight.setOnClickListener(this);
        titleLeft.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_default_address:  //默认地址按钮
                if (isDefault) {
                    isDefault = false;
                    // Writing "0" or "1" into the bean is what gets uploaded, because getIsDefault
                    // reads is_default from the bean, not from isDefault.
                    addressBean.setIs_default("0");
                    ivDefaultAddress.setSelected(false);
                } else {
                    isDefault = true;
                    addressBean.setIs_default("1");
                    ivDefaultAddress.setSelected(true);
                }
                break;
            case R.id.iv_common_title_left: //后退按钮
                finish();
                break;
            case R.id.ll_activity_edit_address_area: //收货地址选择
                prepareData();
                break;

            case R.id.tv_activity_edit_address_delete:
                // Deletes by the address's own id; the presenter closes this screen when the
                // delete succeeds.
                presenter.deleteAddress(getReceiveAddressId());
                break;

            case R.id.tv_common_title_right: //保存地址按钮
                // The presenter checks the form first; an invalid field shows a tip and nothing is
                // sent.
                presenter.upLoadAddress();
                break;
        }
    }

    public void prepareData() {

        // Any exception from opening or parsing the asset or from building the picker ends here,
        // and no picker is shown.
        try {
            ArrayList<Province> data = new ArrayList<>();
            String json = ConvertUtils.toString(getAssets().open("city.json"));
            Gson gson = new Gson();
            // The asset is parsed as a JSON array of Province, then copied item by item into the
            // list the picker takes.
            Province[] items = gson.fromJson(json, Province[].class);
            int size = items.length;
            for (int i = 0; i < size; i++) {
                data.add(items[i]);
            }
            AddressPicker picker = new AddressPicker(this, data);
            picker.setHideProvince(false);
            picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
                @Override
                public void onAddressPicked(Province province, City city, County county) {
                    // Only the county id is kept for upload; the province and city names are used
                    // just for the label.
                    countryId = county.getId();
                    etArea.setText(province.getName() + "  " + city.getName() + "  " + county.getName());
                }
            });
            picker.show();

        } catch (Exception e) {
        }
    }
}
