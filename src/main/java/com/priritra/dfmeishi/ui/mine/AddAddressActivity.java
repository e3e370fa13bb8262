/*
 * Adds a new delivery address or edits an existing one, chosen by the int type extra: 0 means add
 * and 1 means edit. In edit mode the existing record arrives as a serialized addressBean. The user
 * fills in the name, phone and detail fields, picks a province, city and district from a
 * JDCityPicker, and can toggle a default flag. On confirm the inputs are checked in order, and
 * submitAddress sends them to the presenter as addAddress or editAddress. Delete goes to
 * deleteAddress, and the success callbacks show a toast and close the screen.
 */
package com.priritra.dfmeishi.ui.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.AddressBean;
import com.priritra.dfmeishi.bean.AlipayBean;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.style.cityjd.JDCityConfig;
import com.lljjcoder.style.cityjd.JDCityPicker;

import com.priritra.dfmeishi.base.BaseActivity;
import com.priritra.dfmeishi.mvp.presenter.AddAddressPresenter;
import com.priritra.dfmeishi.mvp.view.AddAddressView;
import com.priritra.dfmeishi.utils.AppUtils;
import com.priritra.dfmeishi.utils.ToastUtils2;

public class AddAddressActivity extends BaseActivity<AddAddressPresenter> implements AddAddressView, View.OnClickListener {

    public TextView areaText;
    public EditText nameEdit;
    public ImageView defaultImage;
    public EditText phoneEdit;
    public RelativeLayout areaLayout;
    public EditText detailEdit;
    public TextView confirmButton;
    /**
     * Holds the mode from the type extra, which is -1 when the extra is absent. In that case
     * neither setup branch runs and submitAddress sends nothing.
     */
    public int addressType;
    public AddressBean.DataBean addressData;
    public JDCityPicker cityPicker;
    public JDCityConfig cityConfig = new JDCityConfig.Builder().build();
    /**
     * Holds the chosen region text, set only by the picker or, in edit mode, seeded from the
     * stored record. An empty value blocks submission.
     */
    public String area = "";
    /**
     * The default flag is toggled by the image, starts false in both modes, and is sent as "1" or
     * "0".
     */
    public boolean isDefault = false;

    @Override
    public void initView() {
        setTranslucentStatus(true);
        RelativeLayout defaultLayout = (RelativeLayout) findViewById(R.id.rl_default);
        areaText = (TextView) findViewById(R.id.text_address);
        nameEdit = (EditText) findViewById(R.id.edit_user_name);
        defaultImage = (ImageView) findViewById(R.id.img_default);
        phoneEdit = (EditText) findViewById(R.id.edit_user_phone);
        areaLayout = (RelativeLayout) findViewById(R.id.rl_suo);
        detailEdit = (EditText) findViewById(R.id.edit_address);
        confirmButton = (TextView) findViewById(R.id.tv_confirm);


        addressType = getIntent().getIntExtra("type", -1);
        if (addressType == 0) {
            titleText.setText("添加新地址");
            rightButton.setVisibility(View.GONE);
        } else if (addressType == 1) {
            // Edit mode needs the addressBean extra. Its fields are copied into the inputs, and
            // area is seeded so the user can submit without reopening the picker.
            addressData = (AddressBean.DataBean) getIntent().getSerializableExtra("addressBean");
            titleText.setText("编辑地址");
            rightButton.setVisibility(View.VISIBLE);
            areaText.setText(addressData.getCountry_city());
            nameEdit.setText(addressData.getName());
            phoneEdit.setText(addressData.getPhone());
            detailEdit.setText(addressData.getAddress());
            area = addressData.getCountry_city();
        }

        rightButton.setOnClickListener(this);
        areaLayout.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        defaultImage.setOnClickListener(this);


        // PRO_CITY_DIS makes the picker show three levels, so onSelected receives a province, a
        // city and a district.
        cityConfig.setShowType(JDCityConfig.ShowType.PRO_CITY_DIS);
        cityPicker = new JDCityPicker();
        cityPicker.init(this);
        cityPicker.setConfig(cityConfig);
        cityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // The names are joined with no separator. For example, ProvinceA, CityB and
                // DistrictC give "ProvinceACityBDistrictC". Cancelling leaves the previous area
                // untouched.
                area = (province.getName() + city.getName() + district.getName());
                areaText.setText(province.getName() + city.getName() + district.getName());
            }

            @Override
            public void onCancel() {
            }
        });


    }

    @Override
    public void getNewsData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_suo:
                // The keyboard is hidden first so it does not cover the picker.
                AppUtils.hideKeyboard(AddAddressActivity.this, areaLayout);
                showCityPicker();
                break;
            case R.id.img_default:
                if (isDefault) {
                    isDefault = false;
                    defaultImage.setSelected(false);
                } else {
                    isDefault = true;
                    defaultImage.setSelected(true);
                }
                break;
            case R.id.tv_confirm:
                // The checks run in this order, and the first failure shows a toast and returns. A
                // tap therefore shows at most one message, and nothing is sent until every check
                // passes.
                if (TextUtils.isEmpty(nameEdit.getText().toString())) {
                    ToastUtils2.show(AddAddressActivity.this, "收货人不能为空!");
                    return;
                }
                if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
                    ToastUtils2.show(AddAddressActivity.this, "手机号码不能为空!");
                    return;
                }
                if (!AppUtils.isPhone(phoneEdit.getText().toString())) {
                    ToastUtils2.show(AddAddressActivity.this, "非法的手机号码！");
                    return;
                }
                // Both the label and area must be non-empty, and area is the value that is
                // actually submitted.
                if (TextUtils.isEmpty(areaText.getText().toString()) || area.equals("")) {
                    ToastUtils2.show(AddAddressActivity.this, "所在地区不能为空!");
                    return;
                }
                if (TextUtils.isEmpty(detailEdit.getText().toString())) {
                    ToastUtils2.show(AddAddressActivity.this, "详细地址不能为空!");
                    return;
                }
                submitAddress();
                break;
            case R.id.tv_delete:
                // Only an edit, where addressData is set, has an id to delete; in add mode this
                // case does nothing.
                if (addressData != null) {
                    presenter.deleteAddress(addressData.getId());
                }
                break;
        }
    }

    @Override
    public AddAddressPresenter createPresenter() {
        return new AddAddressPresenter(AddAddressActivity.this);
    }

    @Override
    public View setContentLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_add_address, null);
    }

    public final void showCityPicker() {
        cityPicker.showCityPicker();
    }

    @Override
    public void onAddResult(AlipayBean data) {
        // Any non-null response is treated as success here, with no code check, and the screen
        // closes.
        if (data != null) {
            ToastUtils2.show(AddAddressActivity.this, "添加成功");
            finish();
        }
    }

    @Override
    public void onDeleteResult(AlipayBean data) {
        if (data != null) {
            // Only code 1 closes the screen; other codes leave it open with no message.
            if (data.getCode() == 1) {
                ToastUtils2.show(AddAddressActivity.this, "删除成功");
                finish();
            }
        }
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils2.show(AddAddressActivity.this, msg);
    }

    /**
     * Sends the detail text, area, name, phone and the "1" or "0" default flag. Type 0 adds a
     * record, type 1 edits the record with addressData's id, and any other type sends nothing.
     */
    public final void submitAddress() {
        String adds = detailEdit.getText().toString();
        String _default = "0";
        if (isDefault) {
            _default = "1";
        } else {
            _default = "0";
        }
        if (addressType == 0) {
            presenter.addAddress(area, adds, nameEdit.getText().toString(), phoneEdit.getText().toString(), _default);
        } else {
            if (addressType == 1) {
                if (addressData != null) {
                    presenter.editAddress(area, adds, nameEdit.getText().toString(), phoneEdit.getText().toString(), _default, addressData.getId());
                }
            }
        }
    }
}
