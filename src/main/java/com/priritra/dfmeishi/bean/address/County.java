/*
 * The innermost level of the address tree, holding only a county's id and name.
 */
package com.priritra.dfmeishi.bean.address;

public class County {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
