/*
 * Holds one data object with ask_price, company, enter_time, name and skill, all strings.
 * DaoshiSettingBean has the same fields but is a distinct class, so values must be copied field by
 * field between them.
 */
package com.priritra.dfmeishi.bean.mine.daoshi;

public class DaoshiBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String ask_price;
        private String company;
        private String enter_time;
        private String name;
        private String skill;

        public String getAsk_price() {
            return ask_price;
        }

        public String getCompany() {
            return company;
        }

        public String getEnter_time() {
            return enter_time;
        }

        public String getName() {
            return name;
        }

        public String getSkill() {
            return skill;
        }
    }
}
