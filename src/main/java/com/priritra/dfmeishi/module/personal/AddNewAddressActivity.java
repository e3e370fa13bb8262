/*
 * Screen for entering a new delivery address. The user types the consignee, phone and detailed
 * address, picks province, city and county from a picker fed by the bundled city.json asset, and
 * toggles a default flag. It is the view half of an MVP pair: save asks the presenter to submit,
 * and the presenter pulls each value through the getters here, then calls addComplete to close the
 * screen on success. The picked county id stays null until a pick is made.
 */
package com.priritra.dfmeishi.module.personal;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.address.City;
import com.priritra.dfmeishi.bean.address.County;
import com.priritra.dfmeishi.bean.address.Province;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.mvp.personal.IAddNewAddressPresenter;
import com.priritra.dfmeishi.mvp.personal.IAddNewAddressView;
import com.priritra.dfmeishi.utils.SystemUtil;
import com.priritra.dfmeishi.utils.ViewUtil;
import com.priritra.dfmeishi.widiget.picker.AddressPicker;
import com.priritra.dfmeishi.widiget.picker.ConvertUtils;

import java.util.ArrayList;

public class AddNewAddressActivity extends FireflyMvpActivity<IAddNewAddressPresenter> implements View.OnClickListener, IAddNewAddressView {

    private ImageView left;
    private TextView chooseCity;
    private EditText edConsignne;
    private TextView edNewAddress;
    private EditText edPhoneNum;
    private EditText edParticularAdd;
    /**
     * Set only by the picker callback; while null, the presenter's TextUtils.isEmpty check treats
     * the area as not chosen.
     */
    private String countryId;
    private ImageView imageView;
    /**
     * Toggled by the set-default image; getIsDefault turns it into the "1" or "0" string put into
     * the request.
     */
    private boolean isDefault = false;

    @Override
    protected IAddNewAddressPresenter createPresenter() {
        return new AddNewAddressPresenterImpl(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_address);
        initViews();
    }

    @Override
    public void addComplete() {
        finish();
    }

    @Override
    public String getName() {
        // Getters trim whitespace, so a field holding only spaces reads as empty and fails the
        // presenter's emptiness checks.
        return edConsignne.getText().toString().trim();
    }

    @Override
    public String getPhone() {
        return edPhoneNum.getText().toString().trim();
    }

    @Override
    public String getLocationId() {
        return countryId;
    }

    @Override
    public String getAddress() {
        return edParticularAdd.getText().toString().trim();
    }

    @Override
    public String getIsDefault() {
        if(isDefault){
            return "1";
        }else{
            return "0";
        }
    }

    private void initViews() {
        imageView = (ImageView) ViewUtil.findById(this, R.id.iv_activity_add_new_address_set_default);
        left = (ImageView) ViewUtil.findById(this, R.id.iv_common_title_left);
        TextView rightTitle = (TextView) ViewUtil.findById(this, R.id.tv_common_title_right);
        TextView titleContent = (TextView) ViewUtil.findById(this, R.id.tv_common_title_content);
        chooseCity = (TextView) ViewUtil.findById(this, R.id.cb_newaddress);
        edConsignne = (EditText) ViewUtil.findById(this, R.id.ed_consignne);
        edNewAddress = (TextView) ViewUtil.findById(this, R.id.ed_new_address);
        edPhoneNum = (EditText) ViewUtil.findById(this, R.id.ed_phone_num);
        edParticularAdd = (EditText) ViewUtil.findById(this, R.id.ed_particular_address);
        // Not focusable, so it cannot be typed into; the picker callback is what fills it.
        edNewAddress.setFocusable(false);
        // The keyboard request waits 200 ms so it runs after onCreate has finished setting up the
        // screen.
        edConsignne.postDelayed(new Runnable() {
            @Override
            public void run() {
                SystemUtil.popSoftKeyboard(edConsignne);
            }
        }, 200);

        titleContent.setText("添加新地址");
        rightTitle.setText("保存");
        left.setOnClickListener(this);
        rightTitle.setOnClickListener(this);
        imageView.setOnClickListener(this);
        chooseCity.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; the four ids match the listeners set in initViews, and any other
        // id does nothing.
        switch (v.getId()) {
            case R.id.iv_common_title_left:
                finish();
                break;
            case R.id.tv_common_title_right:
                // The presenter validates every field first and sends only when all pass; the
                // endpoint is passed in from here.
                presenter.addNewAddress("https://app.mall.example/home/deliveraddress/create");
                break;
            case R.id.iv_activity_add_new_address_set_default:
                // Flag and selected state flip together, so the image always matches what
                // getIsDefault returns.
                if(isDefault){
                    isDefault = false;
                    imageView.setSelected(false);
                }else{
                    isDefault = true;
                    imageView.setSelected(true);
                }
                break;
            case R.id.cb_newaddress:
                prepareData();
                break;
        }
    }

    /**
     * Rebuilds the picker on every tap: reads city.json from assets, parses it with Gson into a
     * Province array and copies it into a list. Any exception, such as a missing asset or
     * malformed JSON, is caught and the picker simply does not appear.
     */
    public void prepareData() {
        try {
            ArrayList<Province> data = new ArrayList<>();
            String json = ConvertUtils.toString(getAssets().open("city.json"));
            Gson gson = new Gson();
            Province[] provinceList = gson.fromJson(json, Province[].class);
            for (int i = 0; i < provinceList.length; i++) {
                data.add(provinceList[i]);
            }
            //选择地址
            AddressPicker picker = new AddressPicker(this, data);
            picker.setHideProvince(false);
            picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
                @Override
                public void onAddressPicked(Province province, City city, County county) {
                    //选择后保存区域市id即可以在后面发布时传入到后台
                    countryId = county.getId();
                    // Shows the three names joined by single spaces; picking province A, city B
                    // and county C shows "A B C".
                    edNewAddress.setText(province.getName() + " " + city.getName() + " " + county.getName());
                }
            });
            picker.show();
        } catch (Exception e) {
        }
    }

}
