/*
 * Holds one data object with five int counts. There are no setters or constructor here, so each
 * count stays 0 unless set reflectively, and a missing count reads as 0, not null.
 */
package com.priritra.dfmeishi.bean.mine;

public class MessageResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int ask;
        private int interaction;
        private int notice;
        private int order;
        private int pay;

        public int getAsk() {
            return ask;
        }

        public int getInteraction() {
            return interaction;
        }

        public int getNotice() {
            return notice;
        }

        public int getOrder() {
            return order;
        }

        public int getPay() {
            return pay;
        }
    }
}
