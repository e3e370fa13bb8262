/*
 * Read-only banner entry: an image plus a type and type_id pair, all kept as strings.
 */
package com.priritra.dfmeishi.bean.home;

public class NewsAdvert {

    private String image;
    private String type;
    private String type_id;

    public String getImage() {
        return image;
    }

    public String getType() {
        return type;
    }

    public String getType_id() {
        return type_id;
    }
}
