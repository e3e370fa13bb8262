package com.priritra.dfmeishi.bean;

import java.io.Serializable;

/**
 * A user as the older screens hold it (author of a post or recipe, questioner, teacher who answers, famous
 * person), filled field by field from the server's JSON and passed between screens as a Serializable extra
 * (EasteatKey.TEACHER_OBJ). The newer login screens (ui/mine) get the same class back from Gson as the
 * login reply: code, msg and data (token, user_id, userType, phone).
 */
public class UserBean implements Serializable {
    private String id;
    private String userId;
    // id of the teacher (master) record, which differs from the user id
    private String teacherId;
    private String name;
    private String potraitUrl;
    private String label;
    // grade, a number written as a string
    private String level;
    private String jianjie;
    private String teachers;
    private String huojiang;
    private String zuoping;
    private String status;
    private int zanCount;
    private String goodAt;
    // price of one question in 红豆, a number written as a string
    private String questionPrice;
    private boolean stoneLevel;
    private boolean hatLevel;
    private int code;
    private String msg;
    private DataBean data;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPotraitUrl() {
        return potraitUrl;
    }

    public void setPotraitUrl(String potraitUrl) {
        this.potraitUrl = potraitUrl;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getJianjie() {
        return jianjie;
    }

    public void setJianjie(String jianjie) {
        this.jianjie = jianjie;
    }

    public void setTeachers(String teachers) {
        this.teachers = teachers;
    }

    public void setHuojiang(String huojiang) {
        this.huojiang = huojiang;
    }

    public void setZuoping(String zuoping) {
        this.zuoping = zuoping;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setZanCount(int zanCount) {
        this.zanCount = zanCount;
    }

    public String getGoodAt() {
        return goodAt;
    }

    public void setGoodAt(String goodAt) {
        this.goodAt = goodAt;
    }

    public String getQuestionPrice() {
        return questionPrice;
    }

    public void setQuestionPrice(String questionPrice) {
        this.questionPrice = questionPrice;
    }

    public boolean isStoneLevel() {
        return stoneLevel;
    }

    public boolean ishatLevel() {
        return hatLevel;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * data of the login reply
     */
    public static class DataBean implements Serializable {
        private String token;
        private int user_id;
        private int userType;
        private String phone;

        public String getToken() {
            return token;
        }

        public int getUser_id() {
            return user_id;
        }

        public int getUserType() {
            return userType;
        }

        public String getPhone() {
            return phone;
        }
    }
}
