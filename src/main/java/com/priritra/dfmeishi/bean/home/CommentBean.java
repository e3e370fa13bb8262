package com.priritra.dfmeishi.bean.home;

import com.priritra.dfmeishi.bean.UserBean;
import java.util.ArrayList;

/**
 * A mutable comment with a getter and setter for each field: the commenter as a UserBean, id,
 * content and time strings, and a list of ReversionBean entries.
 */
public class CommentBean {

    private UserBean commenter;
    private String id;
    /**
     * getReveisions returns this same list and setReveisions stores the given one, so the bean and
     * the caller share the list and a change on either side is seen by both.
     */
    private ArrayList<ReversionBean> reveisions;
    private String content;
    private String time;

    public UserBean getCommenter() {
        return commenter;
    }

    public void setCommenter(UserBean commenter) {
        this.commenter = commenter;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ArrayList<ReversionBean> getReveisions() {
        return reveisions;
    }

    public void setReveisions(ArrayList<ReversionBean> reveisions) {
        this.reveisions = reveisions;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
