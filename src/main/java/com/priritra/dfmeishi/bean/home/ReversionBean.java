/*
 * Mutable reply record built through setters, linking a sender and a receiver by id and name,
 * together with a replyId. Only content, receiverName and senderName have getters, so the ids set
 * here leave the object only through reflection, such as serialization.
 */
package com.priritra.dfmeishi.bean.home;

public class ReversionBean {

    private String content;
    private String id;
    /**
     * Ids are strings stored as given; nothing here checks that they are present or that sender
     * and receiver differ.
     */
    private String receiverId;
    private String receiverName;
    private String replyId;
    private String senderId;
    private String senderName;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }
}
