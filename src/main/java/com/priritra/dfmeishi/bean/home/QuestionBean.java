/*
 * Holds one question record with its questioner and anser UserBean objects, counts, prices, media
 * paths and flags, all behind getters and setters. Count fields are strings initialized to "0",
 * lookPrice to "0.00" and lookersName to empty, so the no-argument constructor yields those values
 * instead of null. The long constructor assigns most fields from its arguments, overwriting those
 * defaults and passing null through unchanged.
 */
package com.priritra.dfmeishi.bean.home;

import com.priritra.dfmeishi.bean.UserBean;

import java.io.Serializable;

/**
 * Java serialization also writes questioner and anser, so it throws NotSerializableException if
 * either refers to an object whose class is not serializable.
 */
public class QuestionBean implements Serializable{

    private String id;
    private String desc;
    /**
     * 评论数
     */
    private String commentCount = "0";
    /**
     * 点赞数
     */
    private String zanCount = "0";
    /**
     * 浏览数
     */
    private String browserCount = "0";
    /**
     * 提问人
     */
    private UserBean questioner;
    /**
     * 回答人
     */
    private UserBean anser;
    /**
     * Set only through setPayed or the long constructor; nothing here links it to lookPrice.
     */
    private boolean isPayed;
    /**
     * Kept as text with a two-decimal default; it is never parsed here.
     */
    private String lookPrice = "0.00";
    private String lookersName = "";
    /**
     * 问题描述录音
     */
    private String audioPath;
    private String audioLength;
    /**
     *问题描述视频
     */
    private String videoPath;
    private String videoLength;
    /**
     * Not a constructor parameter, so it stays null unless setQuestionPic is called.
     */
    private String questionPic;//图片

    private String anserText;
    private String anserTime;
    /**
     * Like questionPic, left out of the long constructor and null until setAnwserPic.
     */
    private String anwserPic;//图片

    /**
     * Also left out of the long constructor, so it stays false until setAnswer(true).
     */
    private boolean isAnswer;

    /**
     * time and anserTime are plain strings with no parsing or ordering checks.
     */
    private String time;
    /**
     * Separate from browserCount; each is set on its own and neither updates the other.
     */
    private String lookCount = "0";

    private String value;
    /**
     * isCollected and isZaned start false and change only through their setters or the long
     * constructor.
     */
    private boolean isCollected;
    private boolean isZaned;

    public String getAnwserPic() {
        return anwserPic;
    }

    public void setAnwserPic(String anwserPic) {
        this.anwserPic = anwserPic;
    }

    public String getQuestionPic() {
        return questionPic;
    }

    public void setQuestionPic(String questionPic) {
        this.questionPic = questionPic;
    }

    public boolean isAnswer() {
        return isAnswer;
    }

    public void setAnswer(boolean isAnswer) {
        this.isAnswer = isAnswer;
    }

    public boolean isCollected() {
        return isCollected;
    }

    public void setCollected(boolean isCollected) {
        this.isCollected = isCollected;
    }

    public boolean isZaned() {
        return isZaned;
    }

    public void setZaned(boolean isZaned) {
        this.isZaned = isZaned;
    }

    public String getLookersName() {
        return lookersName;
    }

    public void setLookersName(String lookersName) {
        this.lookersName = lookersName;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public String getAudioLength() {
        return audioLength;
    }

    public void setAudioLength(String audioLength) {
        this.audioLength = audioLength;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getVideoLength() {
        return videoLength;
    }

    public void setVideoLength(String videoLength) {
        this.videoLength = videoLength;
    }

    public String getAnserText() {
        return anserText;
    }

    public void setAnserText(String anserText) {
        this.anserText = anserText;
    }

    public boolean isPayed() {
        return isPayed;
    }

    public void setPayed(boolean isPayed) {
        this.isPayed = isPayed;
    }

    public String getAnserTime() {
        return anserTime;
    }

    public void setAnserTime(String anserTime) {
        this.anserTime = anserTime;
    }

    public String getBrowserCount() {
        return browserCount;
    }

    public void setBrowserCount(String browserCount) {
        this.browserCount = browserCount;
    }
    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public String getZanCount() {
        return zanCount;
    }

    public void setZanCount(String zanCount) {
        this.zanCount = zanCount;
    }

    public String getLookPrice() {
        return lookPrice;
    }

    public void setLookPrice(String lookPrice) {
        this.lookPrice = lookPrice;
    }
    

    public UserBean getAnser() {
        return anser;
    }

    public void setAnser(UserBean anser) {
        this.anser = anser;
    }

    public UserBean getQuestioner() {
        return questioner;
    }

    public void setQuestioner(UserBean questioner) {
        this.questioner = questioner;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Keeps the field initializers, so getCommentCount returns "0" and getLookPrice returns "0.00"
     * until they are set.
     */
    public QuestionBean() {
        super();
    }

    /**
     * Argument order differs from declaration order: anser comes before questioner, and
     * collectCount sits between lookCount and commentCount; since many neighbours are Strings, a
     * swap still compiles. Passing null for a count replaces its "0" default with null.
     */
    public QuestionBean(String id, String desc, UserBean anser,
                        UserBean questioner, String time, String anserTime, String lookCount, String collectCount,String commentCount, String zanCount,String browserCount,String value,
                        String lookPrice, boolean isPayed, String lookersName,
                        String audioPath, String audioLength,String videoPath,String videoLength,String anserText,
                        boolean isCollected,
                        boolean isZaned
                        ) {
        super();
        this.id = id;
        this.desc = desc;

        this.anser = anser;
        this.questioner = questioner;

        this.time = time;
        this.anserTime = anserTime;
        this.lookCount = lookCount;

        // collectCount is declared near the end of the class, but its "0" initializer runs before
        // this constructor body, so the argument assigned here always wins.
        this.collectCount = collectCount;
        this.commentCount = commentCount;
        this.zanCount = zanCount;
        this.browserCount = browserCount;
        this.value = value;
        this.lookPrice = lookPrice;
        this.isPayed = isPayed;
        this.lookersName = lookersName;
        this.audioPath = audioPath;
        this.audioLength = audioLength;
        this.videoPath = videoPath;
        this.videoLength = videoLength;
        this.anserText = anserText;
        this.isCollected = isCollected;
        this.isZaned = isZaned;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getLookCount() {
        return lookCount;
    }

    public void setLookCount(String lookCount) {
        this.lookCount = lookCount;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
    /**
     * 收藏数
     */
    private String collectCount = "0";

    public String getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(String collectCount) {
        this.collectCount = collectCount;
    }
}
