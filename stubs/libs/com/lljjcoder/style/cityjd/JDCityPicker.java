// Stand-in for CityPickerView (crazyandcoder, not served): com.lljjcoder.style.cityjd.JDCityPicker. The real picker reads
// the library's bundled table of all Chinese regions; this one offers a small built-in table (a few provinces with their
// real cities and districts) and asks for province, then city, then district in list dialogs.
package com.lljjcoder.style.cityjd;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Each choice here opens the next AlertDialog list from inside the previous dialog's click
 * handler, so init must be given a context that can show dialogs before showCityPicker is called.
 * The province-city mode stops after the city with a null district, and a missing config counts as
 * three levels. Cancelling any of the dialogs reports onCancel, while picking an item only
 * dismisses that dialog.
 */
public class JDCityPicker {

    /** province -> city -> districts */
    private static final Map<String, Map<String, String[]>> REGIONS = new LinkedHashMap<>();

    static {
        city("北京市", "北京市", "东城区", "西城区", "朝阳区", "海淀区", "丰台区");
        city("上海市", "上海市", "黄浦区", "徐汇区", "静安区", "浦东新区");
        city("天津市", "天津市", "和平区", "河西区", "南开区");
        city("广东省", "广州市", "天河区", "越秀区", "海珠区", "白云区");
        city("广东省", "深圳市", "福田区", "罗湖区", "南山区", "宝安区");
        city("浙江省", "杭州市", "上城区", "拱墅区", "西湖区", "滨江区");
        city("江苏省", "南京市", "玄武区", "秦淮区", "鼓楼区");
        city("四川省", "成都市", "锦江区", "青羊区", "武侯区", "成华区");
        city("湖北省", "武汉市", "江岸区", "武昌区", "洪山区");
    }

    private static void city(String province, String city, String... districts) {
        Map<String, String[]> cities = REGIONS.get(province);
        if (cities == null) {
            cities = new LinkedHashMap<>();
            REGIONS.put(province, cities);
        }
        cities.put(city, districts);
    }

    private Context context;
    private JDCityConfig config;
    private OnCityItemClickListener listener;

    public void init(Context context) {
        this.context = context;
    }

    public void setConfig(JDCityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        final String[] provinces = REGIONS.keySet().toArray(new String[0]);
        choose("选择省份", provinces, new Picked() {
            @Override
            public void picked(int which) {
                final ProvinceBean province = new ProvinceBean(provinces[which]);
                final Map<String, String[]> cityMap = REGIONS.get(provinces[which]);
                final String[] cities = cityMap.keySet().toArray(new String[0]);
                choose("选择城市", cities, new Picked() {
                    @Override
                    public void picked(int which) {
                        final CityBean city = new CityBean(cities[which]);
                        if (config != null && config.getShowType() == JDCityConfig.ShowType.PRO_CITY) {
                            if (listener != null) {
                                listener.onSelected(province, city, null);
                            }
                            return;
                        }
                        final String[] districts = cityMap.get(cities[which]);
                        choose("选择区县", districts, new Picked() {
                            @Override
                            public void picked(int which) {
                                if (listener != null) {
                                    listener.onSelected(province, city, new DistrictBean(districts[which]));
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    private interface Picked {
        void picked(int which);
    }

    private void choose(String title, String[] items, final Picked picked) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        picked.picked(which);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (listener != null) {
                            listener.onCancel();
                        }
                    }
                })
                .show();
    }
}
