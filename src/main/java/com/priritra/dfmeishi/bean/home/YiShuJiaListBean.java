/*
 * Read-only reply whose data is directly a list of entries, each with grade, headpic, summary,
 * user_id and username strings. grade and user_id are text, so ordering by them needs parsing; as
 * text, "10" sorts before "9".
 */
package com.priritra.dfmeishi.bean.home;

import java.util.List;

public class YiShuJiaListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String grade;
        private String headpic;
        private String summary;
        private String user_id;
        private String username;

        public String getGrade() {
            return grade;
        }

        public String getHeadpic() {
            return headpic;
        }

        public String getSummary() {
            return summary;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUsername() {
            return username;
        }
    }
}
