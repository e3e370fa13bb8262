/*
 * Holds a description and a picture address as strings, both read-only.
 */
package com.priritra.dfmeishi.bean.home;

public class BuzhouBean {

    private String des;
    private String picUrl;

    public String getDes() {
        return des;
    }

    public String getPicUrl() {
        return picUrl;
    }
}
