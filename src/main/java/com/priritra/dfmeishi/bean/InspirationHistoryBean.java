/*
 * Holds a parsed page of AI inspiration history: a code, plus a data object with the entries, a
 * total and a flag for more pages.
 */
package com.priritra.dfmeishi.bean;

import java.util.List;

/**
 * A page of the user's AI inspiration history: data.list, data.total and data.has_more.
 */
public class InspirationHistoryBean {
    /**
     * Code reads 0 when the reply omits it.
     */
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;
        private int total;
        /**
         * A boolean defaults to false, so a reply without has_more reads the same as a last page.
         */
        private boolean has_more;

        public List<ListBean> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        public boolean isHas_more() {
            return has_more;
        }

        public static class ListBean {
            private String id;
            private String title;
            // the dish the user asked about
            private String food_input;
            private String body;
            // short text shown when there is no body
            private String preview;
            /**
             * created_at stays the string the reply sends; no date parsing happens in this class.
             */
            private String created_at;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getFood_input() {
                return food_input;
            }

            public String getBody() {
                return body;
            }

            public String getPreview() {
                return preview;
            }

            public String getCreated_at() {
                return created_at;
            }
        }
    }
}
