/*
 * Builds a two-wheel dialog: the left wheel lists province names and the right wheel lists the
 * cities of the province on the left. The constructor fills the province wheel with the given
 * province chosen, or the first when it is absent or null. It then fills the city wheel with the
 * given city chosen. Turning the province wheel refills the city wheel from its first city.
 * onConfirm maps both wheel positions back into the provinces list and passes a null county.
 */
package com.fennoza.lookforme.citypicker;

import android.app.Activity;

import com.fennoza.lookforme.citypicker.address.City;
import com.fennoza.lookforme.citypicker.address.County;
import com.fennoza.lookforme.citypicker.address.Province;

import java.util.ArrayList;
import java.util.List;

/**
 * Province and city wheels; the given province and city are chosen at opening. The provinces carry
 * no counties, so the county handed on is null.
 */
public class CityPickerDialog extends WheelPickerDialog {

    public interface onCityPickedListener {
        void onPicked(Province province, City city, County county);
    }

    private final List<Province> provinces;

    private final onCityPickedListener listener;

    public CityPickerDialog(Activity activity, List<Province> provinces, Province province, City city, County county, onCityPickedListener listener) {
        super(activity, 2);
        this.provinces = provinces;
        this.listener = listener;
        List<String> names = new ArrayList<>();
        for (Province item : provinces) {
            names.add(item.getAreaName());
        }
        // indexOf gives -1 for a null or absent province, which becomes the first entry.
        int selected = Math.max(provinces.indexOf(province), 0);
        fill(wheels[0], names, selected);
        showCities(selected, city);
        wheels[0].setOnValueChangedListener((wheel, oldValue, newValue) -> showCities(newValue, null));
    }

    private void showCities(int provinceIndex, City city) {
        List<City> cities = provinces.get(provinceIndex).getCities();
        List<String> names = new ArrayList<>();
        for (City item : cities) {
            names.add(item.getAreaName());
        }
        // City defines no equals, so only the same City instance is found. Otherwise -1 makes fill
        // choose the first city.
        fill(wheels[1], names, cities.indexOf(city));
    }

    @Override
    protected void onConfirm() {
        Province province = provinces.get(wheels[0].getValue());
        List<City> cities = province.getCities();
        // A province with no cities shows one blank entry, and null is handed on as the city.
        listener.onPicked(province, cities.isEmpty() ? null : cities.get(wheels[1].getValue()), null);
    }
}
