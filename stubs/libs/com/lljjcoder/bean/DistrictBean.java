// Stand-in for CityPickerView (crazyandcoder, not served): com.lljjcoder.bean.DistrictBean, a picked district.
package com.lljjcoder.bean;

public class DistrictBean {

    private String name;

    public DistrictBean(String name) {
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
