package com.priritra.dfmeishi.bean;

/**
 * One entry of a fixed choice list (season, cuisine, ...) that the publish screen reads from JSON.
 */
public class GuoJiaBean {
    private String name;

    public String getName() {
        return name;
    }
}
