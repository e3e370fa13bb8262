// Stand-in for CityPickerView (crazyandcoder, not served): com.lljjcoder.bean.CityBean, a picked city.
package com.lljjcoder.bean;

public class CityBean {

    private String name;

    public CityBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
