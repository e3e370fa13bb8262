/*
 * Holds a list of address entries, each a DataBean of nine String fields. Both levels implement
 * Serializable with no serialVersionUID. Java serialization therefore also needs the List
 * implementation to be serializable. Adding, removing or retyping a field changes the computed
 * version id, so copies serialized earlier fail with InvalidClassException.
 */
package com.priritra.dfmeishi.bean.shopping;

import java.io.Serializable;
import java.util.List;

public class AddressBean implements Serializable {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String address;
        private String id;
        private String is_default;
        private String location_id;
        private String location_v1;
        private String location_v2;
        private String location_v3;
        private String name;
        private String phone;

        public String getAddress() {
            return address;
        }

        public String getId() {
            return id;
        }

        public String getIs_default() {
            return is_default;
        }

        /**
         * setIs_default is the only setter, so is_default is the one field that can be changed
         * after the object is filled; every other field keeps the value it was given.
         */
        public void setIs_default(String is_default) {
            this.is_default = is_default;
        }

        public String getLocation_id() {
            return location_id;
        }

        public String getLocation_v1() {
            return location_v1;
        }

        public String getLocation_v2() {
            return location_v2;
        }

        public String getLocation_v3() {
            return location_v3;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }
    }
}
