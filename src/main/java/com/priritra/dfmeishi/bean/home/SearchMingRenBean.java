/*
 * Read-only search result for a person: headpic, id, summary and username strings, filled only
 * reflectively because there are no setters.
 */
package com.priritra.dfmeishi.bean.home;

public class SearchMingRenBean {

    private String headpic;
    private String id;
    private String summary;
    private String username;

    public String getHeadpic() {
        return headpic;
    }

    public String getId() {
        return id;
    }

    public String getSummary() {
        return summary;
    }

    public String getUsername() {
        return username;
    }
}
