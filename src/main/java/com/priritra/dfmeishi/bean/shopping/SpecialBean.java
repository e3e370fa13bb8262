/*
 * List of entries, each holding six Strings: image, name, price, view_number, id and subject_url.
 * Fields are getter-only; price and view_number stay text, so numeric sorting or sums need
 * parsing, e.g. String comparison puts "100" before "20".
 */
package com.priritra.dfmeishi.bean.shopping;

import java.util.List;

public class SpecialBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String image;
        private String name;
        private String price;
        private String view_number;
        private String id;
        private String subject_url;

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getView_number() {
            return view_number;
        }

        public String getId() {
            return id;
        }

        public String getSubject_url() {
            return subject_url;
        }
    }
}
