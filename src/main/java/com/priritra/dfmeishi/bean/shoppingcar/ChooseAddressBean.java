/*
 * Serializable record of a picked address with four String fields, set only through the
 * constructor.
 */
package com.priritra.dfmeishi.bean.shoppingcar;

import java.io.Serializable;

public class ChooseAddressBean implements Serializable {

    private String address;
    private String addressId;
    private String name;
    private String phone;

    public String getAddress() {
        return address;
    }

    public String getAddressId() {
        return addressId;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public ChooseAddressBean() {
    }

    /**
     * Argument order is name, phone, address, addressId, unlike the field order; all four are
     * Strings, so swapping two still compiles.
     */
    public ChooseAddressBean(String name, String phone, String address, String addressId) {
        this.name = name;
        this.phone = phone;
        this.address = address;
        this.addressId = addressId;
    }
}
