/*
 * Pairs a content string with a reason string, both set once through the constructor. There are no
 * setters, so a changed value needs a new instance.
 */
package com.priritra.dfmeishi.bean.mine.personal;

public class ContributeFragmentBean {

    private String content;
    private String reason;

    public String getContent() {
        return content;
    }

    public String getReason() {
        return reason;
    }

    public ContributeFragmentBean(String content, String reason) {
        this.content = content;
        this.reason = reason;
    }
}
