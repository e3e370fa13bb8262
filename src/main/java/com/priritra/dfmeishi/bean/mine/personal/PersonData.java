/*
 * Holds a msg string beside one data object of headpic and username. msg can be read even when
 * data is null, so callers check data before using its getters.
 */
package com.priritra.dfmeishi.bean.mine.personal;

public class PersonData {

    private DataBean data;
    private String msg;

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {

        private String headpic;
        private String username;

        public String getHeadpic() {
            return headpic;
        }

        public String getUsername() {
            return username;
        }
    }
}
