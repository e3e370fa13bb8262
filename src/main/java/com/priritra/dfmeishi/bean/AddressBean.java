package com.priritra.dfmeishi.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The user's delivery addresses (newer screens); data is the list itself, each handed to the edit
 * screen as the extra "addressBean". country_city is the region picked in the city picker.
 */
public class AddressBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String id;
        private String name;
        private String phone;
        private String country_city;
        private String address;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getCountry_city() {
            return country_city;
        }

        public String getAddress() {
            return address;
        }
    }
}
