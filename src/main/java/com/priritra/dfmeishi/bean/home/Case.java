/*
 * Holds a list of CaseBean entries whose string fields are public and read directly, with no
 * getters.
 */
package com.priritra.dfmeishi.bean.home;

import java.util.List;

public class Case {

    public List<CaseBean> data;

    public static class CaseBean {

        public String detail;
        public String id;
        public String image;
        public String title;
        public String view_number;
    }
}
