package com.priritra.dfmeishi.bean;

/**
 * A teacher (master) record as home/master/detail returns it; status "2" means the teacher is online.
 */
public class DaoShiBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String status;

        public String getStatus() {
            return status;
        }
    }
}
