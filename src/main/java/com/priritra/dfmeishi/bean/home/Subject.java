/*
 * Holds a status code, a message and a SubjectBean list; SubjectBean is non-static, so
 * constructing one directly needs an enclosing Subject.
 */
package com.priritra.dfmeishi.bean.home;

import java.io.Serializable;
import java.util.List;

public class Subject {

    public int code;
    public String msg;
    public List<SubjectBean> data;

    public class SubjectBean implements Serializable{
        public String id;
        public String title;
        public String click;
        public String image_id;
        public String status;
        public String create_time;
        public String url;
    }
}
