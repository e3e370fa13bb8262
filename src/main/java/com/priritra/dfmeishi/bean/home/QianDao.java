/*
 * Read-only reply whose data.is_sign int reads 0 whether it was sent as 0 or missing.
 */
package com.priritra.dfmeishi.bean.home;

public class QianDao {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int is_sign;

        public int getIs_sign() {
            return is_sign;
        }
    }
}
