/*
 * Holds an answer-publish response with public code, message and data; only the nested record
 * implements Serializable.
 */
package com.priritra.dfmeishi.bean.mine.question;

import java.io.Serializable;

/**
 * 回答发布
 */
public class AnswerPublish {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean implements Serializable {

        private int is_answer;
        private String answer;
        /**
         * A long, so values beyond the int range fit here.
         */
        private long answer_time;
        private String master_id;
    }
}
