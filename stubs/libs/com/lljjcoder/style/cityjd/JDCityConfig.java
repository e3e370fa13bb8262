// Stand-in for CityPickerView (crazyandcoder, not served): com.lljjcoder.style.cityjd.JDCityConfig; how many levels to pick.
package com.lljjcoder.style.cityjd;

public class JDCityConfig {

    public enum ShowType {
        PRO_CITY, PRO_CITY_DIS
    }

    private ShowType showType = ShowType.PRO_CITY_DIS;

    private JDCityConfig() {
    }

    public ShowType getShowType() {
        return showType;
    }

    public void setShowType(ShowType showType) {
        this.showType = showType;
    }

    public static class Builder {
        public JDCityConfig build() {
            return new JDCityConfig();
        }
    }
}
