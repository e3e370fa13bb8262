/*
 * Holds a status code, a message and a list of groups, each pairing a grade string with its own
 * list of FameListLimitFameBean entries.
 */
package com.priritra.dfmeishi.bean.home;

import java.io.Serializable;
import java.util.List;

public class FameListLimit {

    public int code;
    public String msg;
    public List<FameListLimitBean> data;

    public static class FameListLimitBean implements Serializable {

        public String grade;
        public List<FameListLimitFameBean> list;
    }

    /**
     * Has the same fields as Fame.FameBean except prize, so converting between the two means
     * copying field by field.
     */
    public static class FameListLimitFameBean implements  Serializable{

        public String id;
        public String create_time;
        public String name;
        public String summary;
        public String teacher;
        public String achievement;
        public String likes;
        public String user_id;
        public String status;
        public String grade;
        public String headpic;
        public String works;
        public int user_type;
        public String username;
        public String label;
    }
}
