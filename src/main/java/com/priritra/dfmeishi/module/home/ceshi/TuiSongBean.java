/*
 * Read-only pair of strings, id and type; the class never assigns either.
 */
package com.priritra.dfmeishi.module.home.ceshi;

public class TuiSongBean {

    private String id;
    private String type;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }
}
