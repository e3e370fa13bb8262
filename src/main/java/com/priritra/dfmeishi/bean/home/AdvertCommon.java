/*
 * Holds a status code, a message and a list of AdvertCommonBean entries, each a set of string
 * fields, all as public mutable fields.
 */
package com.priritra.dfmeishi.bean.home;

import java.io.Serializable;
import java.util.List;

public class AdvertCommon {

    public int code;
    public String msg;
    public List<AdvertCommonBean> data;

    public static class AdvertCommonBean implements Serializable{

        public String id;
        public String image;
        public String type;
        public String link;
        public String type_id;
    }
}
