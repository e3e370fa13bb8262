/*
 * Builds three NumberPicker wheels for province, city and county and keeps them in step: turning
 * the province wheel refills the city wheel, which refills the county wheel, each reset to its
 * first entry. Every lookup reads the wheels' current values as list indexes, so the wheels alone
 * hold the selection.
 */
package com.priritra.dfmeishi.widiget.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.priritra.dfmeishi.bean.address.City;
import com.priritra.dfmeishi.bean.address.County;
import com.priritra.dfmeishi.bean.address.Province;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom picker for province / city / county; each wheel lists the children of the one to its
 * left.
 */
public class AddressPicker extends WheelPicker {

    private final List<Province> provinces;
    /**
     * Must be set before makeCenterView runs, since it only decides whether the province wheel is
     * added to the layout.
     */
    private boolean hideProvince;
    private NumberPicker provinceWheel;
    private NumberPicker cityWheel;
    private NumberPicker countyWheel;
    private OnAddressPickListener onAddressPickListener;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        super(activity);
        this.provinces = provinces;
    }

    /**
     * Hides the province wheel (the first province is used), e.g. for single-province data.
     */
    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        this.onAddressPickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        provinceWheel = newWheel();
        cityWheel = newWheel();
        countyWheel = newWheel();
        // With zero width and equal weights the shown wheels split the row evenly; each wheel gets
        // its own copy of the params.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        if (!hideProvince) {
            layout.addView(provinceWheel, lp);
        }
        layout.addView(cityWheel, new LinearLayout.LayoutParams(lp));
        layout.addView(countyWheel, new LinearLayout.LayoutParams(lp));

        String[] names = new String[provinces.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = provinces.get(i).getName();
        }
        setValues(provinceWheel, names);
        provinceWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCities();
            }
        });
        cityWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCounties();
            }
        });
        // Fills the city wheel, and through it the county wheel, for the initially selected
        // province.
        fillCities();
        return layout;
    }

    private Province selectedProvince() {
        // Returns null for an empty province list, which cities() turns into an empty list.
        return provinces.isEmpty() ? null : provinces.get(provinceWheel.getValue());
    }

    private List<City> cities() {
        Province province = selectedProvince();
        if (province == null) {
            return new ArrayList<City>();
        }
        List<City> cities = province.getCities();
        // A province without cities yields an empty list, which leaves the city and county wheels
        // without names.
        return cities == null ? new ArrayList<City>() : cities;
    }

    private List<County> counties() {
        List<City> cities = cities();
        if (cities.isEmpty()) {
            return new ArrayList<County>();
        }
        // The county list follows whichever city the city wheel currently shows.
        City city = cities.get(cityWheel.getValue());
        List<County> counties = city.getCounties();
        return counties == null ? new ArrayList<County>() : counties;
    }

    private void fillCities() {
        List<City> cities = cities();
        String[] names = new String[cities.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = cities.get(i).getName();
        }
        // The value is reset to 0 before the new names go in, so the wheel starts at the first
        // city rather than at an index from the previous province; e.g. with city 5 chosen and a
        // new province of 3 cities, the old index would be past the end.
        cityWheel.setValue(0);
        setValues(cityWheel, names);
        // The counties depend on the city wheel, so they are refilled right after it.
        fillCounties();
    }

    private void fillCounties() {
        List<County> counties = counties();
        String[] names = new String[counties.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = counties.get(i).getName();
        }
        countyWheel.setValue(0);
        setValues(countyWheel, names);
    }

    @Override
    protected void onSubmit() {
        List<City> cities = cities();
        List<County> counties = counties();
        // Nothing is sent without a listener, or when the chosen province has no cities, or when
        // the chosen city has no counties.
        if (onAddressPickListener == null || cities.isEmpty() || counties.isEmpty()) {
            return;
        }
        // All three objects are looked up from the wheels' current values at submit time.
        onAddressPickListener.onAddressPicked(selectedProvince(), cities.get(cityWheel.getValue()),
                counties.get(countyWheel.getValue()));
    }

    public interface OnAddressPickListener {
        void onAddressPicked(Province province, City city, County county);
    }
}
