/*
 * One city with its id, its name and its list of counties. Province holds a list of these, which
 * gives a province, city, county nesting.
 */
package com.priritra.dfmeishi.bean.address;

import java.util.List;

public class City {

    private String id;
    private String name;
    private List<County> counties;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<County> getCounties() {
        return counties;
    }
}
