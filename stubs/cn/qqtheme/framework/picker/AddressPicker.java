// Stand-in for the unserved cn.qqtheme.framework AddressPicker library: a small working replacement written from the app's calls.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

/**
 * Picks a province, one of its cities and one of that city's counties out of the given list, in a
 * dialog with three columns. Changing a column resets the columns right of it to their first entry.
 * Confirming reports the picked entities themselves; cancelling reports nothing. Only cities with
 * counties (and provinces with such cities) are offered, so all three picks are always present.
 */
public class AddressPicker {

    public interface OnAddressPickListener {
        void onAddressPicked(Province province, City city, County county);
    }

    private final Activity activity;
    private final List<Province> provinces = new ArrayList<>();
    private OnAddressPickListener onAddressPickListener;
    private String selectedProvince;
    private String selectedCity;
    private String selectedCounty;

    public AddressPicker(Activity activity, ArrayList<Province> data) {
        this.activity = activity;
        for (Province province : data) {
            if (!cities(province).isEmpty()) {
                provinces.add(province);
            }
        }
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        onAddressPickListener = listener;
    }

    /** Preselects by name; a name not found selects the first entry of its column. */
    public void setSelectedItem(String province, String city, String county) {
        selectedProvince = province;
        selectedCity = city;
        selectedCounty = county;
    }

    public void show() {
        if (provinces.isEmpty()) {
            return;
        }
        final NumberPicker provincePicker = new NumberPicker(activity);
        final NumberPicker cityPicker = new NumberPicker(activity);
        final NumberPicker countyPicker = new NumberPicker(activity);
        LinearLayout layout = new LinearLayout(activity);
        for (NumberPicker picker : new NumberPicker[]{provincePicker, cityPicker, countyPicker}) {
            picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            layout.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }

        int p = indexOf(provinces, selectedProvince);
        List<City> cityList = cities(provinces.get(p));
        int c = indexOf(cityList, selectedCity);
        fill(provincePicker, provinces, p);
        fill(cityPicker, cityList, c);
        fill(countyPicker, cityList.get(c).getCounties(), indexOf(cityList.get(c).getCounties(), selectedCounty));

        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                List<City> cityList = cities(provinces.get(newVal));
                fill(cityPicker, cityList, 0);
                fill(countyPicker, cityList.get(0).getCounties(), 0);
            }
        });
        cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(countyPicker, cities(provinces.get(provincePicker.getValue())).get(newVal).getCounties(), 0);
            }
        });

        // This stub shows a plain AlertDialog with three NumberPicker columns, whereas the library
        // shows its own popup at the bottom of the screen with wheel views.
        new AlertDialog.Builder(activity)
                .setView(layout)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Province province = provinces.get(provincePicker.getValue());
                        City city = cities(province).get(cityPicker.getValue());
                        County county = city.getCounties().get(countyPicker.getValue());
                        setSelectedItem(province.getAreaName(), city.getAreaName(), county.getAreaName());
                        if (onAddressPickListener != null) {
                            onAddressPickListener.onAddressPicked(province, city, county);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private static List<City> cities(Province province) {
        List<City> list = new ArrayList<>();
        for (City city : province.getCities()) {
            if (!city.getCounties().isEmpty()) {
                list.add(city);
            }
        }
        return list;
    }

    private static int indexOf(List<?> areas, String name) {
        for (int i = 0; i < areas.size(); i++) {
            if (name != null && name.equals(nameOf(areas.get(i)))) {
                return i;
            }
        }
        return 0;
    }

    private static String nameOf(Object area) {
        if (area instanceof Province) {
            return ((Province) area).getAreaName();
        }
        if (area instanceof City) {
            return ((City) area).getAreaName();
        }
        return ((County) area).getAreaName();
    }

    private static void fill(NumberPicker picker, List<?> areas, int selected) {
        String[] names = new String[areas.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = nameOf(areas.get(i));
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(selected);
        picker.setWrapSelectorWheel(false);
    }
}
