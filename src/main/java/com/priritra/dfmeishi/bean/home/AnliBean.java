/*
 * A mutable holder of four strings: id, name, main picture address and first text, with a getter
 * and a setter for each.
 */
package com.priritra.dfmeishi.bean.home;

public class AnliBean {

    private String firstText;
    private String id;
    private String mainPicUrl;
    private String name;

    public String getFirstText() {
        return firstText;
    }

    /**
     * Each setter stores the given value as it is, null included, without checks.
     */
    public void setFirstText(String firstText) {
        this.firstText = firstText;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMainPicUrl() {
        return mainPicUrl;
    }

    public void setMainPicUrl(String mainPicUrl) {
        this.mainPicUrl = mainPicUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
