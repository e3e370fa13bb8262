/*
 * Read-only holder for a reply whose data object wraps a list of entries that each carry only a
 * name; any level the reply omits reads as null.
 */
package com.priritra.dfmeishi.bean.home;

import java.util.List;

public class MagazineBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
