// Stand-in for CityPickerView (crazyandcoder, not served): com.lljjcoder.bean.ProvinceBean, a picked province.
package com.lljjcoder.bean;

public class ProvinceBean {

    private String name;

    public ProvinceBean(String name) {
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
