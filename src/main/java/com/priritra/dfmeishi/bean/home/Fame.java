/*
 * Holds a status code, a message and a list of FameBean entries; every FameBean field is a string
 * except user_type, an int that defaults to 0.
 */
package com.priritra.dfmeishi.bean.home;

import java.io.Serializable;
import java.util.List;

public class Fame implements Serializable {

    public int code;
    public String msg;
    public List<FameBean> data;

    public static class FameBean implements Serializable{

        public String id;
        public String create_time;
        public String name;
        public String summary;
        public String teacher;
        public String achievement;
        /**
         * Kept as text, so any arithmetic on likes needs parsing first.
         */
        public String likes;
        public String user_id;
        public String status;
        public String grade;
        public String headpic;
        public String works;
        public int user_type;
        public String username;
        public String label;
        public String prize;


    }
}
