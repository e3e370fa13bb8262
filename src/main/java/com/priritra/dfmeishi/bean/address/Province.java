/*
 * The top of the address tree: a province's id, its name and its list of City entries, each with
 * its own counties.
 */
package com.priritra.dfmeishi.bean.address;

import java.util.List;

public class Province {

    private String id;
    private String name;
    private List<City> cities;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<City> getCities() {
        return cities;
    }
}
